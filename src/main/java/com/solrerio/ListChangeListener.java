package com.solrerio;

/**
 * One callback per kind of list change, each given the affected object.
 */
public interface ListChangeListener {
    void onAdd(Object item);

    void onClear(Object item);

    void onRemove(Object item);

    void onUpdate(Object item);
}
