package com.portfolio.platform.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evlaria.frameworks.network.server.ApiServer;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.activity.OnboardingTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the onboarding screens set on the user reaches the API through UserInfoService. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoServiceTest {
    private ApiServer server;
    private Application context;
    private MFProfile profile;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        context = RuntimeEnvironment.getApplication();
        profile = MFProfile.getInstance();
        profile.initialize(context, server.start());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void onboardingValuesAreStoredOnTheServer() {
        assertEquals(0, run(new Job() {
            @Override
            public void start(MFProfile.Callback callback) {
                profile.signUp(context, "grace@example.com", "a-secret", callback);
            }
        }));
        long loadEnd = System.currentTimeMillis() + 10000;
        // The sign-up starts a user load; it finishes before the screens change anything.
        while (profile.isLoaded() != MFProfile.LOAD_SUCCESS) {
            if (System.currentTimeMillis() > loadEnd) {
                fail("the signed-up user was never loaded");
            }
            idle();
        }
        MFUser user = profile.getCurrentUser();
        user.setUserUnitsHeight(MFUser.Unit.METRIC);
        user.setHeightInCentimeters(172);
        user.setWeightInGrams(64000);

        UserInfoService.updateUserInfo(context);

        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Local values are replaced by the server's copy on every load.
            assertEquals(0, run(new Job() {
                @Override
                public void start(MFProfile.Callback callback) {
                    profile.loadUserInfo(callback);
                }
            }));
            MFUser stored = profile.getCurrentUser();
            if (stored.getHeightInCentimeters() == 172 && stored.getWeightInGrams() == 64000) {
                assertEquals(MFUser.Unit.METRIC, stored.getUserUnitsHeight());
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("the server never got the onboarding values");
            }
        }
    }

    /** Starts the job and waits for its callback; returns 0 on success, else the failure code. */
    private int run(Job job) {
        final int[] result = {-1};
        job.start(OnboardingTestSupport.callback(result));
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == -1) {
            if (System.currentTimeMillis() > end) {
                fail("no answer from the server");
            }
            idle();
        }
        return result[0];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private interface Job {
        void start(MFProfile.Callback callback);
    }
}
