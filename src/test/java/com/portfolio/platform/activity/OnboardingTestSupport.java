/*
 * Shared setup for the welcome, sign-up, log-in and onboarding tests. The constructor starts an
 * ApiServer, points MFProfile at it, creates and binds the device and button services, and builds
 * a launcher. stop then ends the tracked screens and services and stops the server. Screens opened
 * through open go into a static list so closeScreens can end them. The wait helpers spin the main
 * looper in short steps while the server answers on its own thread, failing after 10 s. Callbacks
 * report into one-element arrays, where -1 or null means no answer yet and 0 means success.
 */
package com.portfolio.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.network.server.ApiServer;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.service.MFDeviceService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/**
 * What the welcome, sign-up, log-in and onboarding tests share: the API replacement with
 * MFProfile pointed at it, the app's services bound, and waiting for the server's answers.
 */
public final class OnboardingTestSupport {
    public final Application app = RuntimeEnvironment.getApplication();
    public final ApiServer server = new ApiServer();
    /** A plain activity the screens' start methods are called from. */
    public final Activity launcher;
    /** The services and screens set up here; stop ends them, as the process ending would. */
    private final List<ServiceController<?>> services = new ArrayList<>();
    /**
     * Static, unlike services, so closeScreens can be called without an instance; controllers are
     * removed once they have been ended.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    public OnboardingTestSupport() throws Exception {
        // MFProfile gets the address server.start returns before any service or screen exists, so
        // all of them talk to this server.
        MFProfile.getInstance().initialize(app, server.start());
        WatchTestSupport.bind(app, MFDeviceService.class, start(MFDeviceService.class));
        WatchTestSupport.bind(app, ButtonService.class, start(ButtonService.class));
        // The launcher is tracked too, so stop destroys it like any opened screen.
        launcher = track(Robolectric.buildActivity(Activity.class).setup()).get();
    }

    private android.os.IBinder start(Class<? extends android.app.Service> type) {
        ServiceController<? extends android.app.Service> controller = Robolectric.buildService(type).create();
        services.add(controller);
        // Binds with a null intent; the returned binder is passed to WatchTestSupport.bind along
        // with the service class.
        return controller.get().onBind(null);
    }

    private static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        screens.add(controller);
        return controller;
    }

    public void stop() {
        // Outstanding requests are finished first, then screens are ended and services destroyed,
        // and the server they talk to is stopped last.
        WatchTestSupport.finishRequests(app);
        closeScreens();
        for (ServiceController<?> service : services) {
            service.destroy();
        }
        server.stop();
    }

    /** Ends the screens opened through open, so none hears the broadcasts of a later test. */
    public static void closeScreens() {
        for (ActivityController<?> screen : screens) {
            // Screens a test already destroyed are skipped rather than moved through pause and
            // stop again.
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        screens.clear();
    }

    /** Signs up an account on the server through MFProfile and waits until its user is loaded. */
    public void signUp(String email, String password) {
        signUp(app, email, password);
    }

    public static void signUp(Application app, String email, String password) {
        final int[] result = {-1};
        MFProfile.getInstance().signUp(app, email, password, callback(result));
        waitFor(result);
        // A non-zero code fails under the sign-up label; loading of the user is then awaited
        // separately, as it may still be in progress after the callback.
        assertEquals("sign-up", 0, result[0]);
        waitFor(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return MFProfile.getInstance().isLoaded() == MFProfile.LOAD_SUCCESS;
            }
        }, "the signed-up user was never loaded");
    }

    /** Reloads the current user from the server, so assertions read what the server stored. */
    public static MFUser reloadUser() {
        final int[] result = {-1};
        MFProfile.getInstance().loadUserInfo(callback(result));
        waitFor(result);
        assertEquals("load user", 0, result[0]);
        return MFProfile.getInstance().getCurrentUser();
    }

    /** What the server must show before a test reads it. */
    public interface Expectation {
        boolean met(MFUser user);
    }

    /**
     * Screens send the profile without waiting for the answer, so the server is read until it
     * shows what was entered; returns that user.
     */
    public static MFUser reloadUntil(Expectation expectation) {
        // No sleep is needed here: each pass is a full round trip through reloadUser, which idles
        // while waiting, and a failing assertion there ends the loop too.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            MFUser user = reloadUser();
            if (expectation.met(user)) {
                return user;
            }
            if (System.currentTimeMillis() > end) {
                fail("the server never showed the expected user");
            }
        }
    }

    /** The intent a start method sent from the launcher. */
    public Intent started() {
        // Takes the launcher's next started intent, so each start method's intent can be taken
        // only once.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent;
    }

    /** Opens the screen from the intent its start method sent, as the system would. */
    public <T extends Activity> T open(Class<T> type) {
        Intent intent = started();
        // Fails when the start method routed to a different screen than the one being opened.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the screen through create, start and resume; the looper pass then runs the
        // work it posted while starting.
        T activity = track(Robolectric.buildActivity(type, intent).setup()).get();
        idle();
        return activity;
    }

    /** Waits, running the main looper, until the activity starts another one. */
    public Intent waitForNext(Activity activity, Class<?> expected) {
        return waitForNext(activity, expected.getName());
    }

    public Intent waitForNext(Activity activity, String expectedClassName) {
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        // getNextStartedActivity removes what it returns, so a later call for the same activity
        // gets the following start or null.
        while ((next = shadowOf(activity).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) {
                fail("nothing was started");
            }
            idle();
        }
        // Compares class names, so callers may name screens by string without referencing their
        // type.
        assertEquals(expectedClassName, next.getComponent().getClassName());
        return next;
    }

    /**
     * onFail stores the error code and onSuccess stores 0, so a wait for a change from -1 ends on
     * either answer.
     */
    public static MFProfile.Callback callback(final int[] result) {
        return new MFProfile.Callback() {
            @Override
            public void onFail(MFResponse response, int errorCode) {
                result[0] = errorCode;
            }

            @Override
            public void onSuccess() {
                result[0] = 0;
            }
        };
    }

    /** A call to MFProfile that answers through its callback. */
    public interface Job {
        void start(MFProfile.Callback callback);
    }

    /** Starts the job and waits for its callback; returns 0 on success, else the failure code. */
    public static int run(Job job) {
        // Unlike signUp and reloadUser, the code is returned and not asserted, so the caller
        // decides whether a failure is expected.
        final int[] result = {-1};
        job.start(callback(result));
        waitFor(result);
        return result[0];
    }

    public static void waitFor(final int[] result) {
        waitFor(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return result[0] != -1;
            }
        }, "no answer from the server");
    }

    /** Waits until a callback has put its answer in result[0]; fails with the message after 10 s. */
    public static void waitFor(final Object[] result, String failure) {
        waitFor(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return result[0] != null;
            }
        }, failure);
    }

    /**
     * Runs the main looper until the condition holds, while the API replacement answers on its own
     * thread; fails with the message after 10 s.
     */
    public static void waitFor(WatchTestSupport.Condition condition, String failure) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.met()) {
            if (System.currentTimeMillis() > end) {
                fail(failure);
            }
            idle();
        }
    }

    public static void idle() {
        // Runs all main-looper work due now; the 2 ms sleep gives the server and network threads
        // time to answer before the next check.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            // An interrupt during the sleep becomes a test failure rather than being ignored.
            throw new AssertionError(e);
        }
    }
}
