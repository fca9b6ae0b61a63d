package com.solrerio;

/**
 * One callback per kind of list change, each given the affected object.
 */
public interface ListChangeListener {
    void onAdd(Object obj);

    void onClear(Object obj);

    void onRemove(Object obj);

    void onUpdate(Object obj);
}
