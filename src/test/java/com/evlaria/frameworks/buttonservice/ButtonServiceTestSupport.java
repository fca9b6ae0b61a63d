package com.evlaria.frameworks.buttonservice;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.evlaria.ble.device.StandInWatch;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the tests that drive the button service share: a stand-in watch registered at its address,
 * the service created and bound, and the results it broadcasts.
 */
public final class ButtonServiceTestSupport {
    public final Context context = RuntimeEnvironment.getApplication();
    public final StandInWatch watch;
    public final IBinder binder;
    public final IButtonConnectivity service;
    /** What the service has broadcast and no test has taken yet. */
    public final List<Intent> responses = new ArrayList<>();
    private final ServiceController<ButtonService> controller;
    /**
     * Collects every response broadcast in arrival order. LocalBroadcastManager delivers through
     * the main looper, so the list only grows while the looper is idled.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            responses.add(intent);
        }
    };

    /** Grants the permissions, turns Bluetooth on, and starts the service with the watch in reach. */
    public ButtonServiceTestSupport(String serial, String mac, String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        watch = new StandInWatch(serial, MFDeviceFamily.DEVICE_FAMILY_SAM_SLIM.getValue(), "1.0.0", 0);
        StandInWatch.register(mac, watch);
        // Registered before the service is created, so broadcasts sent while the service starts
        // are collected too.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                new IntentFilter(context.getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE));
        // The service is only created, not started; binding goes straight to onBind with an empty
        // intent.
        controller = Robolectric.buildService(ButtonService.class).create();
        binder = controller.get().onBind(new Intent());
        service = IButtonConnectivity.Stub.asInterface(binder);
    }

    /**
     * Lets the looper run, one simulated 100 ms at a time, until the service reports the end of a
     * session of this mode; fails after maxSeconds.
     */
    public Intent awaitResult(CommunicateMode mode, int maxSeconds) {
        // The wait is counted in simulated time: maxSeconds 5 gives 50 steps of 100 ms, that is 5
        // s of looper time.
        for (int i = 0; i < maxSeconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent intent : responses) {
                // The -1 defaults mean broadcasts without these extras never match, since an
                // ordinal is never negative. Any result other than PROCESSING ends the session,
                // failures included.
                if (intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, -1) == mode.ordinal()
                        && intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1)
                        != ServiceActionResult.PROCESSING.ordinal()) {
                    // Taken out so a later wait for the same mode cannot return it again. Removing
                    // inside the for-each loop is safe only because the method returns right
                    // after.
                    responses.remove(intent);
                    return intent;
                }
            }
        }
        throw new AssertionError("No result of " + mode + " within " + maxSeconds + " s");
    }

    public void stop() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        controller.destroy();
        StandInWatch.clear();
    }
}
