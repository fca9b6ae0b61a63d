/*
 * End-to-end onboarding tests against the server held by OnboardingTestSupport, with a fresh
 * account signed up before each test. The first test walks every onboarding screen in order,
 * passing each screen's started intent to the next through waitForNext and open. Because screens
 * send updates without awaiting replies, it reads the user back with reloadUntil. It then clears
 * local preferences and logs in again. The second test parks the network executor with latches so
 * an older answer arrives late. Helpers gate requests on the network thread and run the fitness
 * service the screens start.
 */
package com.portfolio.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.activity.authenticate.login.LoginActivity;
import com.portfolio.platform.activity.onboarding.FitnessOnboardingSetHeightActivity;
import com.portfolio.platform.service.BackendFitnessService;
import com.portfolio.platform.ui.onboarding.FitnessOnboardingSetHeightFragment;
import com.solrerio.AppDataProvider;
import com.solrerio.OnboardingNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Onboarding of a new account, screen by screen: the profile step saves the user's info, the
 * units step the units, then height, weight, step and sleep goals, and the last screen marks
 * onboarding done on the server and opens the get-started pages. Logging in from the welcome on a
 * fresh install reads the step goal and the finished onboarding back from the server. An answer
 * that comes after a later screen has saved puts no old value back.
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
    public void onboardingSavedOnTheServerIsReadBackByAFreshInstallsLogIn() {
        SetupUserInfoActivity.start(support.launcher, false);
        SetupUserInfoActivity info = support.open(SetupUserInfoActivity.class);
        info.firstNameEdit.setText("Alan");
        info.lastNameEdit.setText("Turing");
        // Year, month, day; the server returns 1990-06-23 for these values, so the month passed is
        // one-based.
        info.setBirthday(1990, 6, 23);
        info.continueButton.performClick();
        EmailMyProgressActivity progress = OnboardingTestSupport.open(EmailMyProgressActivity.class,
                support.waitForNext(info, EmailMyProgressActivity.class));
        progress.findViewById(R.id.btn_sure).performClick();
        // Only the class of the following screen is checked; the pairing screen is never opened.
        support.waitForNext(progress, PairingOnboardingActivity.class);

        // A new user's units are imperial; the units step switches all three to metric.
        OnboardingNavigator.start(support.launcher, true);
        // OnboardingNavigator.start queues the units screen on the launcher, and open asserts that
        // class before building it.
        SetupUnitsActivity units = support.open(SetupUnitsActivity.class);
        units.findViewById(R.id.ticket_cm).performClick();
        units.findViewById(R.id.ticket_kg).performClick();
        units.findViewById(R.id.ticket_km).performClick();
        units.findViewById(R.id.continue_btn).performClick();
        Intent toHeight = support.waitForNext(units, FitnessOnboardingSetHeightActivity.class);
        // After the three metric picks, the next intent's height extra reads metric, the unit the
        // height screen is shown in.
        assertEquals("metric", toHeight.getStringExtra("height"));

        FitnessOnboardingSetHeightActivity height = OnboardingTestSupport.open(FitnessOnboardingSetHeightActivity.class, toHeight);
        FitnessOnboardingSetHeightFragment heightForm = (FitnessOnboardingSetHeightFragment)
                height.getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        // Read as centimetres because the units are metric; it comes back as
        // getHeightInCentimeters() == 182.
        heightForm.mNumberPickerOne.setValue(182);
        heightForm.mContinueBtn.performClick();
        Intent toWeight = support.waitForNext(height, FitnessOnboarding2Activity.class);

        FitnessOnboarding2Activity weight = OnboardingTestSupport.open(FitnessOnboarding2Activity.class, toWeight);
        // 75 kg is stored in grams: 75 × 1000 = 75000, the value reloadUntil waits for.
        weight.weightPicker.setValue(75);
        weight.continueBtn.performClick();
        Intent toSteps = support.waitForNext(weight, FitnessOnboarding3Activity.class);

        // Picker position n is a goal of n * 500 + 500 steps.
        FitnessOnboarding3Activity steps = OnboardingTestSupport.open(FitnessOnboarding3Activity.class, toSteps);
        // Position 13 gives 13 × 500 + 500 = 7000 steps, the goal asserted after the fresh-install
        // log-in.
        steps.stepGoalPicker.setValue(13);
        steps.continueBtn.performClick();
        Intent toSleep = support.waitForNext(steps, FitnessOnboarding4Activity.class);
        // The step goal reaches the server through a started service rather than a direct request,
        // so that service is run here; the later log-in reads the goal back from the server.
        runStartedFitnessService();

        FitnessOnboarding4Activity sleep = OnboardingTestSupport.open(FitnessOnboarding4Activity.class, toSleep);
        sleep.continueBtn.performClick();
        // The expected screen is named by its class name string, so this test does not reference
        // that activity type.
        support.waitForNext(sleep, "com.portfolio.platform.activity.ThirdPartyConnectActivity");

        // Polls the server until all of these hold at once, since any screen's update may still be
        // in flight.
        MFUser user = support.reloadUntil(new OnboardingTestSupport.Expectation() {
            @Override
            public boolean met(MFUser user) {
                return user.isRegistrationComplete() && "Alan".equals(user.getFirstName())
                        && user.getUserUnitsHeight() == MFUser.Unit.METRIC
                        && user.getUserUnitsWeight() == MFUser.Unit.METRIC
                        && user.getHeightInCentimeters() == 182 && user.getWeightInGrams() == 75000;
            }
        });
        assertEquals("Turing", user.getLastName());
        assertEquals("1990-06-23", user.getBirthday());
        assertEquals(MFUser.Unit.METRIC, user.getUserUnitsDistance());

        // The continue click on the completed screen marks all onboarding done; the flag is then
        // read from MFProfile's current user.
        SetupCompletedActivity.start(support.launcher);
        SetupCompletedActivity completed = support.open(SetupCompletedActivity.class);
        completed.findViewById(R.id.continue_btn).performClick();
        support.waitForNext(completed, GetStartActivity.class);
        assertTrue(MFProfile.getInstance().getCurrentUser().isAllOnboardingComplete());

        // A fresh install keeps nothing of the account on the phone; logging in from the welcome
        // reads the goal and the finished onboarding back and goes to the dashboard.
        MFProfileUtils.getPreferences(support.app).edit().clear().commit();
        // Re-initialized against the same server after its preferences were cleared, so the only
        // copy of the account left is the server's.
        MFProfile.getInstance().initialize(support.app, support.server.getBaseUrl());
        WelcomeScreenActivity.start(support.launcher);
        WelcomeScreenActivity welcome = support.open(WelcomeScreenActivity.class);
        welcome.findViewById(R.id.bt_log_in).performClick();
        welcome.findViewById(R.id.bt_log_in_email).performClick();
        final LoginActivity login = OnboardingTestSupport.open(LoginActivity.class, support.waitForNext(welcome, LoginActivity.class));
        ((EditText) login.findViewById(R.id.email)).setText("turing@example.com");
        ((EditText) login.findViewById(R.id.password)).setText("wrong-password");
        // A wrong password comes first: its error view must show on this login screen before the
        // right password is tried on the same screen.
        login.findViewById(R.id.login).performClick();
        OnboardingTestSupport.waitFor(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return login.findViewById(R.id.emailPasswordError).getVisibility() == View.VISIBLE;
            }
        }, "a wrong password showed no error");
        ((EditText) login.findViewById(R.id.password)).setText("enigma-1912");
        login.findViewById(R.id.login).performClick();

        support.waitForNext(login, DashboardActivity.class);
        // Local preferences were cleared before the log-in, so this 7000 can only have come from
        // the server.
        assertEquals(7000, MFProfile.getInstance().getCurrentUser().getCurrentStepGoal());
    }

    @Test
    public void aLateAnswerPutsNoOldValueBack() {
        // Counts the answers to the gets and updates of the user.
        final int[] answers = {0};
        // Counts every profile change MFProfile reports; the test waits for exactly one, the
        // answer to the held height update.
        MFProfile.getInstance().registerProfileChangeCallback(new MFProfile.OnProfileChange() {
            @Override
            public void onProfileChange(MFUser user) {
                answers[0]++;
            }
        });
        // Parks the network executor before the height screen sends, so the height update waits
        // behind this latch.
        CountDownLatch heightHeld = holdRequests();
        FitnessOnboardingSetHeightActivity.launch(support.launcher, "metric", "metric");
        FitnessOnboardingSetHeightActivity height = support.open(FitnessOnboardingSetHeightActivity.class);
        FitnessOnboardingSetHeightFragment heightForm = (FitnessOnboardingSetHeightFragment)
                height.getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        heightForm.mNumberPickerOne.setValue(182);
        heightForm.mContinueBtn.performClick();
        FitnessOnboarding2Activity weight = OnboardingTestSupport.open(FitnessOnboarding2Activity.class,
                support.waitForNext(height, FitnessOnboarding2Activity.class));
        // A second latch, queued after the height update, holds the weight screen's update so the
        // height answer can come back first and alone.
        CountDownLatch weightHeld = holdRequests();
        weight.weightPicker.setValue(75);
        weight.continueBtn.performClick();

        // The height screen's update is answered only now, after the weight screen has saved.
        heightHeld.countDown();
        OnboardingTestSupport.waitFor(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                // A count of 1 means the height answer has come back while the weight update is
                // still held.
                return answers[0] == 1;
            }
        }, "the height was never answered");
        // Unregistered before the weight latch is released, so later answers do not change the
        // count.
        MFProfile.getInstance().registerProfileChangeCallback(null);
        // Read while the weight update is still held: the late height answer must not have
        // replaced the 75000 g the weight screen put in the current user.
        int weightInGrams = MFProfile.getInstance().getCurrentUser().getWeightInGrams();
        // Released before the assertion, so a failing check still frees the network thread for
        // tearDown.
        weightHeld.countDown();
        assertEquals(75000, weightInGrams);

        // After both answers the server must hold both values, so neither update overwrote the
        // other.
        MFUser user = OnboardingTestSupport.reloadUser();
        assertEquals(182, user.getHeightInCentimeters());
        assertEquals(75000, user.getWeightInGrams());
    }

    /** Holds the requests sent after this call on the network thread until the latch is counted down. */
    private CountDownLatch holdRequests() {
        // One count; the queued task waits at most 10 s, so a latch never counted down stalls the
        // network thread only that long.
        final CountDownLatch latch = new CountDownLatch(1);
        MFNetwork.getInstance(support.app).executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    latch.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the executor's thread still sees it.
                    Thread.currentThread().interrupt();
                }
            }
        });
        return latch;
    }

    /** Runs the fitness service the screens started, as the system would, until its upload is done. */
    private void runStartedFitnessService() {
        Intent intent;
        // Drains every queued service start; only BackendFitnessService intents are run, and the
        // others are simply dropped from the queue.
        while ((intent = shadowOf(support.app).getNextStartedService()) != null) {
            if (new ComponentName(support.app, BackendFitnessService.class).equals(intent.getComponent())) {
                // onHandleIntent is called directly on the test thread, running the work the
                // system would run on the service's worker.
                Robolectric.buildIntentService(BackendFitnessService.class, intent).create().get().onHandleIntent(intent);
            }
        }
        OnboardingTestSupport.waitFor(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                // An empty list of StepGoalUpload pins means no step goal upload is still pending.
                return AppDataProvider.getInstance().getPinDatabase().getPinObjects("StepGoalUpload").isEmpty();
            }
        }, "the step goal never reached the server");
    }

    @Test
    public void aProfileStepUnderSixteenIsRefused() {
        SetupUserInfoActivity.start(support.launcher, false);
        SetupUserInfoActivity info = support.open(SetupUserInfoActivity.class);
        info.firstNameEdit.setText("Young");
        info.lastNameEdit.setText("User");
        Calendar now = Calendar.getInstance();
        // The first of the current month, 15 years back, in one-based months (Calendar.MONTH is
        // zero-based, hence + 1); on the 20th of a month that is the 1st of the same month fifteen
        // years earlier, so the user is 15 on any day.
        info.setBirthday(now.get(Calendar.YEAR) - 15, now.get(Calendar.MONTH) + 1, 1);
        info.continueButton.performClick();
        // A single looper pass is all the test runs before checking, with no wait for the server.
        OnboardingTestSupport.idle();

        assertEquals(View.VISIBLE, info.birthdayError.getVisibility());
        // The profile step started no next screen.
        assertNull(shadowOf(info).getNextStartedActivity());
    }
}
