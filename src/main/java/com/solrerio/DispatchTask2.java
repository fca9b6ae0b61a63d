package com.solrerio;

import java.util.List;

/**
 * Defers owner.dispatch(items, callback) to whichever thread runs this Runnable.
 */
public class DispatchTask2 implements Runnable {
    public final DispatchCallback callback;
    public final List items;
    public final ItemDispatcher owner;

    public DispatchTask2(ItemDispatcher owner, List items, DispatchCallback callback) {
        this.owner = owner;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.owner.dispatch(this.items, this.callback);
    }
}
