/*
 * Shared setup for goal tests that need a server. One ApiServer runs per test class, with its
 * address published as a system property before any test runs. Each test then gets a freshly
 * signed-up user, the app's services bound and a plain launcher activity.
 */
package com.portfolio.platform.activity.goal;

import android.app.Activity;
import android.app.Application;

import com.evlaria.frameworks.network.server.ApiServer;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.activity.OnboardingTestSupport;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the add and edit goal tests share: the API replacement started before the app, which reads
 * its base URL on start, and a signed-up user with the app's services bound.
 */
public abstract class GoalTestBase {
    private static ApiServer server;
    protected Application app;
    /** A plain activity the screen's start method is called from. */
    protected Activity launcher;

    @BeforeClass
    public static void startServer() throws Exception {
        // start() returns the base URL that the property then carries, and it is set in
        // @BeforeClass so it is in place before the first test creates the app.
        server = new ApiServer();
        System.setProperty(ApiServer.BASE_URL_PROPERTY, server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signUp() {
        app = RuntimeEnvironment.getApplication();
        WatchTestSupport.bindServices(app);
        // System.nanoTime makes each test's address unique, so repeated sign-ups against the same
        // server do not collide.
        OnboardingTestSupport.signUp(app, "goals-" + System.nanoTime() + "@example.com", "first-secret");
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }
}
