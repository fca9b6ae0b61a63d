package com.solrerio;

import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.contact.EmailAddress;
import com.solrerio.wearables.fsl.contact.PhoneNumber;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Null-checking wrapper around the contact provider. getInstance is not synchronized, so
 * concurrent first calls may create two instances.
 */
public class ContactGroupManager {
    public static final String TAG = "r42";
    public static ContactGroupManager instance;

    public static ContactGroupManager getInstance() {
        if (instance == null) {
            instance = new ContactGroupManager();
        }
        return instance;
    }

    public void saveContactGroup(ContactGroup contactGroup) {
        if (contactGroup != null) {
            AppDataProvider.getInstance().getContactProvider().saveContactGroup(contactGroup);
            return;
        }
        MFLogger.d(TAG, "Inside " + TAG + " .saveContactGroup, inputted contact group object should be not NULL.");
    }

    public List<ContactGroup> getContactGroupsMatchingSms(String phoneNumber, MFDeviceFamily deviceFamily) {
        List<ContactGroup> contactGroups = new ArrayList();
        // Null arguments give an empty list instead of a query; callers never get null back.
        if (!(phoneNumber == null || deviceFamily == null)) {
            contactGroups = AppDataProvider.getInstance().getContactProvider().getContactGroupsMatchingSms(phoneNumber, deviceFamily.ordinal());
            if (contactGroups == null) {
                return new ArrayList();
            }
        }
        return contactGroups;
    }

    public List<ContactGroup> getContactGroupsMatchingIncomingCall(String phoneNumber, MFDeviceFamily deviceFamily) {
        List<ContactGroup> contactGroups = new ArrayList();
        if (!(phoneNumber == null || deviceFamily == null)) {
            contactGroups = AppDataProvider.getInstance().getContactProvider().getContactGroupsMatchingIncomingCall(phoneNumber, deviceFamily.ordinal());
            if (contactGroups == null) {
                return new ArrayList();
            }
        }
        return contactGroups;
    }

    public List<ContactGroup> getAllContactGroups(MFDeviceFamily deviceFamily) {
        if (deviceFamily == null) {
            return new ArrayList();
        }
        // Unlike the other lookups, the provider result is returned as is and may be null.
        List<ContactGroup> contactGroups = AppDataProvider.getInstance().getContactProvider().getAllContactGroups();
        if (contactGroups == null) {
            return null;
        }
        List<ContactGroup> familyGroups = new ArrayList();
        for (ContactGroup contactGroup : contactGroups) {
            if (contactGroup.getDeviceFamily() == deviceFamily.ordinal()) {
                familyGroups.add(contactGroup);
            }
        }
        return familyGroups;
    }

    public ContactGroup getContactGroup(int contactGroupId) {
        return AppDataProvider.getInstance().getContactProvider().getContactGroup(contactGroupId);
    }

    public void removeContactGroup(ContactGroup contactGroup) {
        if (contactGroup != null) {
            AppDataProvider.getInstance().getContactProvider().removeContactGroup(contactGroup);
            // Reads the first contact after the group is removed; an empty contact list
            // reaches the log branch.
            if (!contactGroup.getContacts().isEmpty() && ((Contact) contactGroup.getContacts().get(0)) != null) {
                // Notification entries are keyed by contact id text and the active device's family
                // name.
                AppDataProvider.getInstance().getHourNotificationProvider().removeContact(String.valueOf(contactGroup.getContacts().get(0).getContactId()), DeviceHelper.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceId()).name());
                return;
            }
            MFLogger.d(TAG, "Inside " + TAG + " .removeContactGroup, exist contact group without any contact????");
            return;
        }
        MFLogger.d(TAG, "Inside " + TAG + " .removeContactGroup, inputted contact group object should be not NULL.");
    }

    public void saveContact(Contact contact) {
        if (contact != null) {
            AppDataProvider.getInstance().getContactProvider().saveContact(contact);
        }
    }

    public void savePhoneNumber(PhoneNumber phoneNumber) {
        if (phoneNumber != null) {
            AppDataProvider.getInstance().getContactProvider().savePhoneNumber(phoneNumber);
        }
    }


    public void saveEmailAddress(EmailAddress emailAddress) {
        if (emailAddress != null) {
            AppDataProvider.getInstance().getContactProvider().saveEmailAddress(emailAddress);
        }
    }

    public List<ContactGroup> getContactGroupsMatchingEmail(String email, MFDeviceFamily deviceFamily) {
        List<ContactGroup> contactGroups = new ArrayList();
        if (!(email == null || deviceFamily == null)) {
            contactGroups = AppDataProvider.getInstance().getContactProvider().getContactGroupsMatchingEmail(email, deviceFamily.ordinal());
            if (contactGroups == null) {
                return new ArrayList();
            }
        }
        return contactGroups;
    }
}
