/*
 * Checks the in-process broadcast path: a receiver registered for an action gets matching intents,
 * but only once the main looper runs. sendBroadcast reports whether any registered receiver
 * matched. That lets the tests tell an intent that matched nothing apart from one that simply has
 * not been delivered yet.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalBroadcastManagerTest {

    /**
     * Keeps every intent it is handed, in delivery order, so tests can count deliveries and read
     * extras.
     */
    public static class RecordingReceiver extends BroadcastReceiver {
        public final List<Intent> received = new ArrayList<>();

        @Override
        public void onReceive(Context context, Intent intent) {
            received.add(intent);
        }
    }

    @Test
    public void broadcastReachesRegisteredReceiverOnMainThread() {
        Context context = RuntimeEnvironment.getApplication();
        RecordingReceiver receiver = new RecordingReceiver();
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("com.portfolio.platform.manager.DEVICES.LOADED"));

        Intent intent = new Intent("com.portfolio.platform.manager.DEVICES.LOADED").putExtra("result", true);
        assertTrue(LocalBroadcastManager.getInstance(context).sendBroadcast(intent));
        // Delivery is posted to the main looper, not made inside the send.
        assertEquals(0, receiver.received.size());
        // Running the queued main-looper work is what delivers the broadcast.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, receiver.received.size());
        assertTrue(receiver.received.get(0).getBooleanExtra("result", false));
    }

    @Test
    public void otherActionsAndUnregisteredReceiversGetNothing() {
        Context context = RuntimeEnvironment.getApplication();
        RecordingReceiver receiver = new RecordingReceiver();
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        manager.registerReceiver(receiver, new IntentFilter("ACTION_A"));

        // No receiver is registered for ACTION_B, so the send returns false and queues nothing.
        assertFalse(manager.sendBroadcast(new Intent("ACTION_B")));
        manager.unregisterReceiver(receiver);
        // After unregistering, even the action it was registered for finds no receiver.
        assertFalse(manager.sendBroadcast(new Intent("ACTION_A")));
        // Draining the looper makes sure nothing queued earlier reaches the receiver late.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, receiver.received.size());
    }
}
