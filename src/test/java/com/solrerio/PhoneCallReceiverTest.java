package com.solrerio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.portfolio.platform.WatchTestSupport;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.contact.PhoneNumber;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Incoming calls: the phone's call state broadcast reaches the app's manifest receiver, and a call
 * from a contact saved as a filter reaches the stand-in watch (hands to the contact's hour, a
 * vibration); a call from another number does not.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneCallReceiverTest {
    private static final int ANA = 42;

    private WatchTestSupport support;

    @Before
    public void setUp() throws Exception {
        AppDataProvider.instance = null;
        support = new WatchTestSupport();
        support.signUp("phone-call@example.com");
        support.pair();
        NotificationRepository.sInstance = null;
        // The receiver remembers the last call state; start from an idle phone.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "");
    }

    @After
    public void tearDown() {
        support.stop();
    }

    /** Saves a contact with the number as an enabled filter with its hour, as the settings do. */
    private void saveContactFilter(String number, int hour) {
        MFDeviceFamily family = MFDeviceFamily.DEVICE_FAMILY_SAM_SLIM;
        ContactGroup group = new ContactGroup();
        group.setColor(ApiConstants.DEFAULT_COLOR);
        group.setHaptic(ApiConstants.DEFAULT_HAPTIC);
        group.setDeviceFamily(family.ordinal());
        group.setEnabled(true);
        ContactGroupManager.getInstance().saveContactGroup(group);
        Contact contact = new Contact();
        contact.setContactId(ANA);
        contact.setFirstName("Ana");
        contact.setContactGroup(group);
        contact.setUseCall(true);
        ContactGroupManager.getInstance().saveContact(contact);
        PhoneNumber phoneNumber = new PhoneNumber();
        phoneNumber.setNumber(number);
        phoneNumber.setContact(contact);
        ContactGroupManager.getInstance().savePhoneNumber(phoneNumber);
        AppDataProvider.getInstance().getHourNotificationProvider()
                .saveHourNotification(new HourNotification(hour, false, String.valueOf(ANA), family.name()));
    }

    /** The phone announces a call state, as the system broadcasts it to the app. */
    private void phoneState(String state, String number) {
        support.app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callFromAFilteredContactReachesTheWatchAndOtherCallersDoNot() {
        saveContactFilter("+16505550100", 3);

        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+16505550199");
        WatchTestSupport.waitAWhile();
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "+16505550199");
        assertEquals("no vibration for a caller without a filter", 0, support.watch.vibrations);
        assertArrayEquals(new int[]{0, 0, 0}, support.watch.handDegrees);

        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "(650) 555-0100");
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return support.watch.vibrations == 1;
            }
        }, 10);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "(650) 555-0100");
        // 3 o'clock on both hands.
        assertEquals(90, support.watch.handDegrees[0]);
        assertEquals(90, support.watch.handDegrees[1]);
    }
}
