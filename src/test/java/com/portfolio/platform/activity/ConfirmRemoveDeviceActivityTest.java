/*
 * Exercises the screen that removes a paired watch, end to end through WatchTestSupport. A test
 * signs an account up, links the watch's serial to it on the server and pairs it. It then clicks
 * remove and waits for the screen to finish. The result code, the app's active serial and any
 * error screen started show which path ran. Each test gets a fresh support object, stopped in
 * tearDown so the next test starts clean.
 */
package com.portfolio.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.solrerio.LinkDeviceRequest;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.model.DeviceModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Removing a watch: the server unlinks it and the phone forgets it as its active device; a watch
 * of another account stays, with an error screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmRemoveDeviceActivityTest {
    /**
     * Created before each test and stopped after it. Sign-up, pairing and the app under test all
     * go through it.
     */
    private WatchTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new WatchTestSupport();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /** Links the watch to the signed-in account on the API replacement. */
    private void linkOnServer() {
        DeviceModel device = new DeviceModel();
        device.setDeviceId(WatchTestSupport.SERIAL);
        // A one-slot array lets the anonymous callback write the outcome: -1 means no answer yet,
        // 0 means success, and anything else is the error code from onFail.
        final int[] result = {-1};
        MFNetwork.getInstance(support.app).execute(new LinkDeviceRequest(support.app, device), new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                result[0] = 0;
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                result[0] = errorCode;
            }
        });
        // Polls until either callback has filled the slot, giving up after the timeout of 10 that
        // waitUntil takes. The assert then fails with the server's error code if linking was
        // refused.
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return result[0] != -1;
            }
        }, 10);
        assertEquals("link", 0, result[0]);
    }

    private ConfirmRemoveDeviceActivity remove() {
        // The screen reads which watch to remove from the SERIAL extra.
        Intent intent = new Intent(support.app, ConfirmRemoveDeviceActivity.class).putExtra("SERIAL", WatchTestSupport.SERIAL);
        final ConfirmRemoveDeviceActivity activity = Robolectric.buildActivity(ConfirmRemoveDeviceActivity.class, intent).setup().get();
        // Clicking remove starts the unlink, and the screen finishes on either outcome. Waiting
        // for isFinishing therefore marks the end of both paths.
        activity.findViewById(R.id.btn_remove_device).performClick();
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return activity.isFinishing();
            }
        }, 10);
        return activity;
    }

    @Test
    public void removingUnlinksTheWatchAndForgetsItAsActive() throws Exception {
        // Sign-up, link, then pair: before removal, the watch is on the server under this account
        // and active on the phone.
        support.signUp("remove@example.com");
        linkOnServer();
        support.pair();

        ConfirmRemoveDeviceActivity activity = remove();

        // A successful removal returns RESULT_OK, clears the active serial and opens no further
        // screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("", support.app.getActiveDeviceSerial());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aWatchOfAnotherAccountStaysAndShowsAnError() throws Exception {
        support.signUp("owner@example.com");
        linkOnServer();
        // The watch was linked under the first account, and the second account now pairs it. The
        // unlink is therefore asked for by an account that does not hold the link.
        support.signUp("someone-else@example.com");
        support.pair();

        ConfirmRemoveDeviceActivity activity = remove();

        // The refused removal opens ErrorOnboardingActivity, reports RESULT_CANCELED and leaves
        // the serial active on the phone.
        Intent error = shadowOf(activity).getNextStartedActivity();
        assertEquals(ErrorOnboardingActivity.class.getName(), error.getComponent().getClassName());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(WatchTestSupport.SERIAL, support.app.getActiveDeviceSerial());
    }
}
