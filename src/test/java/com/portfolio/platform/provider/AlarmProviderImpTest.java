/*
 * Runs AlarmProviderImp on a test database against the ButtonService and watch that
 * ButtonServiceTestSupport provides. Alarms are stored by minute of the day. The active ones are
 * pushed to the watch after a link, and getNextAlarm picks from the stored list.
 */
package com.portfolio.platform.provider;

import static org.junit.Assert.assertEquals;

import com.evlaria.ble.device.StandInWatch;
import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.ButtonServiceTestSupport;
import com.evlaria.frameworks.buttonservice.IButtonConnectivity;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.buttonservice.model.Alarm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Alarms kept on the phone, and the active ones sent to the watch. */
@RunWith(RobolectricTestRunner.class)
public class AlarmProviderImpTest {
    private static final String SERIAL = "W0TEST0002";
    private static final String MAC = "AA:BB:CC:DD:EE:02";

    private ButtonServiceTestSupport support;
    private AlarmProviderImp provider;
    private IButtonConnectivity service;
    private StandInWatch watch;

    @Before
    public void setUp() {
        support = new ButtonServiceTestSupport(SERIAL, MAC, "android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_SCAN");
        provider = new AlarmProviderImp(support.context, "alarm_test.db");
        service = support.service;
        watch = support.watch;
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void savedActiveAlarmReachesTheWatch() throws Exception {
        // 6 * 60 + 45 is minute 405 of the day, which the watch receives as hour 6 and minute 45.
        provider.addOrUpdateAlarm(alarm("wake", 6 * 60 + 45, true));
        provider.addOrUpdateAlarm(alarm("nap", 14 * 60, false));

        // The link must succeed before alarms are sent; each command's outcome is awaited by its
        // CommunicateMode.
        service.deviceConnectLinkProfile(SERIAL, MAC, true);
        assertEquals(ServiceActionResult.SUCCEEDED.ordinal(), awaitResult(CommunicateMode.LINK));
        // Only active alarms go to the watch, so the phone holds two while the watch receives one.
        service.deviceSetAlarms(SERIAL, provider.getActiveAlarms());
        assertEquals(ServiceActionResult.SUCCEEDED.ordinal(), awaitResult(CommunicateMode.SET_ALARM));

        assertEquals(2, provider.getAllAlarms().size());
        assertEquals(1, watch.alarms.size());
        assertEquals(6, watch.alarms.get(0).hour);
        assertEquals(45, watch.alarms.get(0).minute);
    }

    @Test
    public void nextAlarmSkipsInactiveAndWrapsToTheEarliest() {
        // Midnight is never later than now, so the next alarm is the earliest active one, tomorrow.
        provider.addOrUpdateAlarm(alarm("midnight", 0, true));
        // The late alarm would come after midnight if it counted, but it is inactive and so
        // skipped.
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
        // The result is read with -1 as its default, so an intent without the extra fails the
        // comparison with SUCCEEDED's ordinal.
        return support.awaitResult(mode, 30).getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1);
    }
}
