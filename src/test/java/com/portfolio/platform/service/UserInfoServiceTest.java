/*
 * Signs a user up, changes height, weight and unit locally, and pushes them with
 * UserInfoService.updateUserInfo. It then reloads the user until the server's copy holds the new
 * values.
 */
package com.portfolio.platform.service;

import static org.junit.Assert.assertEquals;

import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.ApiServerTestBase;
import com.portfolio.platform.activity.OnboardingTestSupport;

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
        // The sign-up starts a user load; it finishes before the screens change anything.
        OnboardingTestSupport.signUp(context, "grace@example.com", "a-secret");
        MFUser user = profile.getCurrentUser();
        user.setUserUnitsHeight(MFUser.Unit.METRIC);
        // Height is in centimetres and weight in grams, so 64000 is 64 kg.
        user.setHeightInCentimeters(172);
        user.setWeightInGrams(64000);

        UserInfoService.updateUserInfo(context);

        // Local values are replaced by the server's copy on every load.
        MFUser stored = OnboardingTestSupport.reloadUntil(new OnboardingTestSupport.Expectation() {
            @Override
            public boolean met(MFUser stored) {
                // Both values are checked, so a reload that still returns an older copy keeps the
                // loop going.
                return stored.getHeightInCentimeters() == 172 && stored.getWeightInGrams() == 64000;
            }
        });
        assertEquals(MFUser.Unit.METRIC, stored.getUserUnitsHeight());
    }
}
