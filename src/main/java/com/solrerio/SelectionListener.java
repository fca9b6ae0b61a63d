package com.solrerio;

/**
 * Callbacks reporting list item moves and removals by position.
 */
public interface SelectionListener {
    void onItemDown(int i);

    void onItemRemoved(int i);

    void onItemUp(int i);
}
