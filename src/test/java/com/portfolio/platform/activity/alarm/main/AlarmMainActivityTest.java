/*
 * Sets, edits, toggles and deletes alarms through AlarmMainActivity and AlarmSetActivity, and
 * checks the alarm store and the watch against each other. setUp signs up, pairs and attaches a
 * bare fragment that launches the main screen. save clicks save, waits for the set screen to
 * finish, then calls onAlarmSet as the list's fragment does and waits for the reloaded list.
 * storedAlarm seeds the store directly, and watchAlarm and assertWatchHoldsTheStoredAlarms read
 * the watch's alarms by hour and minute.
 */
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * A user sets alarms from the alarm screens: what is saved reaches the stand-in watch, which keeps
 * alarms by their time.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmMainActivityTest {
    private WatchTestSupport support;
    /**
     * AlarmMainActivity.start takes a fragment, so its intent is read from the fragment's
     * activity's shadow.
     */
    private Fragment host;

    @Before
    public void setUp() throws Exception {
        support = new WatchTestSupport();
        support.signUp("alarm@example.com");
        support.pair();
        FragmentActivity launcher = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host = new Fragment();
        // commitNow attaches the fragment at once, so getActivity is set when openMain runs.
        launcher.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    private AlarmMainActivity openMain() {
        // The gesture, serial and 1995 are passed as they stand.
        AlarmMainActivity.start(host, Gesture.SAM_BT1_PRESSED, WatchTestSupport.SERIAL, 1995);
        Intent intent = shadowOf(host.getActivity()).getNextStartedActivity();
        final AlarmMainActivity activity = Robolectric.buildActivity(AlarmMainActivity.class, intent).setup().get();
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                // Waits for the presenter's first load, so the list and empty view reflect the
                // store.
                return activity.alarmPresenter.loaded;
            }
        }, 10);
        return activity;
    }

    private AlarmSetActivity openSetFrom(AlarmMainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AlarmSetActivity.class.getName(), intent.getComponent().getClassName());
        AlarmSetActivity activity = Robolectric.buildActivity(AlarmSetActivity.class, intent).setup().get();
        // Runs the set screen's posted work before the test uses its presenter.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Stores an active alarm at a minute of the day (e.g. 360 is 06:00) on the given days, with a
     * uri made from the minute, so each time gets its own uri.
     */
    private static Alarm storedAlarm(int minute, int... days) {
        Alarm alarm = new Alarm();
        alarm.setAlarmMinute(minute);
        alarm.setDays(days);
        alarm.setActive(true);
        alarm.setUri("alarm-" + minute);
        AppDataProvider.getInstance().getAlarmProvider().addOrUpdateAlarm(alarm);
        return alarm;
    }

    /**
     * Returns the watch's alarm at that hour and minute, or null when it has none.
     */
    private StandInWatch.Alarm watchAlarm(int hour, int minute) {
        for (StandInWatch.Alarm alarm : support.watch.alarms) {
            if (alarm.hour == hour && alarm.minute == minute) {
                return alarm;
            }
        }
        return null;
    }

    /** Saves on the set screen and hands its result to the list, as the list's fragment does. */
    private void save(AlarmMainActivity main, final AlarmSetActivity set, int... listed) {
        set.findViewById(R.id.save).performClick();
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return set.isFinishing();
            }
        }, 30);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        // The list object is captured before onAlarmSet so waitForList can tell a reload from the
        // old list.
        List<Alarm> before = main.alarmPresenter.getAlarms();
        main.alarmPresenter.onAlarmSet();
        waitForList(main, before, listed);
    }

    /** Waits until the list, read again after before, shows alarms at these minutes, in any order. */
    private static void waitForList(final AlarmMainActivity main, final List<Alarm> before, final int... minutes) {
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                // Compared by reference: until the presenter holds a new list object, the old
                // contents count as not reloaded.
                if (main.alarmPresenter.getAlarms() == before) {
                    return false;
                }
                List<Integer> listed = new ArrayList<>();
                for (Alarm alarm : main.alarmPresenter.getAlarms()) {
                    listed.add(alarm.getAlarmMinute());
                }
                for (int minute : minutes) {
                    // remove(Integer) removes by value, not by index, one occurrence per expected
                    // minute: a list {450, 1275} against expected {450, 1275} empties.
                    listed.remove(Integer.valueOf(minute));
                }
                // The size check catches what the empty check cannot: expected {450, 450} against
                // a list {450} leaves it empty but sizes 1 and 2 differ.
                return listed.isEmpty() && main.alarmPresenter.getAlarms().size() == minutes.length;
            }
        }, 30);
    }

    private static Alarm listed(AlarmMainActivity main, int minute) {
        for (Alarm alarm : main.alarmPresenter.getAlarms()) {
            if (alarm.getAlarmMinute() == minute) {
                return alarm;
            }
        }
        return null;
    }

    /** The watch holds one alarm at each stored alarm's time, and no other. */
    private void assertWatchHoldsTheStoredAlarms() {
        List<Alarm> saved = AppDataProvider.getInstance().getAlarmProvider().getAllAlarms();
        assertEquals(saved.size(), support.watch.alarms.size());
        for (Alarm alarm : saved) {
            // A minute of the day splits into hour and minute: 405 is 6:45.
            assertNotNull(watchAlarm(alarm.getAlarmMinute() / 60, alarm.getAlarmMinute() % 60));
        }
    }

    @Test
    public void alarmsAddedEditedAndDeletedLeaveTheWatchWithTheStoredOnes() {
        final AlarmMainActivity main = openMain();
        assertNotNull(main.findViewById(R.id.rv_alarms));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_empty).getVisibility());

        main.findViewById(R.id.add).performClick();
        AlarmSetActivity set = openSetFrom(main);
        assertNotNull(set.findViewById(R.id.alarm_picker));
        // 7:30 on the days of checkboxes 2 and 4, saved as minute 7 * 60 + 30 = 450.
        set.presenter.setTime(7, 30);
        set.findViewById(R.id.cb_alarm_day_2).performClick();
        set.findViewById(R.id.cb_alarm_day_4).performClick();
        save(main, set, 7 * 60 + 30);
        main.findViewById(R.id.add).performClick();
        set = openSetFrom(main);
        set.presenter.setTime(21, 15);
        set.findViewById(R.id.cb_alarm_day_7).performClick();
        save(main, set, 7 * 60 + 30, 21 * 60 + 15);
        assertWatchHoldsTheStoredAlarms();

        // Clicking a listed alarm opens the set screen to edit it.
        main.alarmPresenter.onAlarmClicked(listed(main, 7 * 60 + 30));
        set = openSetFrom(main);
        set.presenter.setTime(6, 45);
        save(main, set, 6 * 60 + 45, 21 * 60 + 15);
        assertWatchHoldsTheStoredAlarms();
        // Edit mode is turned on before a delete, as a user would.
        main.alarmPresenter.onEditClicked();
        main.alarmPresenter.onDeleteAlarm(listed(main, 21 * 60 + 15));
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return listed(main, 21 * 60 + 15) == null;
            }
        }, 30);

        List<Alarm> saved = AppDataProvider.getInstance().getAlarmProvider().getAllAlarms();
        assertEquals(1, saved.size());
        assertEquals(6 * 60 + 45, saved.get(0).getAlarmMinute());
        assertWatchHoldsTheStoredAlarms();
        // The edited alarm kept days 2 and 4, which the watch holds as bits 1 and 3: 2 + 8 = 10.
        assertEquals((1 << 1) | (1 << 3), watchAlarm(6, 45).daysMask);
    }

    @Test
    public void deleteTheWatchDoesNotTakeKeepsTheAlarm() {
        storedAlarm(6 * 60, 2);
        Alarm alarm = storedAlarm(22 * 60, 3);
        AlarmMainActivity main = openMain();
        // The watch stops answering, so the delete cannot reach it.
        support.watch.answering = false;

        main.alarmPresenter.onEditClicked();
        main.alarmPresenter.onDeleteAlarm(listed(main, 22 * 60));
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                // The failed delete is reported with a toast.
                return ShadowToast.getLatestToast() != null;
            }
        }, 60);

        // Both alarms stay listed and the deleted one stays stored.
        assertEquals(2, main.alarmPresenter.getAlarms().size());
        assertNotNull(AppDataProvider.getInstance().getAlarmProvider().findAlarm(alarm.getUri()));
    }

    @Test
    public void alarmAtATimeAlreadyTakenIsRefused() {
        // An alarm at 06:00 on days 2 and 3 takes that time.
        storedAlarm(6 * 60, 2, 3);
        AlarmMainActivity main = openMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rv_alarms).getVisibility());

        main.findViewById(R.id.add).performClick();
        AlarmSetActivity set = openSetFrom(main);
        set.presenter.setTime(6, 0);
        set.findViewById(R.id.save).performClick();
        // The refusal needs no watch, so one idle is enough to check it.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(set.isFinishing());
        assertEquals(View.VISIBLE, set.findViewById(R.id.tv_alarm_error).getVisibility());
        // The watch is untouched and the store still has only the first alarm.
        assertTrue(support.watch.alarms.isEmpty());
        assertEquals(1, AppDataProvider.getInstance().getAlarmProvider().getAllAlarms().size());
    }

    @Test
    public void alarmSwitchedOffIsSilencedOnTheWatch() {
        Alarm alarm = storedAlarm(8 * 60 + 15, 1, 7);
        final AlarmMainActivity main = openMain();

        // Switching the only listed alarm off.
        main.alarmPresenter.onAlarmToggled(main.alarmPresenter.getAlarms().get(0), false);
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return watchAlarm(8, 15) != null;
            }
        }, 30);

        // The alarm stays on the watch with no days, so it never rings, and the stored alarm is
        // inactive.
        assertEquals(0, watchAlarm(8, 15).daysMask);
        assertFalse(AppDataProvider.getInstance().getAlarmProvider().findAlarm(alarm.getUri()).isActive());
    }
}
