/*
 * Checks that the best-day and week-streak celebration screens build from the intents that start
 * them and show their expected texts. The watch services are bound once in setUp. Each screen then
 * goes through Robolectric's full create, start and resume cycle before its TextViews are read by
 * id. Expected strings come from the app's own resources, so the assertions follow the resource
 * wording rather than hard-coding it.
 */
package com.portfolio.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.portfolio.platform.WatchTestSupport;
import com.solrerio.BaseBestDayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The best day and week streak celebrations open from their start intents with their layouts. */
@RunWith(RobolectricTestRunner.class)
public class CelebrationScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** A plain activity the celebration is started from. */
    private Activity launcher;

    @Before
    public void setUp() {
        WatchTestSupport.bindServices(app);
        // The launcher is a bare, fully set-up Activity, so startCelebration can start from it and
        // its shadow records the intent instead of launching anything.
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Casts the found view to TextView. A missing id gives null, and reading its text then throws,
     * which fails the test instead of letting it pass.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bestDayShowsTheGoalReached() {
        // startCelebration only records an intent on the launcher's shadow. getNextStartedActivity
        // takes that intent, extras included, and it builds the screen below.
        BaseBestDayActivity.startCelebration(launcher);
        Intent start = shadowOf(launcher).getNextStartedActivity();

        BestDayActivity bestDay = Robolectric.buildActivity(BestDayActivity.class, start).setup().get();

        assertEquals(app.getString(R.string.activity_goal_reached), text(bestDay, R.id.tv_best_day_title));
        assertNotNull(bestDay.findViewById(R.id.btn_close));
    }

    @Test
    public void weekStreakShowsTheSevenOrTheThreeDayTexts() {
        // The keytypeofcelebration extra picks the streak kind: 0 is checked against the seven-day
        // title and 1 against the three-day description.
        Intent seven = new Intent(app, WeekStreakActivity.class).putExtra("keytypeofcelebration", 0);
        Intent three = new Intent(app, WeekStreakActivity.class).putExtra("keytypeofcelebration", 1);

        WeekStreakActivity sevenDays = Robolectric.buildActivity(WeekStreakActivity.class, seven).setup().get();
        WeekStreakActivity threeDays = Robolectric.buildActivity(WeekStreakActivity.class, three).setup().get();

        // Each screen is checked on a different view: the seven-day one on its small content line,
        // the three-day one on its description.
        assertEquals(app.getString(R.string.activity_week_streak_title_7_days), text(sevenDays, R.id.tv_week_streak_small_content));
        assertEquals(app.getString(R.string.activity_week_streak_description_3_days), text(threeDays, R.id.tv_week_streak_description));
    }
}
