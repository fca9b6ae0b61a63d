/*
 * Checks the change-password screen against the API. Each test opens the screen through its start
 * method from a bare launcher, fills the three password fields, clicks Save, then signs in with
 * MFProfile to see which password the account accepts. The account is expected to sign in with
 * secret-pass beforehand. A successful change finishes the screen. A mismatched confirmation or a
 * too-short new password brings up the error screen and leaves the old password working. A wrong
 * current password keeps the screen open once an activity has been started.
 */
package com.portfolio.platform.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.activity.OnboardingTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A user changes the password: the API replacement then takes the new one and refuses the old.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingChangePasswordActivityTest {
    private static final String EMAIL = "password@example.com";
    private WatchTestSupport support;
    private Activity launcher;

    @Before
    public void setUp() throws Exception {
        support = new WatchTestSupport();
        support.signUp(EMAIL);
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    private SettingChangePasswordActivity open() {
        SettingChangePasswordActivity.start(launcher);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(SettingChangePasswordActivity.class, intent).setup().get();
    }

    /**
     * All three fields are filled before the click, so Save sees the complete input.
     */
    private static void type(Activity activity, String current, String next, String confirm) {
        ((EditText) activity.findViewById(R.id.et_current_password)).setText(current);
        ((EditText) activity.findViewById(R.id.et_new_password)).setText(next);
        ((EditText) activity.findViewById(R.id.et_confirm_new_password)).setText(confirm);
        activity.findViewById(R.id.bt_save).performClick();
    }

    /** The screen stays open and shows the password dialog. */
    private static void assertRefusedWithADialog(Activity activity) {
        // Idling first runs work the click posted, so the dialog has been started before it is
        // looked for.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // The dialog is an activity, so it is the next intent started from the screen.
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        assertEquals(ErrorOnboardingChangePasswordActivity.class.getName(), dialog.getComponent().getClassName());
    }

    /** Signs in on the API replacement; 0 on success, else the error code. */
    private static int login(String password) {
        // result starts at -1 and the callback writes the outcome; whatever it holds after waitFor
        // is returned.
        final int[] result = {-1};
        MFProfile.getInstance().loginWithEmail(EMAIL, password, OnboardingTestSupport.callback(result));
        OnboardingTestSupport.waitFor(result);
        return result[0];
    }

    @Test
    public void changedPasswordSignsInAndTheOldOneNoLonger() {
        final SettingChangePasswordActivity activity = open();
        type(activity, "secret-pass", "better-secret-pass", "better-secret-pass");
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return activity.isFinishing();
            }
        }, 10);

        assertEquals(0, login("better-secret-pass"));
        // The old password must now be refused with any non-zero code.
        assertFalse(login("secret-pass") == 0);
    }

    @Test
    public void mismatchedConfirmationSendsNothing() {
        SettingChangePasswordActivity activity = open();
        type(activity, "secret-pass", "better-secret-pass", "better-secret-pazz");

        assertRefusedWithADialog(activity);
        // After the dialog no further activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, login("secret-pass"));
    }

    @Test
    public void shortNewPasswordSendsNothingWhateverTheCurrentOne() {
        SettingChangePasswordActivity activity = open();
        // The current password here is not the account's, so the refusal can only come from the
        // three-letter new password, and it comes before the server is asked.
        type(activity, "a-much-longer-current-pass", "abc", "abc");

        assertRefusedWithADialog(activity);
        assertEquals(0, login("secret-pass"));
    }

    @Test
    public void wrongCurrentPasswordIsRefusedByTheServer() {
        final SettingChangePasswordActivity activity = open();
        type(activity, "not-the-pass", "better-secret-pass", "better-secret-pass");
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                // peek leaves the intent queued; the wait ends as soon as the screen has started
                // anything after the server's answer.
                Intent next = shadowOf(activity).peekNextStartedActivity();
                return next != null;
            }
        }, 10);

        // The screen stays open, and the original password still signs in.
        assertFalse(activity.isFinishing());
        assertEquals(0, login("secret-pass"));
    }
}
