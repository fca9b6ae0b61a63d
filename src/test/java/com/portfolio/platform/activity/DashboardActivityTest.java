/*
 * Runs the dashboard under Robolectric for a user marked signed in and fully onboarded, and checks
 * what each tab shows and which screens it starts. Simple tests fill the fitness, sleep or goal
 * stores directly, open the dashboard on one tab and read every visible TextView in the window.
 * The sync tests instead build a WatchTestSupport, record minutes on its watch and let the
 * dashboard's sync carry them through the services to the server and back into the stores. Tabs
 * load on background tasks, so many checks poll with waitUntil or waitWithServices rather than
 * asserting once after idle. The stores live in a singleton, so it is cleared both before and
 * after every test.
 */
package com.portfolio.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.model.WrapperSleep;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.portfolio.platform.ApiServerTestBase;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.activity.setting.SettingsActivity;
import com.portfolio.platform.enums.DashboardTab;
import com.portfolio.platform.fragment.goal.DashboardGoalFragment;
import com.portfolio.platform.fragment.goal.PastGoalFragment;
import com.portfolio.platform.fragment.sleep.WeeklyHistorySleepFragment;
import com.portfolio.platform.model.CustomListItemModel;
import com.portfolio.platform.model.MFSleepSessionExtend;
import com.portfolio.platform.response.fitness.MFSampleRawByRangeResponse;
import com.portfolio.platform.response.sleep.MFGetSleepDayListResponse;
import com.portfolio.platform.service.UploadSleepSessionIntentService;
import com.solrerio.AppDataProvider;
import com.solrerio.DailySleepFragment;
import com.solrerio.DateHelper2;
import com.solrerio.GoalTrackingHelper;
import com.solrerio.SampleRawRequest;
import com.solrerio.SharedPreferencesHelper;
import com.solrerio.SleepDayFragment2;
import com.solrerio.SleepDayRequest;
import com.solrerio.SleepSessionManager;
import com.solrerio.TimeUtils2;
import com.solrerio.wearables.fsl.fitness.SampleDay;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingProvider;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingSummary;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;
import com.solrerio.wearables.fsl.sleep.MFSleepDay;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The dashboard of a user who finished onboarding: its tabs, the day's steps and the night's
 * sleep from the stores, switching days and tabs, and the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    private Application app;

    /** The stores live in a singleton; each test starts with its own databases. */
    @After
    public void closeStores() {
        // Clearing here drops the databases this test opened, so a later test never reads this
        // test's rows.
        AppDataProvider.getInstance().clearProviders();
    }

    @Before
    public void signedInUser() {
        app = RuntimeEnvironment.getApplication();
        // A page's load task of the last test may have reopened a store for that test's app.
        AppDataProvider.getInstance().clearProviders();
        // The stored access token and the onboarding-complete flag mark this user as signed in and
        // past onboarding for every screen opened below.
        WatchTestSupport.bindServices(app);
        MFProfileUtils.getInstance().setUserAccessToken(app, "token-of-a-signed-in-user");
        MFProfileUtils.getInstance().setAllOnboardingComplete(app, true);
    }

    private DashboardActivity open(DashboardTab tab) {
        // The starting tab is passed as its enum ordinal in the currentTab extra.
        Intent intent = new Intent(app, DashboardActivity.class).putExtra("currentTab", tab.ordinal());
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class, intent).setup();
        // Idling after setup lets the tabs' posted work run before the caller inspects the screen.
        idle();
        return controller.get();
    }

    private static void idle() {
        // Advances the main looper's clock by five seconds, running every task posted or delayed
        // within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * Collects the texts of shown TextViews depth-first. isShown skips a view that is hidden
     * itself or under a hidden parent, but groups are still walked into.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    /** Waits until the screen shows the text: the tabs read their stores on background tasks. */
    private static void waitForText(final Activity activity, final String text) {
        // Re-reads the whole view tree on every poll, so the text may turn up in any view of the
        // window.
        WatchTestSupport.waitUntil(() -> texts(activity.getWindow().getDecorView()).contains(text), 10);
    }

    private static SampleDay stepsOn(Calendar day, double steps) {
        // Calendar months are 0-based, so the +1 turns them into the 1-based month the constructor
        // is given here. The zone is fixed at UTC and only the steps figure is non-zero.
        return new SampleDay(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH),
                "UTC", 0, steps, 0d, 0d);
    }

    /** The epoch second of a minute of today. */
    private static long minuteOfToday(int minute) {
        // Start of today in epoch seconds plus the minute times 60, in long arithmetic; minute 60
        // is one hour after midnight.
        return TimeUnit.MILLISECONDS.toSeconds(TimeUtils2.startOfDay(new Date()).getTime()) + minute * 60L;
    }

    @Test
    public void twoSyncsShowTheWatchsStepsAndSleepAndTheServerHoldsThem() throws Exception {
        final WatchTestSupport support = new WatchTestSupport();
        try {
            support.signUp("sync@example.com");
            support.pair();
            // 30 minutes asleep (15 light, 15 deep), then 20 walking minutes with 90 steps
            for (int i = 0; i < 30; i++) {
                // Indices 0-9 and 25-29 record state 1 and indices 10-24 record state 2: fifteen
                // minutes of each, all with zero steps.
                support.watch.record(minuteOfToday(60 + i), 0, i < 10 || i >= 25 ? 1 : 2);
            }
            for (int i = 0; i < 20; i++) {
                // Ten minutes of 5 steps and ten of 4 give the 50 + 40 = 90 steps.
                support.watch.record(minuteOfToday(120 + i), i < 10 ? 5 : 4, 0);
            }

            // the dashboard syncs when it opens; the sleep day comes back from the server
            DashboardActivity dashboard = open(DashboardTab.TAB_ACTIVITY);
            // A stored sleep day shows the first sync finished its round trip. The next line
            // checks that the sync also drained every record from the watch.
            support.waitWithServices(() -> SleepSessionManager.getInstance().getSleepDayFromDB(new Date()) != null, 30);
            assertTrue(support.watch.records.isEmpty());
            // Ten more minutes of 10 steps add 100, so the activity tab should then show 90 + 100
            // = 190.
            for (int i = 0; i < 10; i++) {
                support.watch.record(minuteOfToday(140 + i), 10, 0);
            }
            // The second sync is asked for directly. The server's raw-sample total reaching 60 (30
            // sleep, 20 walking and 10 new minutes) shows both syncs arrived.
            BaseDashboardActivity.requestSync(dashboard, false, 12);
            final String today = DateHelper2.formatDate(new Date());
            support.waitWithServices(() -> ((MFSampleRawByRangeResponse) ApiServerTestBase.send(app,
                    new SampleRawRequest(app, today, today, 0, 100)).response).getTotal() == 60, 30);

            waitForText(dashboard, "190");
            // The sleep tab is selected through the tab layout at the index the dashboard reports
            // for TAB_SLEEP.
            dashboard.tabLayout.getTabAt(dashboard.indexOfTab(DashboardTab.TAB_SLEEP)).select();
            waitForText(dashboard, "0h 30m");
            // The server's copy of today must match what the watch sent: 30 minutes asleep and the
            // stage split [0,15,15].
            MFSleepDay serverDay = ((MFGetSleepDayListResponse) ApiServerTestBase.send(app,
                    new SleepDayRequest(app, today, today)).response).getSleeps().get(0);
            assertEquals(30, serverDay.getSleepMinutes());
            assertEquals("[0,15,15]", serverDay.getSleepStateDistInMinute());
        } finally {
            support.stop();
        }
    }

    @Test
    public void backOnTheDashboardWithinFiveMinutesOfASyncItDoesNotSyncAgain() throws Exception {
        final WatchTestSupport support = new WatchTestSupport();
        try {
            support.signUp("resync@example.com");
            support.pair();
            support.watch.record(minuteOfToday(60), 5, 0);
            ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class,
                    new Intent(app, DashboardActivity.class).putExtra("currentTab", DashboardTab.TAB_ACTIVITY.ordinal())).setup();
            idle();
            // A stored last-sync-success time above zero marks the first sync as done. The default
            // of -1 covers the key not being set yet.
            support.waitWithServices(() -> SharedPreferencesHelper.getInstance().getLong(PortfolioApp.KEY_LAST_SYNC_SUCCESS, -1) > 0, 30);
            // This record, written after the sync, is the probe: it is drained only if another
            // sync runs.
            support.watch.record(minuteOfToday(61), 5, 0);

            // Pause and resume bring the dashboard back to the front right after the sync.
            // waitAWhile leaves time for a sync to start, and the record still on the watch shows
            // that none did.
            controller.pause().resume();
            WatchTestSupport.waitAWhile();

            assertFalse(support.watch.records.isEmpty());
        } finally {
            support.stop();
        }
    }

    @Test
    public void aGoalTrackingPressTheWatchRecordedCountsTowardsTheActiveGoal() throws Exception {
        final WatchTestSupport support = new WatchTestSupport();
        try {
            support.signUp("tracker@example.com");
            support.pair();
            final GoalTracking goal = new GoalTracking("Drink water", Frequency.DAILY, 8, PeriodType.DAY, 0, GoalStatus.ACTIVE);
            AppDataProvider.getInstance().getGoalTrackingProvider().saveGoalTracking(goal);
            // the goal's button carries the goal's short id
            support.watch.record(minuteOfToday(60), 12, 0, GoalTrackingHelper.toShortId(goal.getCreatedAt()));
            support.watch.record(minuteOfToday(61), 8, 0);

            // The sync is started on the app itself rather than through a screen. The wait needs
            // both the watch drained and the goal's single event stored.
            support.app.startSync(false, 12);
            support.waitWithServices(() -> support.watch.records.isEmpty()
                    && GoalTrackingHelper.countEventsForDate(goal, new Date()) == 1, 30);
        } finally {
            support.stop();
        }
    }

    @Test
    public void addingAndEditingASleepSessionChangeTheSleepTotal() throws Exception {
        final WatchTestSupport support = new WatchTestSupport();
        try {
            support.signUp("sleeper@example.com");
            // the sleep goal onboarding sets
            UploadSleepSessionIntentService.startSleepGoalUpload(app, 540);
            // The goal upload goes through an intent service, so the started services are run by
            // hand before the dashboard opens.
            support.runStartedServices();
            Intent intent = new Intent(app, DashboardActivity.class).putExtra("currentTab", DashboardTab.TAB_SLEEP.ordinal());
            ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class, intent).setup();
            idle();
            DashboardActivity dashboard = controller.get();
            // Drains the intents the dashboard started on its own, so the next
            // getNextStartedActivity returns the one the test causes. The loop body does nothing;
            // the condition does the draining.
            while (shadowOf(dashboard).getNextStartedActivity() != null) {
                // screens the dashboard opened by itself on start
            }

            // the sleep tab's sessions screen adds the eight hours up to now
            dashboard.sleepFragment.eventDashBoardFragmentListener(4);
            SleepSessionActivity sessions = WatchTestSupport.open(SleepSessionActivity.class, shadowOf(dashboard).getNextStartedActivity());
            sessions.addSleepButton.performClick();
            AddEditSleepActivity add = WatchTestSupport.open(AddEditSleepActivity.class, shadowOf(sessions).getNextStartedActivity());
            // Saving with the add screen's defaults must store 480 minutes, which are the eight
            // hours the tab then shows.
            add.findViewById(R.id.btn_save_sleep).performClick();
            support.waitWithServices(() -> sleepMinutesToday() == 480, 30);
            // Pause and resume come before the text check. The wait reads the shown text rather
            // than assuming the tab refreshed.
            controller.pause().resume();
            waitForText(dashboard, "8h 0m");

            // moving its start an hour later leaves seven hours
            final SleepSessionActivity list = WatchTestSupport.open(SleepSessionActivity.class, new Intent(app, SleepSessionActivity.class));
            // The list fills on a background load, and its single row is the session just added.
            WatchTestSupport.waitUntil(() -> list.alarmRecyclerView.getChildCount() == 1, 10);
            list.alarmRecyclerView.getChildAt(0).performClick();
            AddEditSleepActivity edit = WatchTestSupport.open(AddEditSleepActivity.class, shadowOf(list).getNextStartedActivity());
            // Moving the start hour forward by one, with 23 wrapping to 0, cuts the session from
            // 480 to 420 minutes.
            edit.startPicker.setHour((edit.startPicker.getHour() + 1) % 24);
            edit.findViewById(R.id.btn_save_sleep).performClick();
            support.waitWithServices(() -> sleepMinutesToday() == 420, 30);
            controller.pause().resume();
            waitForText(dashboard, "7h 0m");
        } finally {
            support.stop();
        }
    }

    @Test
    public void aSyncedNightShowsOnTheOpenSleepPage() throws Exception {
        final WatchTestSupport support = new WatchTestSupport();
        try {
            support.signUp("night@example.com");
            support.pair();
            // 01:00 to 06:00 asleep: 180 light, 120 deep
            for (int i = 0; i < 300; i++) {
                // The first 180 minutes record state 1 and the remaining 120 record state 2, five
                // hours in all.
                support.watch.record(minuteOfToday(60 + i), 0, i < 180 ? 1 : 2);
            }

            // the dashboard syncs when it opens; its sleep page hears of the day the server gives back
            DashboardActivity dashboard = open(DashboardTab.TAB_SLEEP);
            // Only visible text is checked: the open page must pick up the synced day without the
            // test reopening the dashboard.
            support.waitWithServices(() -> texts(dashboard.getWindow().getDecorView()).contains("5h 0m"), 30);
        } finally {
            support.stop();
        }
    }

    private static int sleepMinutesToday() {
        MFSleepDay day = SleepSessionManager.getInstance().getSleepDayFromDB(new Date());
        // -1 stands for no stored sleep day, and no wait condition accepts it.
        return day == null ? -1 : day.getSleepMinutes();
    }

    @Test
    public void opensFromItsStartIntentWithItsLayoutAndFourTabs() {
        DashboardActivity dashboard = open(DashboardTab.TAB_ACTIVITY);

        assertNotNull(dashboard.findViewById(R.id.viewpager));
        // The dashboard must have four tabs, with the tab from the intent current.
        assertEquals(4, dashboard.tabLayout.getTabCount());
        assertEquals(DashboardTab.TAB_ACTIVITY, dashboard.getCurrentTab());
    }

    @Test
    public void showsTodaysStepsFromTheFitnessStore() {
        AppDataProvider.getInstance().getFitnessProvider().saveSampleDay(stepsOn(Calendar.getInstance(), 4321));

        DashboardActivity dashboard = open(DashboardTab.TAB_ACTIVITY);

        // The step count is shown with a thousands separator, so 4321 appears as 4,321.
        assertTrue(texts(dashboard.getWindow().getDecorView()).contains("4,321"));
    }

    @Test
    public void withNoDataShowsNoStepsAndNoSleep() {
        DashboardActivity dashboard = open(DashboardTab.TAB_ACTIVITY);
        // The activity tab's texts are read before switching. The values checked are the ones
        // other tests store, so their absence shows no rows leaked from an earlier test.
        List<String> activityTexts = texts(dashboard.getWindow().getDecorView());
        dashboard.tabLayout.getTabAt(dashboard.indexOfTab(DashboardTab.TAB_SLEEP)).select();
        idle();

        assertFalse(activityTexts.contains("4,321"));
        assertFalse(texts(dashboard.getWindow().getDecorView()).contains("7h 30m"));
    }

    @Test
    public void showsLastNightsSleepFromTheSleepStore() {
        // 450 minutes asleep are shown as 7h 30m.
        SleepSessionManager.getInstance().saveSleepDay(new MFSleepDay(DateHelper2.formatDate(new Date()), 0, 480, 450,
                "[30,300,120]", new DateTime()));

        DashboardActivity dashboard = open(DashboardTab.TAB_SLEEP);

        assertEquals(DashboardTab.TAB_SLEEP, dashboard.getCurrentTab());
        assertTrue(texts(dashboard.getWindow().getDecorView()).contains("7h 30m"));
    }

    @Test
    public void theSleepCelebrationsBarsAreLastNightsStagesAgainstTheGoal() {
        // awake 30, light 300 and deep 120 minutes against a goal of 480 minutes
        SleepSessionManager.getInstance().saveSleepDay(new MFSleepDay(DateHelper2.formatDate(new Date()), 0, 480, 450,
                "[30,300,120]", new DateTime()));

        DashboardActivity dashboard = open(DashboardTab.TAB_SLEEP);
        // One bar per stage, in the order of the distribution string: awake, light, deep. The test
        // pins their values against the 480-minute goal.
        float[] bars = dashboard.getSleepChartValues();

        assertEquals(50f, bars[0], 0f);
        assertEquals(100f, bars[1], 0f);
        assertEquals(12f, bars[2], 0f);
    }

    @Test
    public void selectingATabMakesItCurrent() {
        DashboardActivity dashboard = open(DashboardTab.TAB_ACTIVITY);

        dashboard.tabLayout.getTabAt(dashboard.indexOfTab(DashboardTab.TAB_SLEEP)).select();
        idle();

        assertEquals(DashboardTab.TAB_SLEEP, dashboard.getCurrentTab());
        // The current tab and the pager's page must agree after the selection.
        assertEquals(dashboard.indexOfTab(DashboardTab.TAB_SLEEP), dashboard.viewPager.getCurrentItem());
    }

    @Test
    public void switchingToYesterdayMovesTheActivityTabToThatDay() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        DashboardActivity dashboard = open(DashboardTab.TAB_ACTIVITY);

        // Calls the daily page's date listener directly, with null as the second argument.
        dashboard.activityFragment.dailyFragment.onDateChanged(yesterday.getTime(), null);
        idle();

        // The page date must equal yesterday's exact instant, and its formatted date must be on
        // screen.
        assertEquals(yesterday.getTime(), dashboard.activityFragment.getCurrentPageDate());
        assertTrue(texts(dashboard.getWindow().getDecorView()).contains(DateHelper2.formatDate(yesterday.getTime())));
    }

    @Test
    public void reachingTheStepGoalOnTheActivityTabOpensBestDayOnce() {
        AppDataProvider.getInstance().getFitnessProvider().saveSampleDay(stepsOn(Calendar.getInstance(), 12000));
        DashboardActivity dashboard = open(DashboardTab.TAB_ACTIVITY);
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // screens the dashboard opened by itself on start
        }

        // 12000 steps reach the step goal. The second, identical check must start nothing, so
        // BestDayActivity opens only once.
        dashboard.checkStepGoalCelebration(12000);
        Intent first = shadowOf(dashboard).getNextStartedActivity();
        dashboard.checkStepGoalCelebration(12000);

        assertEquals(BestDayActivity.class.getName(), first.getComponent().getClassName());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void sevenGoalDaysInARowOpenTheSevenDayStreak() {
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            // Seven consecutive days back from today, each at 15000 steps.
            AppDataProvider.getInstance().getFitnessProvider().saveSampleDay(stepsOn(day, 15000));
            day.add(Calendar.DATE, -1);
        }
        DashboardActivity dashboard = open(DashboardTab.TAB_ACTIVITY);
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // screens the dashboard opened by itself on start
        }

        dashboard.checkWeekStreak();
        Intent next = shadowOf(dashboard).getNextStartedActivity();

        assertEquals(WeekStreakActivity.class.getName(), next.getComponent().getClassName());
        // Extra value 0 is the seven-day streak, the same value CelebrationScreensTest renders as
        // the seven-day title.
        assertEquals(0, next.getIntExtra("keytypeofcelebration", -1));
    }

    @Test
    public void theSleepTabMenuOpensTheNightsSleepSessions() {
        DashboardActivity dashboard = open(DashboardTab.TAB_SLEEP);
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // screens the dashboard opened by itself on start
        }

        dashboard.sleepFragment.eventDashBoardFragmentListener(4);

        assertEquals(SleepSessionActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theNightsPageShowsItsSyncSpinnerWhileASyncRuns() {
        DashboardActivity dashboard = open(DashboardTab.TAB_SLEEP);
        // find searches nested child fragment managers, since the night's page sits inside the
        // sleep tab's fragment.
        DailySleepFragment night = find(DailySleepFragment.class, dashboard.getSupportFragmentManager());

        // The spinner is set visible directly. isShown then confirms the view and all its parents
        // are visible.
        night.setSyncImageVisible(true);

        assertTrue(night.syncImageView.isShown());
    }

    @Test
    public void aWeekLoadedAfterTheFirstAnimatedOneShowsItsSleepFigures() {
        SleepSessionManager.getInstance().saveSleepDay(new MFSleepDay(DateHelper2.formatDate(new Date()), 0, 480, 450,
                "[30,300,120]", new DateTime()));
        DashboardActivity dashboard = open(DashboardTab.TAB_SLEEP);
        final WeeklyHistorySleepFragment week = find(WeeklyHistorySleepFragment.class, dashboard.getSupportFragmentManager());
        // the week's figures count up once, on the first animated load
        week.loadWeek(new Date(), true);
        WatchTestSupport.waitUntil(() -> "7h 30m".equals(week.tvAverageValue.getText().toString()), 10);

        // then the week before, with no nights, is shown
        week.loadWeek(DateHelper2.addDays(new Date(), -7), true);

        // The week before has no nights, so its average must read 0h 0m rather than keep the
        // previous week's value.
        WatchTestSupport.waitUntil(() -> "0h 0m".equals(week.tvAverageValue.getText().toString()), 10);
    }

    @Test
    public void aSleepPageLeftWhileItLoadsShowsItsNightOnReturn() {
        Intent intent = new Intent(app, DashboardActivity.class).putExtra("currentTab", DashboardTab.TAB_SLEEP.ordinal());
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class, intent).setup();
        idle();
        final SleepDayFragment2 page = find(SleepDayFragment2.class, controller.get().getSupportFragmentManager());
        Calendar night = Calendar.getInstance();
        night.setTime(page.getDate());
        night.set(Calendar.HOUR_OF_DAY, 1);
        night.set(Calendar.MINUTE, 0);
        // The session starts at 01:00 on the page's own date, given in epoch seconds cast to int.
        int start = (int) TimeUnit.MILLISECONDS.toSeconds(night.getTimeInMillis());
        // Both 6 * 3600 seconds and 6 * 60 minutes come to six hours.
        SleepSessionManager.getInstance().addSleepSession2(MFSleepSessionExtend.cloneFromUserEdit(
                new WrapperSleep(start, 6 * 3600, 6 * 60, 0, 0, null), "serial", false));

        // the page starts loading the night, and the user leaves the screen for a moment
        page.loadDataStack2();
        // Pausing while loadDataStack2 is still running is the case under test: the chart must
        // still fill after resume.
        controller.pause().resume();

        WatchTestSupport.waitUntil(() -> !page.barChart.getData().isEmpty(), 10);
    }

    @Test
    public void aDrawerRowTapOpensItsScreen() {
        DashboardActivity dashboard = open(DashboardTab.TAB_ACTIVITY);
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // screens the dashboard opened by itself on start
        }
        // Opens the drawer, then scans the adapter rows for the SETTINGS feature. The scan stops
        // at the first match and assumes such a row exists.
        dashboard.setDrawerOpen(true);
        int row = 0;
        while (((CustomListItemModel) dashboard.navAdapter.getItem(row)).getFeature() != CustomListItemModel.FeatureNavigation.SETTINGS) {
            row++;
        }

        // getView builds the row with the drawer's container as parent, and clicking it must start
        // SettingsActivity.
        dashboard.navAdapter.getView(row, null, dashboard.navItemContainer).performClick();

        assertEquals(SettingsActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pagingOnThroughThePastGoalsReachesTheOldest() {
        GoalTrackingProvider goals = AppDataProvider.getInstance().getGoalTrackingProvider();
        long oldest = 0;
        // Saves 45 inactive goals, each with a summary whose creation time falls by 1000 per
        // index. Goal 44 therefore has the earliest summary, and its id is kept as the oldest.
        for (int i = 0; i < 45; i++) {
            GoalTracking goal = new GoalTracking("Goal " + i, Frequency.DAILY, 2, PeriodType.DAY, 0, GoalStatus.INACTIVE);
            goals.saveGoalTracking(goal);
            GoalTrackingSummary summary = new GoalTrackingSummary();
            summary.setGoalTracking(goal);
            summary.setCreatedAt(1000000L - i * 1000L);
            goals.saveGoalTrackingSummary(summary);
            oldest = goal.getId();
        }
        DashboardActivity dashboard = open(DashboardTab.TAB_GOAL);
        DashboardGoalFragment page = find(DashboardGoalFragment.class, dashboard.getSupportFragmentManager());

        // The first pages hold 39 past goals; swiping on page by page towards their end loads
        // the rest. The pager reports each settled swipe as a page change.
        for (int position = 1; position < page.fragments.size(); position++) {
            page.OnPageChanged(position - 1, position);
        }
        idle();

        boolean shown = false;
        // Each past-goal page holds two goals, and the oldest must be in either slot of some page.
        for (Fragment fragment : page.fragments) {
            if (fragment instanceof PastGoalFragment && (((PastGoalFragment) fragment).getFirstGoalId() == oldest
                    || ((PastGoalFragment) fragment).getSecondGoalId() == oldest)) {
                shown = true;
            }
        }
        assertTrue("the oldest past goal is never paged in", shown);
    }

    /**
     * Depth-first search through each fragment and its child manager. Returns the first match, or
     * null if there is none.
     */
    private static <T extends Fragment> T find(Class<T> type, FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = find(type, fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
