/*
 * Robolectric tests for the sleep screens. The listing tests write sessions straight into
 * SleepSessionManager, open SleepSessionActivity on a day and check its rows and add button.
 * Another test saves a night through AddEditSleepActivity and reads it back from the store, and
 * the last checks the weekly chart's segments. Loading and saving run in the background, so the
 * helpers poll while idling the main looper. Services are bound before each test and the store
 * singleton is cleared after it.
 */
package com.portfolio.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.model.WrapperSleep;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.model.MFSleepSessionExtend;
import com.solrerio.ActivitySample;
import com.solrerio.AppDataProvider;
import com.solrerio.SleepSessionManager;
import com.solrerio.SleepWeeklyActivity;
import com.solrerio.wearables.fsl.sleep.MFSleepSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The night's sleep sessions: listed from the sleep store, added by the user. */
@RunWith(RobolectricTestRunner.class)
public class SleepSessionActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The stores live in a singleton; each test starts with its own databases. */
    @After
    public void closeStores() {
        AppDataProvider.getInstance().clearProviders();
    }

    @Before
    public void servicesRunning() {
        WatchTestSupport.bindServices(app);
    }

    /**
     * Today's date at the given hour with minutes, seconds and milliseconds zeroed, in the default
     * time zone; today(7) is 07:00:00.000 today.
     */
    private static long today(int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static void storeSession(long start, long end) {
        // Start and duration go in as whole seconds, narrowed to int; from today(1) to today(7)
        // the duration is 21600.
        int startSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(start);
        int duration = (int) TimeUnit.MILLISECONDS.toSeconds(end - start);
        MFSleepSession session = MFSleepSessionExtend.cloneFromUserEdit(
                new WrapperSleep(startSeconds, duration, duration / 60, 0, 0, null), "serial", false);
        SleepSessionManager.getInstance().addSleepSession2(session);
    }

    /** Opens the day's list and waits for the background load to show the expected rows. */
    private SleepSessionActivity open(long day, int expectedRows) throws InterruptedException {
        // Noon of the wanted day is passed as "startTime" to choose which day is listed.
        Intent intent = new Intent(app, SleepSessionActivity.class).putExtra("startTime", day);
        SleepSessionActivity activity = Robolectric.buildActivity(SleepSessionActivity.class, intent).setup().get();
        // Tries at most 50 times, 20 ms apart (about one second), idling the main looper so
        // results posted from the background reach the list. It returns even if the count never
        // matches, and the caller's assertions then fail.
        for (int i = 0; i < 50 && activity.alarmSleepDataList.size() != expectedRows; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void listsTheDaysSessionsFromTheSleepStore() throws InterruptedException {
        storeSession(today(1), today(7));

        SleepSessionActivity activity = open(today(12), 1);

        assertEquals(1, activity.alarmSleepDataList.size());
        assertEquals(today(1), activity.alarmSleepDataList.get(0).getStartTime());
        // With fewer than three sessions the add button stays visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.addSleep).getVisibility());
    }

    @Test
    public void threeSessionsHideTheAddButton() throws InterruptedException {
        storeSession(today(1), today(2));
        storeSession(today(3), today(4));
        storeSession(today(5), today(6));

        // The row count the helper waits for is 3, so the button check runs only after the list
        // has loaded.
        SleepSessionActivity activity = open(today(12), 3);

        assertEquals(3, activity.alarmSleepDataList.size());
        assertEquals(View.GONE, activity.findViewById(R.id.addSleep).getVisibility());
    }

    @Test
    public void anAddedNightStartsTheEveningBeforeAndIsStored() throws InterruptedException {
        Intent intent = new Intent(app, AddEditSleepActivity.class).putExtra("startTime", today(12));
        AddEditSleepActivity add = Robolectric.buildActivity(AddEditSleepActivity.class, intent).setup().get();
        // 23:00 to 07:00 crosses midnight, so the start must land on the evening before the chosen
        // day.
        add.startPicker.setHour(23);
        add.startPicker.setMinute(0);
        add.endPicker.setHour(7);
        add.endPicker.setMinute(0);

        add.findViewById(R.id.btn_save_sleep).performClick();
        // This first read usually comes before the background write, so the loop below polls
        // again.
        List<MFSleepSession> stored = SleepSessionManager.getInstance().getSleepSessionsForDay(today(12));
        // The session is written on a background task.
        for (int i = 0; i < 50 && stored.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            stored = SleepSessionManager.getInstance().getSleepSessionsForDay(today(12));
        }

        assertEquals(AddEditSleepActivity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals(1, stored.size());
        // Edited times are stored in seconds, so the expected millisecond values are converted.
        assertEquals(TimeUnit.MILLISECONDS.toSeconds(today(7)), stored.get(0).getEditedEndTime());
        // 23:00 today minus one day is 23:00 the evening before; from there to 07:00 is 8 hours,
        // the 480 minutes checked next.
        assertEquals(TimeUnit.MILLISECONDS.toSeconds(today(23) - TimeUnit.DAYS.toMillis(1)), stored.get(0).getEditedStartTime());
        assertEquals(480, stored.get(0).getEditedSleepMinutes());
    }

    @Test
    public void weeklyScreenChartsOneSegmentForEachRunOfAState() {
        // Started with no intent; the activity builds sleepSegments itself.
        SleepWeeklyActivity activity = Robolectric.buildActivity(SleepWeeklyActivity.class).setup().get();
        List<ActivitySample> segments = activity.sleepSegments;

        // Twelve segments that together cover positions 0 through 599.
        assertEquals(12, segments.size());
        assertEquals(segments.size(), activity.barChart.data.size());
        assertEquals(0, segments.get(0).getStart());
        assertEquals(599, segments.get(11).getEnd());
        // Each segment starts one after the previous end, so there are no gaps or overlaps.
        // Neighbours always differ in state, so a run of one state is never split in two.
        for (int i = 1; i < segments.size(); i++) {
            assertEquals(segments.get(i - 1).getEnd() + 1, segments.get(i).getStart());
            assertTrue(segments.get(i - 1).getSleepState() != segments.get(i).getSleepState());
        }
    }
}
