/*
 * Saves the given hour notification through AppDataProvider's hour notification provider. It sets
 * the notifications-changed flag first and then reports success with a null response.
 */
package com.solrerio;

/**
 * Stores the hour notification of a contact or app without touching the watch.
 */
public class SaveHourUseCase extends UseCase<SaveHourUseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {

    public static final class RequestValues implements UseCase.RequestValues {
        public final HourNotification hourNotification;

        public RequestValues(HourNotification hourNotification) {
            // The only check is for null; the notification is stored as given.
            this.hourNotification = Preconditions2.checkNotNull(hourNotification, "hourNotification cannot be null!");
        }

        public HourNotification getHourNotification() {
            return hourNotification;
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        SharedPreferencesHelper.getInstance().setChangedNotifications(true);
        AppDataProvider.getInstance().getHourNotificationProvider().saveHourNotification(requestValues.getHourNotification());
        // Reached only if the save returns normally; an exception propagates past the callback.
        getUseCaseCallback().onSuccess(null);
    }
}
