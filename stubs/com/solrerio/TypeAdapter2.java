package com.solrerio;

/**
 * Stand-in for the adapter type of a library copy that is not in this source: an adapter that
 * reports its state, whether it is ready and how many items it holds.
 */
public interface TypeAdapter2 {
    AdapterState getState();

    boolean isReady();

    int getCount();
}
