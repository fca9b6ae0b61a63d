package com.portfolio.platform.provider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.evlaria.ble.device.StandInWatch;
import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.IButtonConnectivity;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.buttonservice.model.Alarm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Alarms kept on the phone, and the active ones sent to the watch. */
@RunWith(RobolectricTestRunner.class)
public class AlarmProviderImpTest {
    private static final String SERIAL = "W0TEST0002";
    private static final String MAC = "AA:BB:CC:DD:EE:02";

    private Context context;
    private AlarmProviderImp provider;
    private ServiceController<ButtonService> controller;
    private IButtonConnectivity service;
    private StandInWatch watch;
    private final List<Intent> responses = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            responses.add(intent);
        }
    };

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_SCAN");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        provider = new AlarmProviderImp(context, "alarm_test.db");
        watch = new StandInWatch(SERIAL, MFDeviceFamily.DEVICE_FAMILY_SAM_SLIM.getValue(), "1.0.0", 0);
        StandInWatch.register(MAC, watch);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                new IntentFilter(context.getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE));
        controller = Robolectric.buildService(ButtonService.class).create();
        service = IButtonConnectivity.Stub.asInterface(controller.get().onBind(new Intent()));
    }

    @After
    public void tearDown() {
        controller.destroy();
        StandInWatch.clear();
    }

    @Test
    public void savedActiveAlarmReachesTheWatch() throws Exception {
        provider.addOrUpdateAlarm(alarm("wake", 6 * 60 + 45, true));
        provider.addOrUpdateAlarm(alarm("nap", 14 * 60, false));

        service.deviceConnectLinkProfile(SERIAL, MAC, true);
        assertEquals(ServiceActionResult.SUCCEEDED.ordinal(), awaitResult(CommunicateMode.LINK));
        for (Alarm active : provider.getActiveAlarms()) {
            service.deviceSetAlarm(SERIAL, active);
            assertEquals(ServiceActionResult.SUCCEEDED.ordinal(), awaitResult(CommunicateMode.SET_ALARM));
        }

        assertEquals(2, provider.getAllAlarms().size());
        assertEquals(1, watch.alarms.size());
        assertEquals(6, watch.alarms.get(0).hour);
        assertEquals(45, watch.alarms.get(0).minute);
    }

    @Test
    public void nextAlarmSkipsInactiveAndWrapsToTheEarliest() {
        // Midnight is never later than now, so the next alarm is the earliest active one, tomorrow.
        provider.addOrUpdateAlarm(alarm("midnight", 0, true));
        provider.addOrUpdateAlarm(alarm("late", 23 * 60 + 59, false));

        assertEquals("midnight", provider.getNextAlarm().getAlarmTitle());
    }

    private static Alarm alarm(String title, int minuteOfDay, boolean active) {
        Alarm alarm = new Alarm();
        alarm.setUri(title);
        alarm.setAlarmTitle(title);
        alarm.setAlarmMinute(minuteOfDay);
        alarm.setActive(active);
        return alarm;
    }

    private int awaitResult(CommunicateMode mode) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent intent : responses) {
                int result = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1);
                if (intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, -1) == mode.ordinal()
                        && result != ServiceActionResult.PROCESSING.ordinal()) {
                    responses.remove(intent);
                    return result;
                }
            }
        }
        throw new AssertionError("No result of " + mode);
    }
}
