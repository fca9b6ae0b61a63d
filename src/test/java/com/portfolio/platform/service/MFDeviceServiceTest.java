/*
 * Starts MFDeviceService and feeds it connection-state broadcasts shaped as ButtonService sends
 * them locally, then reads what the service broadcasts app-wide. Each intent's action is the
 * package name followed by ButtonService's action suffix, with the serial and the state's ordinal
 * as extras.
 */
package com.portfolio.platform.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.enums.ConnectionStateChange;
import com.solrerio.wearables.fsl.location.DeviceLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The device service notes when each watch was last seen.
 */
@RunWith(RobolectricTestRunner.class)
public class MFDeviceServiceTest {

    private static Intent connectionChange(Application app, String serial, ConnectionStateChange state) {
        Intent intent = new Intent(app.getPackageName() + ButtonService.ACTION_CONNECTION_STATE_CHANGE);
        intent.putExtra(ButtonService.SERIAL_NUMBER, serial);
        intent.putExtra(ButtonService.CONNECTION_STATE, state.ordinal());
        return intent;
    }

    /**
     * A fresh process has a fresh LocalBroadcastManager; services other tests' hosts left running
     * in this JVM would otherwise answer the broadcasts too.
     */
    @Before
    public void freshLocalBroadcasts() throws Exception {
        // The singleton is cleared through its private field, so the next getInstance, including
        // the service's own, builds a new manager.
        java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void aWatchThatDropsItsLinkIsReportedAsLastSeenThen() {
        Application app = RuntimeEnvironment.getApplication();
        // The service is created before any broadcast, so it can receive the state changes sent
        // below.
        Robolectric.setupService(MFDeviceService.class);
        long before = System.currentTimeMillis();

        LocalBroadcastManager.getInstance(app).sendBroadcast(connectionChange(app, "W0A0000001", ConnectionStateChange.HID_OFF));
        LocalBroadcastManager.getInstance(app).sendBroadcast(connectionChange(app, "W0A0000001", ConnectionStateChange.GATT_OFF));
        // LocalBroadcastManager delivers its broadcasts on the main looper, so the looper is idled
        // before the results are read.
        shadowOf(Looper.getMainLooper()).idle();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("only the dropped link is reported", 1, sent.size());
        Intent found = sent.get(0);
        assertEquals(MFDeviceService.LOCATION_FOUND_ACTION, found.getAction());
        assertEquals("W0A0000001", found.getStringExtra("SERIAL"));
        DeviceLocation location = (DeviceLocation) found.getSerializableExtra("device_location");
        // The timestamp is taken when the link drops, so it is at or after the time noted before
        // the broadcasts.
        assertTrue(location.getTimeStamp() >= before);
    }
}
