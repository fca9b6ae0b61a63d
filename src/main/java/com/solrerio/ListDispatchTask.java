package com.solrerio;

import java.util.List;

public class ListDispatchTask implements Runnable {
    public final boolean clearAfterRun;
    public final List items;
    public final boolean notifyFlag;
    public final ListDispatcher owner;

    public ListDispatchTask(ListDispatcher owner2, List items2, boolean notify, boolean shouldClear) {
        this.owner = owner2;
        this.items = items2;
        this.notifyFlag = notify;
        this.clearAfterRun = shouldClear;
    }

    public void run() {
        ListDispatcher.dispatch(this.owner, this.items, this.notifyFlag);
        // Runs after dispatch and empties the caller's own list, so that list must not be reused
        // expecting its contents.
        if (this.clearAfterRun) {
            this.items.clear();
        }
    }
}
