package com.solrerio;

/**
 * Delivers the event's data to the callback when run.
 */
public final class DispatchTask implements Runnable {
    public final EventCallback callback;
    public final DispatchEvent event;

    public DispatchTask(EventCallback tag, DispatchEvent cls) {
        this.callback = tag;
        this.event = cls;
    }

    @Override
    public final void run() {
        callback.onEvent(event.data);
    }
}
