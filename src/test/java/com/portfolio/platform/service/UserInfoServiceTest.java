package com.portfolio.platform.service;

import static com.portfolio.platform.activity.OnboardingTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.ApiServerTestBase;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.activity.OnboardingTestSupport;
import com.portfolio.platform.activity.OnboardingTestSupport.Job;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the onboarding screens set on the user reaches the API through UserInfoService. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoServiceTest extends ApiServerTestBase {
    private MFProfile profile;

    @Before
    public void setUp() {
        profile = startProfile();
    }

    @Test
    public void onboardingValuesAreStoredOnTheServer() {
        assertEquals(0, run(new Job() {
            @Override
            public void start(MFProfile.Callback callback) {
                profile.signUp(context, "grace@example.com", "a-secret", callback);
            }
        }));
        // The sign-up starts a user load; it finishes before the screens change anything.
        OnboardingTestSupport.waitFor(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return profile.isLoaded() == MFProfile.LOAD_SUCCESS;
            }
        }, "the signed-up user was never loaded");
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
}
