package com.solrerio;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;

import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.contact.EmailAddress;
import com.solrerio.wearables.fsl.contact.PhoneNumber;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.ColorOption;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.ContactWrapper;

import java.util.List;

/**
 * Replaces the device's contact groups: each requested contact gets a fresh group, and any group
 * that is left over is deleted.
 */
public class SaveContactsUseCase extends UseCase<SaveContactsUseCase.SaveRequestValue,
        SaveContactsUseCase.SaveResponseValue, UseCase.ErrorValue> {

    public final String TAG = SaveContactsUseCase.class.getSimpleName();
    public final Context context;
    public final HourNotificationProvider hourNotificationFactory;

    public SaveContactsUseCase(Context context, HourNotificationProvider hourNotificationFactory) {
        Preconditions2.checkNotNull(context);
        this.context = context;
        this.hourNotificationFactory = hourNotificationFactory;
    }

    @Override
    public void executeUseCase(SaveRequestValue requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        boolean needUpdateNotificationFilterList = false;
        String color = null;
        HourNotification hourNotification = null;
        // Every group loaded here that does not hold a requested contact is removed at the end, so
        // the request fully replaces the stored groups.
        List<ContactGroup> allContactGroupHybrids = ContactGroupManager.getInstance()
                .getAllContactGroups(DeviceHelper.getDeviceFamily(requestValues.getDeviceId()));
        for (ContactWrapper contactWrapper : requestValues.getContactWrappers()) {
            // Any contact in the request marks the notification filter list as changed.
            needUpdateNotificationFilterList = true;
            hourNotification = null;
            // drop the existing group that already holds this contact
            boolean foundContactGroup = false;
            if (allContactGroupHybrids != null) {
                for (ContactGroup hybridContactGroup : allContactGroupHybrids) {

                    for (Contact contact : hybridContactGroup.getContacts()) {
                        // Contacts are matched only by contact id. The stored contact then takes
                        // the wrapper's place, so the saved rows keep its identity.
                        if (contact.getContactId() == contactWrapper.getContact().getContactId()) {
                            contactWrapper.setContact(contact);
                            String id = String.valueOf(contact.getContactId());
                            // An existing contact takes its hour notification from the active
                            // device's family, not from the requested device.
                            hourNotification = hourNotificationFactory.getHourNotification(id,
                                    DeviceHelper.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceId()).name());

                            foundContactGroup = true;
                            ContactGroupManager.getInstance().removeContactGroup(hybridContactGroup);
                            // The group is taken out of the list so the cleanup at the end does
                            // not remove it again. The loops break right away, which keeps the
                            // removal from disturbing the iteration.
                            allContactGroupHybrids.remove(hybridContactGroup);
                            break;
                        }
                    }

                    if (foundContactGroup) {
                        break;
                    }
                }
            }

            // create a new contact group for this contact
            ContactGroup contactGroup = new ContactGroup();
            // Both branches use the same haptic; only the colour depends on whether the device
            // uses vibration colour.
            if (DeviceHelper.usesVibrationColor(requestValues.getDeviceId())) {
                contactGroup.setColor(ColorOption.VIBRATION.name());
                contactGroup.setHaptic(ApiConstants.DEFAULT_HAPTIC);
            } else {
                contactGroup.setColor(ApiConstants.DEFAULT_COLOR);
                contactGroup.setHaptic(ApiConstants.DEFAULT_HAPTIC);
            }
            // Only the last contact's colour is reported in the response.
            color = contactGroup.getColor();
            contactGroup.setDeviceFamily(DeviceHelper.getDeviceFamily(requestValues.getDeviceId()).ordinal());
            ContactGroupManager.getInstance().saveContactGroup(contactGroup);
            Contact newContact;
            newContact = contactWrapper.getContact();
            newContact.setContactGroup(contactGroup);
            newContact.setUseCall(true);
            newContact.setUseSms(true);
            ContentResolver cr = context.getContentResolver();
            if (DeviceHelper.isHourNotificationSupported(requestValues.getDeviceId())) {
                Log.d(TAG, "Save hour notification with contact id=" + newContact.getContactId());
                // The variable is reset for each contact, so only this contact's stored
                // notification is reused.
                if (hourNotification == null) {
                    hourNotification = new HourNotification(1, false, String.valueOf(newContact.getContactId()),
                            DeviceHelper.getDeviceFamily(requestValues.getDeviceId()).name());
                }
                AppDataProvider.getInstance().getHourNotificationProvider().saveHourNotification(hourNotification);
            }
            // get email
            Cursor emailCursor = cr.query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Email.DATA},
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=" + newContact.getContactId(), null, null);
            boolean sendEmail = false;
            try {
                if (emailCursor != null) {
                    while (emailCursor.moveToNext()) {
                        // The contact is saved before its first email row, so each email address
                        // refers to a saved contact.
                        if (!sendEmail) {
                            sendEmail = true;
                            newContact.setUseEmail(true);
                            ContactGroupManager.getInstance().saveContact(newContact);
                        }

                        EmailAddress email = new EmailAddress();
                        email.setContact(newContact);
                        email.setAddress(emailCursor.getString(emailCursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)));
                        ContactGroupManager.getInstance().saveEmailAddress(email);
                    }
                }
            } catch (Exception ex) {
                MFLogger.e(TAG, "Error Inside " + TAG + ".saveContactToFSL - ex=" + ex.toString());
            } finally {
                if (emailCursor != null) {
                    emailCursor.close();
                }
            }
            // A contact with no email rows, or whose reading failed before the first row, is saved
            // with email turned off.
            if (!sendEmail) {
                newContact.setUseEmail(false);
                ContactGroupManager.getInstance().saveContact(newContact);
            }
            //get phone numbers if contact has one
            if (contactWrapper.hasPhoneNumber()) {
                Cursor phoneCursor = cr.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + newContact.getContactId(), null, null);
                try {
                    if (phoneCursor != null) {
                        while (phoneCursor.moveToNext()) {
                            PhoneNumber phoneNumber = new PhoneNumber();
                            phoneNumber.setNumber(phoneCursor.getString(phoneCursor
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                            phoneNumber.setContact(newContact);
                            ContactGroupManager.getInstance().savePhoneNumber(phoneNumber);
                        }
                    }
                } catch (Exception ex) {
                    MFLogger.e(TAG, "Error Inside " + TAG + ".saveContactToFSL - ex=" + ex.toString());
                } finally {
                    if (phoneCursor != null) {
                        phoneCursor.close();
                    }
                }
            }
        }

        // These are the groups whose contacts were not in the request.
        if (allContactGroupHybrids != null) {
            for (ContactGroup contactGroup : allContactGroupHybrids) {
                ContactGroupManager.getInstance().removeContactGroup(contactGroup);
                needUpdateNotificationFilterList = true;
            }
        }

        if (needUpdateNotificationFilterList) {
            SharedPreferencesHelper.getInstance().setChangedNotifications(true);
        }

        // Success is always reported. The colour and hour notification are null when the request
        // had no contacts.
        getUseCaseCallback().onSuccess(new SaveResponseValue(color, hourNotification));
    }

    public static final class SaveResponseValue implements UseCase.ResponseValue {

        public final String color;
        public final HourNotification hourNotification;

        public SaveResponseValue(String color, HourNotification hourNotification) {
            this.color = color;
            this.hourNotification = hourNotification;
        }

        public String getColor() {
            return color;
        }

        public HourNotification getHourNotification() {
            return hourNotification;
        }
    }

    public static final class SaveRequestValue implements UseCase.RequestValues {

        public final String deviceId;
        public final List<ContactWrapper> contactWrappers;

        public SaveRequestValue(String deviceId,
                                List<ContactWrapper> contactWrappers) {
            Preconditions2.checkNotNull(deviceId);
            this.deviceId = deviceId;
            Preconditions2.checkNotNull(contactWrappers);
            this.contactWrappers = contactWrappers;
        }

        public List<ContactWrapper> getContactWrappers() {
            return contactWrappers;
        }

        public String getDeviceId() {
            return deviceId;
        }
    }
}
