// Stand-in for the reactive helper library's mutable repository (not served).
package com.solrerio;

/**
 * A value that Updatables can watch; setting a different value updates them.
 */
public interface ObservableData<T> extends UpdatableRegistry {
    T get();

    void setValue(T value);
}
