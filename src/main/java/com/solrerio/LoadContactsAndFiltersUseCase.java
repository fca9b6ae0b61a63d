/*
 * Reads the contact groups and app filters stored for the active device's family and returns them
 * with their hour notifications. Groups with no contacts are skipped, and a kept group's
 * notification is keyed by its first contact's id, while every app filter is kept and keyed by its
 * type. On a normal run the callback gets onSuccess, with empty lists when nothing is stored.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the active watch family's contact groups and app filters, each paired by index with its
 * hour notification (a new, unsaved one where none is stored). Takes no request values.
 */
public class LoadContactsAndFiltersUseCase extends UseCase<UseCase.RequestValues, LoadContactsAndFiltersUseCase.ContactsAndFiltersResponse, UseCase.ErrorValue> {
    public final ContactGroupManager contactGroupManager;

    public LoadContactsAndFiltersUseCase(ContactGroupManager contactGroupManager) {
        this.contactGroupManager = Preconditions2.checkNotNull(contactGroupManager, "contactGroupManager cannot be null!");
    }

    /**
     * Four lists in two index-aligned pairs: contactItems[i] belongs to contactGroups[i] and
     * appFilterItems[i] to appFilters[i]; the lists are handed over as built.
     */
    public static final class ContactsAndFiltersResponse implements UseCase.ResponseValue {
        public final List<ContactGroup> contactGroups;
        public final List<HourNotification> contactItems;
        public final List<AppFilter> appFilters;
        public final List<HourNotification> appFilterItems;

        public ContactsAndFiltersResponse(List<ContactGroup> contactGroups, List<HourNotification> contactItems, List<AppFilter> appFilters, List<HourNotification> appFilterItems) {
            this.contactGroups = contactGroups;
            this.contactItems = contactItems;
            this.appFilters = appFilters;
            this.appFilterItems = appFilterItems;
        }

        public List<ContactGroup> getContactGroups() {
            return contactGroups;
        }

        public List<HourNotification> getContactItems() {
            return contactItems;
        }

        public List<AppFilter> getAppFilters() {
            return appFilters;
        }

        public List<HourNotification> getAppFilterItems() {
            return appFilterItems;
        }
    }

    @Override
    public void executeUseCase(UseCase.RequestValues requestValues) {
        // The family is read once and used for both lookups and every notification key, so all
        // results belong to one watch family.
        MFDeviceFamily family = DeviceHelper.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial());
        List<ContactGroup> contactGroups = new ArrayList<>();
        List<HourNotification> contactItems = new ArrayList<>();
        List<ContactGroup> storedGroups = contactGroupManager.getAllContactGroups(family);
        // A null result from either store counts as empty and leaves that pair of lists empty
        // rather than failing.
        if (storedGroups != null) {
            for (ContactGroup contactGroup : storedGroups) {
                List<Contact> contacts = contactGroup.getContacts();
                // Skipping here keeps the contact lists aligned, because a group is added only
                // together with its notification.
                if (contacts == null || contacts.isEmpty()) {
                    continue;
                }
                contactGroups.add(contactGroup);
                // Only the first contact decides the key; for a group whose first contact has id
                // 42, the lookup uses the string 42 and the family name.
                contactItems.add(hourNotificationOf(String.valueOf(contacts.get(0).getContactId()), family));
            }
        }
        List<AppFilter> appFilters = new ArrayList<>();
        List<HourNotification> appFilterItems = new ArrayList<>();
        List<AppFilter> storedFilters = AppFilterManager.getInstance().getAllAppFilters(family);
        if (storedFilters != null) {
            for (AppFilter appFilter : storedFilters) {
                appFilters.add(appFilter);
                // App filters are keyed by their type string, not by an id.
                appFilterItems.add(hourNotificationOf(appFilter.getType(), family));
            }
        }
        getUseCaseCallback().onSuccess(new ContactsAndFiltersResponse(contactGroups, contactItems, appFilters, appFilterItems));
    }

    /**
     * Returns the stored hour notification for this id and family name, or, when there is none, a
     * new one built from the same id and family name; that new one is not saved here.
     */
    static HourNotification hourNotificationOf(String id, MFDeviceFamily family) {
        HourNotification hourNotification = AppDataProvider.getInstance().getHourNotificationProvider().getHourNotification(id, family.name());
        return hourNotification != null ? hourNotification : new HourNotification(0, true, id, family.name());
    }
}
