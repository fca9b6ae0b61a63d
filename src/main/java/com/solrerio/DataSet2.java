package com.solrerio;

import java.util.Iterator;

/**
 * Iterable data whose items can also be read by position.
 */
public interface DataSet2<T> extends Action2, Iterable<T> {
    @Deprecated
    void close();

    int getCount();

    T get(int position);

    @Override
    Iterator<T> iterator();
}
