/*
 * Static holder of Bluetooth state and helpers. isBluetoothEnabled reads the default adapter live,
 * while the shared receiver turns adapter state broadcasts into calls on the one registered
 * callback. Screens set that callback with setBluetoothStateCallback and clear it with
 * removeBluetoothStateCallback. Since there is one slot, a later set replaces an earlier listener.
 * The static flags are app-wide state that screens write and read directly.
 */
package com.solrerio;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * The phone's Bluetooth: whether it is on, asking the user to turn it on, and telling one
 * listener when it goes on or off (through bluetoothStateReceiver, which screens register for
 * BluetoothAdapter.ACTION_STATE_CHANGED).
 */
public final class BluetoothUtils2 {
    /**
     * Request code for startActivityForResult, so that onActivityResult can tell this answer apart
     * from others.
     */
    public static final int REQUEST_ENABLE_BLUETOOTH = 1001;
    /** Set while the Bluetooth-off error screen is showing. */
    public static boolean bluetoothErrorShowing;
    /** Bluetooth state as the goal screen last reported it. */
    public static boolean enabled;
    /** Whether the goal flow skips its Bluetooth prompt. */
    public static boolean disableGoalPrompt;
    public static BluetoothStateCallback stateCallback;

    public static final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ERROR is the fallback when the extra is missing; it matches neither branch below, so
            // no callback runs.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            // Read into a local once, so a removal between the null check and the call cannot
            // cause a null dereference.
            BluetoothStateCallback callback = stateCallback;
            if (callback == null) {
                return;
            }
            // Turning-on and turning-off states are ignored; only the settled ON and OFF states
            // reach the callback.
            if (state == BluetoothAdapter.STATE_ON) {
                callback.onBluetoothOpened();
            } else if (state == BluetoothAdapter.STATE_OFF) {
                callback.onBluetoothClosed();
            }
        }
    };

    public interface BluetoothStateCallback {
        void onBluetoothOpened();

        void onBluetoothClosed();
    }

    private BluetoothUtils2() {
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth has no default adapter, so it counts as off.
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isConnected() {
        // Returns the stored flag, not the live adapter state that isBluetoothEnabled reads.
        return enabled;
    }

    public static void setBluetoothStateCallback(BluetoothStateCallback callback) {
        stateCallback = callback;
    }

    public static void removeBluetoothStateCallback() {
        stateCallback = null;
    }

    /** Asks the user to turn Bluetooth on; the answer comes back as REQUEST_ENABLE_BLUETOOTH. */
    public static void requestEnableBluetooth(Activity activity) {
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH);
    }

    public static void enableBluetooth(Activity activity) {
        requestEnableBluetooth(activity);
    }

    public static void openBluetoothSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }
}
