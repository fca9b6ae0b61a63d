package com.portfolio.platform.activity.alarm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.emporioarmani.connected.R;
import com.evlaria.ble.device.StandInWatch;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.activity.alarm.set.AlarmSetActivity;
import com.solrerio.AppDataProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A user sets alarms from the alarm screens: what is saved reaches the stand-in watch, which keeps
 * alarms by their time.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmMainActivityTest {
    private WatchTestSupport support;
    private Fragment host;

    @Before
    public void setUp() throws Exception {
        support = new WatchTestSupport();
        support.signUp("alarm@example.com");
        support.pair();
        FragmentActivity launcher = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host = new Fragment();
        launcher.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    private AlarmMainActivity openMain() {
        AlarmMainActivity.start(host, Gesture.SAM_BT1_PRESSED, WatchTestSupport.SERIAL, 1995);
        Intent intent = shadowOf(host.getActivity()).getNextStartedActivity();
        final AlarmMainActivity activity = Robolectric.buildActivity(AlarmMainActivity.class, intent).setup().get();
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return activity.alarmPresenter.loaded;
            }
        }, 10);
        return activity;
    }

    private AlarmSetActivity openSetFrom(AlarmMainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AlarmSetActivity.class.getName(), intent.getComponent().getClassName());
        AlarmSetActivity activity = Robolectric.buildActivity(AlarmSetActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Alarm storedAlarm(int minute, int... days) {
        Alarm alarm = new Alarm();
        alarm.setAlarmMinute(minute);
        alarm.setDays(days);
        alarm.setActive(true);
        alarm.setUri("alarm-" + minute);
        AppDataProvider.getInstance().getAlarmProvider().addOrUpdateAlarm(alarm);
        return alarm;
    }

    private StandInWatch.Alarm watchAlarm(int hour, int minute) {
        for (StandInWatch.Alarm alarm : support.watch.alarms) {
            if (alarm.hour == hour && alarm.minute == minute) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void alarmAddedOnTheSetScreenReachesTheWatch() {
        AlarmMainActivity main = openMain();
        assertNotNull(main.findViewById(R.id.rv_alarms));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_empty).getVisibility());

        main.findViewById(R.id.add).performClick();
        final AlarmSetActivity set = openSetFrom(main);
        assertNotNull(set.findViewById(R.id.alarm_picker));
        set.presenter.setTime(7, 30);
        set.findViewById(R.id.cb_alarm_day_2).performClick();
        set.findViewById(R.id.save).performClick();
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return set.isFinishing();
            }
        }, 30);

        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        StandInWatch.Alarm onWatch = watchAlarm(7, 30);
        assertNotNull(onWatch);
        assertEquals(1 << 1, onWatch.daysMask);
        List<Alarm> saved = AppDataProvider.getInstance().getAlarmProvider().getAllAlarms();
        assertEquals(1, saved.size());
        assertEquals(7 * 60 + 30, saved.get(0).getAlarmMinute());
    }

    @Test
    public void alarmAtATimeAlreadyTakenIsRefused() {
        storedAlarm(6 * 60, 2, 3);
        AlarmMainActivity main = openMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rv_alarms).getVisibility());

        main.findViewById(R.id.add).performClick();
        AlarmSetActivity set = openSetFrom(main);
        set.presenter.setTime(6, 0);
        set.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(set.isFinishing());
        assertEquals(View.VISIBLE, set.findViewById(R.id.tv_alarm_error).getVisibility());
        assertTrue(support.watch.alarms.isEmpty());
        assertEquals(1, AppDataProvider.getInstance().getAlarmProvider().getAllAlarms().size());
    }

    @Test
    public void alarmSwitchedOffIsSilencedOnTheWatch() {
        Alarm alarm = storedAlarm(8 * 60 + 15, 1, 7);
        final AlarmMainActivity main = openMain();

        main.alarmPresenter.onAlarmToggled(main.alarmPresenter.getAlarms().get(0), false);
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return watchAlarm(8, 15) != null;
            }
        }, 30);

        assertEquals(0, watchAlarm(8, 15).daysMask);
        assertFalse(AppDataProvider.getInstance().getAlarmProvider().findAlarm(alarm.getUri()).isActive());
    }
}
