/*
 * Creates accounts from SignUpActivity by setting its fields directly and tapping Create account,
 * then reads back the user the server stored, or checks that nothing was sent. setUp opens the
 * screen through OnboardingTestSupport's launcher. fillForm fills every field the form needs.
 * createAccount waits for EmailMyProgressActivity, then reloads the user until it carries the
 * first name.
 */
package com.portfolio.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** Signing up from the sign-up screen creates the account on the API replacement via MFProfile. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    private OnboardingTestSupport support;
    private SignUpActivity signUp;

    @Before
    public void setUp() throws Exception {
        support = new OnboardingTestSupport();
        SignUpActivity.start(support.launcher);
        signUp = support.open(SignUpActivity.class);
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /** Types the form as a user would; the birthday is what the date dialog would set. */
    private void fillForm(String email) {
        // Field names such as etFisrtName and cbPolily are used as the activity declares them.
        signUp.etFisrtName.setText("Grace");
        signUp.etLastName.setText("Hopper");
        signUp.etEmail.setText(email);
        signUp.etPassword.setText("compiler-1952");
        // The date dialog is bypassed, so the calendar, birthDate and the shown text are all set
        // by hand; the stored birthday is expected to equal birthDate.
        signUp.calendar.set(1990, Calendar.MARCH, 5);
        signUp.birthDate = "1990-03-05";
        signUp.etBirthDay.setText("05/03/1990");
        // The checkbox is ticked so the form is complete.
        signUp.cbPolily.setChecked(true);
    }

    /** Taps Create account and returns the user the server stored once the next screen opens. */
    private MFUser createAccount() {
        signUp.createAccount.performClick();
        support.waitForNext(signUp, EmailMyProgressActivity.class);
        // reloadUntil polls the stored user until the expectation holds, so a user read before the
        // server stored the form does not pass.
        return support.reloadUntil(new OnboardingTestSupport.Expectation() {
            @Override
            public boolean met(MFUser user) {
                return "Grace".equals(user.getFirstName());
            }
        });
    }

    @Test
    public void signUpCreatesTheAccountAndMovesOn() {
        fillForm("grace@example.com");
        MFUser user = createAccount();
        assertEquals("grace@example.com", user.getEmail());
        assertEquals("1990-03-05", user.getBirthday());
    }

    @Test
    public void anEmailWithATrailingSpaceSignsUp() {
        fillForm("grace@example.com ");
        MFUser user = createAccount();
        // The trailing space is dropped before the email is stored.
        assertEquals("grace@example.com", user.getEmail());
    }

    @Test
    public void pickingOtherGenderSignsUpWithOther() {
        fillForm("grace@example.com");
        signUp.genderOther.performClick();
        // Runs the gender click's work before the account is created.
        OnboardingTestSupport.idle();
        MFUser user = createAccount();
        assertEquals(MFUser.Gender.OTHER, user.getGender());
    }

    @Test
    public void anEmptyEmailIsRefusedBeforeAnythingIsSent() {
        fillForm("");
        signUp.createAccount.performClick();
        OnboardingTestSupport.idle();

        // An empty email shows the email error; no next screen starts and no current user is set,
        // so nothing reached the server.
        assertEquals(View.VISIBLE, signUp.tvEmailError.getVisibility());
        assertNull(shadowOf(signUp).getNextStartedActivity());
        assertNull(MFProfile.getInstance().getCurrentUser());
    }
}
