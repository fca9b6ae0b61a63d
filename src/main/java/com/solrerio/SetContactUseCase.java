package com.solrerio;

import com.solrerio.wearables.fsl.contact.Contact;

public class SetContactUseCase extends UseCase<SetContactUseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {

    public static final class RequestValues implements UseCase.RequestValues {
        public final Contact contact;

        public RequestValues(Contact contact) {
            this.contact = contact;
        }

        public Contact getContact() {
            return contact;
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // Notifications are marked as changed before the contact is saved.
        SharedPreferencesHelper.getInstance().setChangedNotifications(true);
        ContactGroupManager.getInstance().saveContact(requestValues.getContact());
        // Always reports success with no response value. Exceptions thrown by the save propagate
        // to the caller.
        getUseCaseCallback().onSuccess(null);
    }
}
