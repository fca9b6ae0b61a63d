package com.solrerio;

import android.os.Bundle;

/**
 * Holds every argument fixed at construction so the event can be sent later on whatever thread
 * runs this task.
 */
public final class EventDispatchTask2 implements Runnable {
    public final ServiceHolder holder;
    public final String origin;
    public final String eventName;
    public final long timestamp;
    public final Bundle params;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final String extra;

    public EventDispatchTask2(ServiceHolder serviceHolder, String origin, String eventName, long timestamp, Bundle params, boolean firstFlag, boolean secondFlag, boolean thirdFlag, String extra) {
        this.holder = serviceHolder;
        this.origin = origin;
        this.eventName = eventName;
        this.timestamp = timestamp;
        this.params = params;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Forwards all nine values unchanged and in constructor order; nothing is checked here, so
        // nulls reach sendEvent as given.
        ServiceHolder.sendEvent(this.holder, this.origin, this.eventName, this.timestamp, this.params, this.firstFlag, this.secondFlag, this.thirdFlag, this.extra);
    }
}
