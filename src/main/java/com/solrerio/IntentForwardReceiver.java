package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IntentForwardReceiver extends BroadcastReceiver {
    public final EventDispatcher dispatcher;

    public IntentForwardReceiver(EventDispatcher eventDispatcher) {
        this.dispatcher = eventDispatcher;
    }

    /**
     * The intent's contents are ignored. Each broadcast becomes a ReceiverEvent for the
     * dispatcher's current target and is dropped when there is none.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (EventDispatcher.getTarget(this.dispatcher) != null) {
            EventDispatcher.getTarget(this.dispatcher).dispatch(new ReceiverEvent(this));
        }
    }
}
