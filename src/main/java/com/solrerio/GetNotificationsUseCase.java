/*
 * Builds one flat list for a device. All contact groups of its family come first, in the order the
 * manager returns them, followed by all its app filters. Each row pairs its item with an hour
 * notification from hourNotificationOf, which reads from a different source depending on whether
 * the device supports hour notifications.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.WrapperBaseFeatureModel;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a device's notification settings: its family's contact groups, then its app filters,
 * each with its stored hour notification. Where none is stored a watch's row gets one that only
 * vibrates, as the notification settings list does; other devices' rows get null.
 */
public class GetNotificationsUseCase extends UseCase<GetNotificationsUseCase.RequestValues, GetNotificationsUseCase.ResponseValue, UseCase.ErrorValue> {

    public static final class RequestValues implements UseCase.RequestValues {
        public final String deviceId;

        public RequestValues(String deviceId) {
            // A null id is rejected up front, because the family lookup and support check below
            // read it directly.
            this.deviceId = Preconditions2.checkNotNull(deviceId, "deviceId cannot be null!");
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        public final List<WrapperBaseFeatureModel> notifications;

        public ResponseValue(List<WrapperBaseFeatureModel> notifications) {
            this.notifications = notifications;
        }

        public List<WrapperBaseFeatureModel> getNotifications() {
            return notifications;
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        MFDeviceFamily family = DeviceHelper.getDeviceFamily(requestValues.deviceId);
        // Decides which source hourNotificationOf uses for every row of this request.
        boolean watch = DeviceHelper.isHourNotificationSupported(requestValues.deviceId);
        List<WrapperBaseFeatureModel> notifications = new ArrayList<>();
        List<ContactGroup> contactGroups = ContactGroupManager.getInstance().getAllContactGroups(family);
        // A null result from either manager is treated as an empty list, so the response list is
        // never null.
        if (contactGroups != null) {
            for (ContactGroup contactGroup : contactGroups) {
                List<Contact> contacts = contactGroup.getContacts();
                // A group's hour notification is keyed by its first contact's id. A group with no
                // contacts gets a null hour notification on any device.
                String id = contacts == null || contacts.isEmpty() ? null : String.valueOf(contacts.get(0).getContactId());
                notifications.add(new WrapperBaseFeatureModel(contactGroup, id == null ? null : hourNotificationOf(id, family, watch)));
            }
        }
        List<AppFilter> appFilters = AppFilterManager.getInstance().getAllAppFilters(family);
        if (appFilters != null) {
            for (AppFilter appFilter : appFilters) {
                // App filters are keyed by their type string rather than by a numeric id.
                notifications.add(new WrapperBaseFeatureModel(appFilter, hourNotificationOf(appFilter.getType(), family, watch)));
            }
        }
        getUseCaseCallback().onSuccess(new ResponseValue(notifications));
    }

    private static HourNotification hourNotificationOf(String id, MFDeviceFamily family, boolean watch) {
        // Watches go through LoadContactsAndFiltersUseCase. Other devices read the stored value
        // directly, which can be null when none is stored.
        return watch ? LoadContactsAndFiltersUseCase.hourNotificationOf(id, family)
                : AppDataProvider.getInstance().getHourNotificationProvider().getHourNotification(id, family.name());
    }
}
