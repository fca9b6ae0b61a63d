package com.portfolio.platform.activity.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.emporioarmani.connected.R;
import com.portfolio.platform.WatchTestSupport;
import com.solrerio.AppDataProvider;
import com.solrerio.wearables.fsl.countdown.CountDown;
import com.solrerio.wearables.fsl.countdown.CountDownStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * A user adds a countdown: once the stand-in watch shows it with its hands, it is kept as the
 * active countdown.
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
        activity.calendar.add(Calendar.DAY_OF_MONTH, 3);
        activity.scTrackOnWatch.setChecked(true);
        activity.findViewById(R.id.bt_start_count_down).performClick();
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return activity.isFinishing() && support.watch.handsControlled;
            }
        }, 30);

        CountDown active = AppDataProvider.getInstance().getCountDownProvider().getActiveCountDown();
        assertNotNull(active);
        assertEquals("Trip", active.getName());
        assertEquals(CountDownStatus.ACTIVE, active.getStatus());
    }

    @Test
    public void countDownEndingInThePastIsNotKept() {
        AddCountDownDetailActivity activity = openAdd();
        ((EditText) activity.findViewById(R.id.et_count_down_name)).setText("Yesterday");
        activity.calendar.add(Calendar.DAY_OF_MONTH, -1);
        activity.findViewById(R.id.bt_start_count_down).performClick();

        assertTrue(activity.isFinishing());
        assertNull(AppDataProvider.getInstance().getCountDownProvider().getActiveCountDown());
        assertFalse(support.watch.handsControlled);
    }
}
