package com.solrerio;

/**
 * List entry that supplies its view type code and its binder.
 */
public interface ListItem extends Provider<ListItem> {
    ImageRequest getBinder();

    int getType();
}
