/*
 * Exercises the countdown screens for a signed-up, paired WatchTestSupport. New countdowns come
 * from AddCountDownDetailActivity opened directly or from CountDownActivity's preset chooser,
 * edits come from BaseAddCountDownDetailActivity.startEdit, and ended ones are shown by
 * PastCountDownFragment. Each test acts through views or listeners and, where work goes to the
 * watch, waits for the activity to finish. It then reads the outcome back from AppDataProvider's
 * countdown provider, while support.watch.handsControlled tells whether the watch was driven at
 * all. Countdowns seeded with CountDownManager.updateCountDown are read by both the screens and
 * the provider.
 */
package com.portfolio.platform.activity.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.emporioarmani.connected.R;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.fragment.countdown.PastCountDownFragment;
import com.portfolio.platform.view.PastCountDownItemView;
import com.solrerio.AppDataProvider;
import com.solrerio.CountDownManager;
import com.solrerio.wearables.fsl.countdown.CountDown;
import com.solrerio.wearables.fsl.countdown.CountDownStatus;
import com.solrerio.wearables.fsl.countdown.CountDownType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * A user adds a countdown, from the form or from the countdown dashboard's "+", and edits one: once
 * the stand-in watch shows it with its hands, it is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class AddCountDownDetailActivityTest {
    private WatchTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new WatchTestSupport();
        support.signUp("countdown@example.com");
        support.pair();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /**
     * Builds the add intent by hand with edit off and model 4, the same two extras the
     * past-countdowns test expects the chooser to send; setup() runs the full lifecycle, so the
     * views and the calendar field are ready on return.
     */
    private AddCountDownDetailActivity openAdd() {
        Intent intent = new Intent(support.app, AddCountDownDetailActivity.class);
        intent.putExtra("COUNT_DOWN_EDIT", false);
        intent.putExtra("COUNT_DOWN_MODEL", 4);
        return Robolectric.buildActivity(AddCountDownDetailActivity.class, intent).setup().get();
    }

    @Test
    public void startedCountDownIsShownOnTheWatchAndKept() {
        final AddCountDownDetailActivity activity = openAdd();
        ((EditText) activity.findViewById(R.id.et_count_down_name)).setText("Trip");
        // The calendar field holds the chosen end date: moving it three days ahead keeps it in the
        // future, while the last test moves it one day back.
        activity.calendar.add(Calendar.DAY_OF_MONTH, 3);
        // With tracking on the watch switched on, the wait below also requires the watch's hands
        // to be taken over.
        activity.scTrackOnWatch.setChecked(true);
        activity.findViewById(R.id.bt_start_count_down).performClick();
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                // Finishing alone is not enough here; the watch must also report its hands
                // controlled.
                return activity.isFinishing() && support.watch.handsControlled;
            }
        }, 30);

        CountDown active = AppDataProvider.getInstance().getCountDownProvider().getActiveCountDown();
        assertNotNull(active);
        assertEquals("Trip", active.getName());
        assertEquals(CountDownStatus.ACTIVE, active.getStatus());
    }

    @Test
    public void plusOnTheCountDownDashboardAddsTheChosenPreset() {
        final CountDownActivity dashboard = Robolectric.buildActivity(CountDownActivity.class).setup().get();
        dashboard.findViewById(R.id.iv_btn_add_count_down).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // The chooser offers five presets, and the assertions at the end expect item 2 to give the
        // vacation type.
        assertEquals(5, chooser.getListView().getCount());
        chooser.getListView().performItemClick(null, 2, 2);

        // The dashboard starts the add screen for a result with request code 1000, and the screen
        // is built from that very intent, so the preset reaches it only through the extras.
        ShadowActivity.IntentForResult started = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(1000, started.requestCode);
        final AddCountDownDetailActivity add = WatchTestSupport.open(AddCountDownDetailActivity.class, started.intent);
        // The name field is prefilled with the app's vacation string, so reading it through
        // getString keeps the check independent of the locale.
        String vacation = add.getString(R.string.activity_add_count_down_vacation);
        assertEquals(vacation, ((EditText) add.findViewById(R.id.et_count_down_name)).getText().toString());
        // Tracking on the watch is left off here, so the wait only needs the screen to finish.
        add.calendar.add(Calendar.DAY_OF_MONTH, 3);
        add.findViewById(R.id.bt_start_count_down).performClick();
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return add.isFinishing();
            }
        }, 30);

        CountDown active = AppDataProvider.getInstance().getCountDownProvider().getActiveCountDown();
        assertEquals(vacation, active.getName());
        assertEquals(CountDownType.VACATION, active.getType());
    }

    @Test
    public void startNewOnThePastCountDownsPageOpensTheAddScreenForTheChosenModel() {
        CountDownActivity host = Robolectric.buildActivity(CountDownActivity.class).setup().get();
        // Created with two empty strings; commitNow attaches the fragment at once, so
        // createCountDownView can be used on the next line.
        PastCountDownFragment past = PastCountDownFragment.newInstance("", "");
        host.getSupportFragmentManager().beginTransaction().add(past, "past").commitNow();
        past.createCountDownView("").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1000, started.requestCode);
        // The default of true makes a missing extra fail the check.
        assertFalse(started.intent.getBooleanExtra("COUNT_DOWN_EDIT", true));
        // The picked list position, 1, must come back as COUNT_DOWN_MODEL; the default of -1
        // cannot pass by accident.
        assertEquals(1, started.intent.getIntExtra("COUNT_DOWN_MODEL", -1));
    }

    @Test
    public void showingAnEndedCountDownLeavesTheRunningOneOfTheSameNameActive() {
        // Two countdowns share the name "Trip": this one ends a day (86400000 ms) from now and is
        // ACTIVE, and the next ended a day ago and is COMPLETED.
        CountDown running = new CountDown("Trip", CountDownType.CUSTOM, WatchTestSupport.SERIAL, "", System.currentTimeMillis() + 86400000L, CountDownStatus.ACTIVE, "");
        CountDownManager.updateCountDown(running);
        CountDown ended = new CountDown("Trip", CountDownType.CUSTOM, WatchTestSupport.SERIAL, "", System.currentTimeMillis() - 86400000L, CountDownStatus.COMPLETED, "");
        CountDownManager.updateCountDown(ended);

        CountDownActivity host = Robolectric.buildActivity(CountDownActivity.class).setup().get();
        // The page is opened on the ended countdown's uri; afterwards the running one of the same
        // name must still be ACTIVE, and both must still be stored.
        PastCountDownFragment past = PastCountDownFragment.newInstance(ended.getUri(), "");
        host.getSupportFragmentManager().beginTransaction().add(past, "past").commitNow();
        // First row of the page; its name is filled in asynchronously, so the test waits for
        // "Trip" before it reads the store.
        final PastCountDownItemView row = (PastCountDownItemView) past.layoutRoot.getChildAt(0);
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return "Trip".equals(row.nameText.getText().toString());
            }
        }, 30);

        CountDown stillRunning = AppDataProvider.getInstance().getCountDownProvider().getCountDownByClientId(running.getUri());
        assertNotNull(stillRunning);
        assertEquals(CountDownStatus.ACTIVE, stillRunning.getStatus());
        assertNotNull(AppDataProvider.getInstance().getCountDownProvider().getCountDownByClientId(ended.getUri()));
    }

    @Test
    public void editedDateOfACountDownIsSaved() {
        CountDown countDown = new CountDown("Trip", CountDownType.CUSTOM, WatchTestSupport.SERIAL, "", System.currentTimeMillis() + 86400000L, CountDownStatus.ACTIVE, "");
        CountDownManager.updateCountDown(countDown);
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // startEdit is given only the uri, so the edit screen must load the countdown from storage
        // by that uri.
        BaseAddCountDownDetailActivity.startEdit(launcher, countDown.getUri());
        final AddCountDownDetailActivity edit = WatchTestSupport.open(AddCountDownDetailActivity.class, shadowOf(launcher).getNextStartedActivity());

        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 10);
        // Calls the date listener directly, as a date picker would, with the year, the zero-based
        // Calendar.MONTH and the day of a date ten days ahead.
        edit.dateSetListener.onDateSet(null, later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        edit.findViewById(R.id.tv_save).performClick();
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return edit.isFinishing();
            }
        }, 30);

        Calendar saved = Calendar.getInstance();
        saved.setTimeInMillis(AppDataProvider.getInstance().getCountDownProvider().getCountDownByClientId(countDown.getUri()).getEndedAt());
        // DAY_OF_YEAR ignores the time of day, so only the picked date has to survive the save.
        assertEquals(later.get(Calendar.DAY_OF_YEAR), saved.get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void countDownEndingInThePastIsNotKept() {
        AddCountDownDetailActivity activity = openAdd();
        ((EditText) activity.findViewById(R.id.et_count_down_name)).setText("Yesterday");
        activity.calendar.add(Calendar.DAY_OF_MONTH, -1);
        // No wait here: a past end date is expected to end the screen on the click itself.
        activity.findViewById(R.id.bt_start_count_down).performClick();

        assertTrue(activity.isFinishing());
        // Nothing is active and the watch's hands were never taken over, so the countdown was
        // neither stored as active nor shown on the watch.
        assertNull(AppDataProvider.getInstance().getCountDownProvider().getActiveCountDown());
        assertFalse(support.watch.handsControlled);
    }
}
