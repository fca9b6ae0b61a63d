package com.portfolio.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.activity.onboarding.FitnessOnboardingSetHeightActivity;
import com.portfolio.platform.ui.onboarding.FitnessOnboardingSetHeightFragment;
import com.solrerio.OnboardingNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * Onboarding of a new account, screen by screen: the profile step saves the user's info, the
 * units step the units, then height, weight, step and sleep goals, and the last screen marks
 * onboarding done on the server and opens the get-started pages.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingFlowTest {
    private OnboardingTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new OnboardingTestSupport();
        support.signUp("turing@example.com", "enigma-1912");
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void onboardingSavesInfoUnitsAndBodyThenEnds() {
        SetupUserInfoActivity.start(support.launcher, false);
        SetupUserInfoActivity info = support.open(SetupUserInfoActivity.class);
        info.firstNameEdit.setText("Alan");
        info.lastNameEdit.setText("Turing");
        info.setBirthday(1990, 6, 23);
        info.continueButton.performClick();
        support.waitForNext(info, EmailMyProgressActivity.class);

        // A new user's units are imperial; the units step switches all three to metric.
        OnboardingNavigator.start(support.launcher, true);
        SetupUnitsActivity units = support.open(SetupUnitsActivity.class);
        units.findViewById(R.id.ticket_cm).performClick();
        units.findViewById(R.id.ticket_kg).performClick();
        units.findViewById(R.id.ticket_km).performClick();
        units.findViewById(R.id.continue_btn).performClick();
        Intent toHeight = support.waitForNext(units, FitnessOnboardingSetHeightActivity.class);
        assertEquals("metric", toHeight.getStringExtra("height"));

        FitnessOnboardingSetHeightActivity height = OnboardingTestSupport.open(FitnessOnboardingSetHeightActivity.class, toHeight);
        FitnessOnboardingSetHeightFragment heightForm = (FitnessOnboardingSetHeightFragment)
                height.getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        heightForm.mNumberPickerOne.setValue(182);
        heightForm.mContinueBtn.performClick();
        Intent toWeight = support.waitForNext(height, FitnessOnboarding2Activity.class);

        FitnessOnboarding2Activity weight = OnboardingTestSupport.open(FitnessOnboarding2Activity.class, toWeight);
        weight.weightPicker.setValue(75);
        weight.continueBtn.performClick();
        Intent toSteps = support.waitForNext(weight, FitnessOnboarding3Activity.class);

        FitnessOnboarding3Activity steps = OnboardingTestSupport.open(FitnessOnboarding3Activity.class, toSteps);
        steps.continueBtn.performClick();
        Intent toSleep = support.waitForNext(steps, FitnessOnboarding4Activity.class);

        FitnessOnboarding4Activity sleep = OnboardingTestSupport.open(FitnessOnboarding4Activity.class, toSleep);
        sleep.continueBtn.performClick();
        support.waitForNext(sleep, "com.portfolio.platform.activity.ThirdPartyConnectActivity");

        MFUser user = support.reloadUntil(new OnboardingTestSupport.Expectation() {
            @Override
            public boolean met(MFUser user) {
                return "Alan".equals(user.getFirstName()) && user.getUserUnitsHeight() == MFUser.Unit.METRIC
                        && user.getUserUnitsWeight() == MFUser.Unit.METRIC
                        && user.getHeightInCentimeters() == 182 && user.getWeightInGrams() == 75000;
            }
        });
        assertEquals("Turing", user.getLastName());
        assertEquals("1990-06-23", user.getBirthday());
        assertEquals(MFUser.Unit.METRIC, user.getUserUnitsDistance());

        SetupCompletedActivity.start(support.launcher);
        SetupCompletedActivity completed = support.open(SetupCompletedActivity.class);
        completed.findViewById(R.id.continue_btn).performClick();
        support.waitForNext(completed, GetStartActivity.class);
        assertTrue(MFProfile.getInstance().getCurrentUser().isAllOnboardingComplete());
    }

    @Test
    public void aProfileStepUnderSixteenIsRefused() {
        SetupUserInfoActivity.start(support.launcher, false);
        SetupUserInfoActivity info = support.open(SetupUserInfoActivity.class);
        info.firstNameEdit.setText("Young");
        info.lastNameEdit.setText("User");
        Calendar now = Calendar.getInstance();
        info.setBirthday(now.get(Calendar.YEAR) - 15, now.get(Calendar.MONTH) + 1, 1);
        info.continueButton.performClick();
        OnboardingTestSupport.idle();

        assertEquals(View.VISIBLE, info.birthdayError.getVisibility());
        assertNull(shadowOf(info).getNextStartedActivity());
    }
}
