/*
 * Checks SplashScreenActivity's routing on Robolectric's main looper. routeAfter moves the looper
 * clock forward and consumes whatever screen the splash started. The tests check that nothing
 * starts before the delay, which screen follows from the saved token and onboarding flag, and that
 * pausing the splash cancels the routing.
 */
package com.portfolio.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.portfolio.platform.WatchTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The launcher waits out the splash delay, then routes by the saved user (BaseSplashActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    private Application app;

    @Before
    public void bindServices() {
        app = RuntimeEnvironment.getApplication();
        // Binding reaches the app's own services, as on a device.
        WatchTestSupport.bindServices(app);
    }

    /**
     * idleFor runs only tasks due within that span, so the delay is tested without real waiting;
     * each call consumes the started intent, so later calls see only new starts.
     */
    private Intent routeAfter(ActivityController<SplashScreenActivity> splash, long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void withoutUserGoesToWelcomeAfterTheDelay() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();

        // Nothing at 2900 ms and routed 200 ms later (3100 in all), so the delay ends between the
        // two.
        assertNull("routed before the delay", routeAfter(splash, 2900));
        Intent next = routeAfter(splash, 200);

        assertEquals(WelcomeScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void userWhoFinishedOnboardingGoesToDashboard() {
        // A saved token and finished onboarding together route to the dashboard.
        MFProfileUtils.getInstance().setUserAccessToken(app, "token-of-a-signed-in-user");
        MFProfileUtils.getInstance().setAllOnboardingComplete(app, true);
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();

        Intent next = routeAfter(splash, 3100);

        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashCancelsTheRouting() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Paused one second in, before the delay ends; 5000 more milliseconds still start nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        splash.pause();

        assertNull(routeAfter(splash, 5000));
    }
}
