/*
 * Reads one contact's hour notification for the currently active device's family from the app data
 * provider, and builds a default when none exists.
 */
package com.solrerio;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;

/**
 * Loads the hour notification of one contact on the active watch's family; a contact with none
 * stored gets a new one (no hour, vibration on) that is not saved yet.
 */
public class GetHourUseCase extends UseCase<GetHourUseCase.RequestValues, GetHourUseCase.ResponseValue, UseCase.ErrorValue> {

    public static final class RequestValues implements UseCase.RequestValues {
        /**
         * Numeric contact id. It is turned into a string below because the hour notification
         * lookup takes a string key.
         */
        public final int contactId;

        public RequestValues(int contactId) {
            this.contactId = contactId;
        }

        public int getContactId() {
            return contactId;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        public final HourNotification hourNotification;

        public ResponseValue(HourNotification hourNotification) {
            this.hourNotification = hourNotification;
        }

        public HourNotification getHourNotification() {
            return hourNotification;
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        String id = String.valueOf(requestValues.getContactId());
        // The family comes from the active device, not from the request, so switching devices
        // changes which notification is found for the same contact.
        String family = DeviceHelper.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceId()).name();
        HourNotification hourNotification = AppDataProvider.getInstance().getHourNotificationProvider().getHourNotification(id, family);
        if (hourNotification == null) {
            // Only the returned object is new. Nothing here writes it back to the provider, so
            // each later call builds another default until one is saved elsewhere.
            hourNotification = new HourNotification(0, true, id, family);
        }
        // Both paths succeed; this use case never reports onError.
        getUseCaseCallback().onSuccess(new ResponseValue(hourNotification));
    }
}
