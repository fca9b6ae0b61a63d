/*
 * Drives the policy-acceptance screen against the server run by OnboardingTestSupport, with a user
 * signed up before each test. The screen is opened from the intent its start method sends, and the
 * acceptance fragment's accept call is made directly. The test then polls the shared
 * PolicyAndTermsBox until a setting with the terms accepted appears. It also checks that the
 * screen finished with RESULT_OK. tearDown stops the support so its services, screens and server
 * do not carry into later tests.
 */
package com.portfolio.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.emporioarmani.connected.R;
import com.portfolio.platform.data.PolicyAndTermsBox;
import com.solrerio.PolicyAcceptanceFragment;
import com.solrerio.UserSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Accepting a changed policy stores the acceptance in the user's settings and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class NewPolicyActivityTest {
    private OnboardingTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new OnboardingTestSupport();
        support.signUp("policy@example.com", "policy-secret1");
    }

    @After
    public void tearDown() {
        support.stop();
    }

    @Test
    public void acceptingStoresTheAcceptanceAndCloses() {
        NewPolicyActivity.start(support.launcher, 2);
        NewPolicyActivity screen = support.open(NewPolicyActivity.class);
        PolicyAcceptanceFragment form = (PolicyAcceptanceFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        // The box is shared by the whole app; start from no settings read yet.
        PolicyAndTermsBox.getInstance().userSetting = null;
        form.acceptPolicy();

        // Polls for up to 10 s, idling the main looper each pass so the server's answer can be
        // delivered; a null setting or one whose terms flag is still false keeps it looping.
        long end = System.currentTimeMillis() + 10000;
        UserSetting stored;
        while ((stored = PolicyAndTermsBox.getInstance().getUserSetting()) == null || !stored.isAcceptedTos()) {
            if (System.currentTimeMillis() > end) {
                fail("the acceptance never reached the server");
            }
            OnboardingTestSupport.idle();
        }
        assertTrue(stored.isAcceptedPrivacy());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
