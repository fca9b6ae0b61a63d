/*
 * Runs incoming calls end to end. A phone-state broadcast goes to the app's manifest receiver. A
 * ringing call from a number saved as a contact filter makes the paired test watch vibrate and
 * move its hands to that contact's hour. Filters come either from saveContactFilter, which writes
 * the group, contact, number and hour straight into the stores, or from the contact picker, fed by
 * a ContentProvider registered under the contacts authority. Every test starts from an idle phone,
 * and every ring is followed by an idle state so the receiver sees the call end.
 */
package com.solrerio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.activity.notifications.search.contact.NotificationsSearchContactActivity;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.contact.PhoneNumber;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Incoming calls: the phone's call state broadcast reaches the app's manifest receiver, and a call
 * from a contact saved as a filter, or picked in the contact picker, reaches the stand-in watch
 * (hands to the contact's hour, a vibration); a call from another number does not.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneCallReceiverTest {
    /**
     * Contact id used in the provider rows, for the saved contact, and as the text key of its hour
     * notification.
     */
    private static final int ANA = 42;
    /**
     * A second contact id, offered only by TwoContacts.
     */
    private static final int BEN = 43;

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
        // The family's ordinal is stored on the group, and the same family's name keys the hour
        // notification below.
        group.setColor(ApiConstants.DEFAULT_COLOR);
        group.setHaptic(ApiConstants.DEFAULT_HAPTIC);
        group.setDeviceFamily(family.ordinal());
        group.setEnabled(true);
        ContactGroupManager.getInstance().saveContactGroup(group);
        Contact contact = new Contact();
        contact.setContactId(ANA);
        contact.setFirstName("Ana");
        contact.setContactGroup(group);
        // Marks the contact for calls, which is the kind of event these tests send.
        contact.setUseCall(true);
        ContactGroupManager.getInstance().saveContact(contact);
        PhoneNumber phoneNumber = new PhoneNumber();
        phoneNumber.setNumber(number);
        phoneNumber.setContact(contact);
        ContactGroupManager.getInstance().savePhoneNumber(phoneNumber);
        // The hour is keyed by the contact id as text plus the family name, the same key the
        // picker test reads back.
        AppDataProvider.getInstance().getHourNotificationProvider()
                .saveHourNotification(new HourNotification(hour, false, String.valueOf(ANA), family.name()));
    }

    /** The phone announces a call state, as the system broadcasts it to the app. */
    /** A call from (650) 555-0100 rings until the watch has vibrated once, then ends. */
    private void ringFromTheFilteredContact() {
        // The ringing number is written with punctuation and no country code, yet it must match
        // the filter saved in full international form, so matching does not depend on how the
        // number is written.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "(650) 555-0100");
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return support.watch.vibrations == 1;
            }
        }, 10);
        // Going back to idle ends the call, so the next ring starts a new one.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "(650) 555-0100");
    }

    private void phoneState(String state, String number) {
        // Sent with the application's sendBroadcast, so the manifest-declared receiver gets it;
        // idling the main looper then delivers it before this method returns.
        support.app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone's contacts as the contacts provider answers for them: Ana with one number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor's columns follow the projection the app asks for, so row values must be
            // given in that column order.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Data queries get one row for the contact, and the phone query gets only the number;
            // any other URI gets an empty cursor.
            if (uri.equals(ContactsContract.Data.CONTENT_URI)) {
                cursor.addRow(new Object[]{ANA, "Ana", "+1 650-555-0100", 1, "Ana"});
            } else if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                cursor.addRow(new Object[]{"+1 650-555-0100"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The phone's contacts: Ana and Ben, each with one number. */
    public static class TwoContacts extends Contacts {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the Data query answers here; the phone query and every other URI get an empty
            // cursor.
            if (uri.equals(ContactsContract.Data.CONTENT_URI)) {
                cursor.addRow(new Object[]{ANA, "Ana", "+1 650-555-0100", 1, "Ana"});
                cursor.addRow(new Object[]{BEN, "Ben", "+1 650-555-0101", 1, "Ben"});
            }
            return cursor;
        }
    }

    /** Opens the contact picker, taps each of the phone's contacts shown, and saves. */
    private void pickEveryContactInThePicker(final int shown) {
        // Granted before the picker opens, so its contact list can load without a permission
        // prompt.
        shadowOf(support.app).grantPermissions("android.permission.READ_CONTACTS", "android.permission.READ_PHONE_STATE",
                "android.permission.READ_SMS", "android.permission.RECEIVE_SMS", "android.permission.READ_CALL_LOG");
        // launch needs an activity to start from; the picker is then built from the intent that
        // launcher started.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationsSearchContactActivity.launch(launcher, WatchTestSupport.SERIAL, false);
        final NotificationsSearchContactActivity picker = WatchTestSupport.open(NotificationsSearchContactActivity.class,
                shadowOf(launcher).getNextStartedActivity());
        // The contact list fragment sits in the picker's content container.
        final NotificationContactsFragment contacts = (NotificationContactsFragment) picker.getSupportFragmentManager()
                .findFragmentById(com.evlaria.ble.R.id.content);
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                // Waits until the adapter holds exactly as many contacts as the provider returns.
                return contacts.adapter.getContacts().size() == shown;
            }
        }, 10);
        // A tap on each contact's row, then save: the picker closes once the contacts are saved.
        for (int i = 0; i < shown; i++) {
            contacts.presenter.showContact(contacts.adapter.getContacts().get(i));
        }
        picker.findViewById(R.id.right_button).performClick();
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return picker.isFinishing();
            }
        }, 10);
    }

    @Test
    public void callFromAContactPickedInThePickerReachesTheWatch() {
        // Registered under the contacts authority, so the picker's contact queries reach Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        pickEveryContactInThePicker(1);

        // One vibration, then the hands go to hour 1 at 30 degrees per hour: 1 × 30 = 30.
        ringFromTheFilteredContact();
        // The picker gives a contact 1 o'clock.
        assertEquals(30, support.watch.handDegrees[0]);
        assertEquals(30, support.watch.handDegrees[1]);
    }

    @Test
    public void eachContactPickedInThePickerGetsItsOwnHour() {
        Robolectric.setupContentProvider(TwoContacts.class, ContactsContract.AUTHORITY);
        pickEveryContactInThePicker(2);

        // The picker gives each contact 1 o'clock of its own.
        for (int id : new int[]{ANA, BEN}) {
            // Each contact's hour is read back by its id as text and the family name.
            HourNotification hour = AppDataProvider.getInstance().getHourNotificationProvider()
                    .getHourNotification(String.valueOf(id), MFDeviceFamily.DEVICE_FAMILY_SAM_SLIM.name());
            assertNotNull("no hour for contact " + id, hour);
            assertEquals(1, hour.getHour());
        }
    }

    @Test
    public void callFromAFilteredContactReachesTheWatchAndOtherCallersDoNot() {
        // Saved at hour 3, with the number in full international form.
        saveContactFilter("+16505550100", 3);

        // A number that differs from the filtered one only in its last digits has no filter.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+16505550199");
        // Nothing should arrive for this caller, so there is no event to wait for and a fixed wait
        // is used.
        WatchTestSupport.waitAWhile();
        // The unfiltered call is ended first so it does not overlap the filtered one.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "+16505550199");
        assertEquals("no vibration for a caller without a filter", 0, support.watch.vibrations);
        assertArrayEquals(new int[]{0, 0, 0}, support.watch.handDegrees);

        // Hour 3 at 30 degrees per hour puts both hands at 90.
        ringFromTheFilteredContact();
        // 3 o'clock on both hands.
        assertEquals(90, support.watch.handDegrees[0]);
        assertEquals(90, support.watch.handDegrees[1]);
    }
}
