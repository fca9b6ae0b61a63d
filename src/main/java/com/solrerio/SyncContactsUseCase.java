package com.solrerio;

import com.solrerio.wearables.fsl.contact.ContactGroup;

/**
 * Deletes the contact group for the given id and reports success with a null response.
 */
public class SyncContactsUseCase extends com.solrerio.UseCase<com.solrerio.SyncContactsUseCase.RequestValues, com.solrerio.UseCase.ResponseValue, com.solrerio.UseCase.ErrorValue> {

    public static final class RequestValues implements com.solrerio.UseCase.RequestValues {
        public final int contactId;

        public RequestValues(int contactId) {
            this.contactId = contactId;
        }

        public int getContactId() {
            return this.contactId;
        }
    }

    @Override
    public void executeUseCase(com.solrerio.SyncContactsUseCase.RequestValues requestValues) {
        // The changed flag is set before removal, so it stays set even if the removal below
        // throws.
        com.solrerio.SharedPreferencesHelper.getInstance().setChangedNotifications(true);
        ContactGroup contactGroup = com.solrerio.ContactGroupManager.getInstance().getContactGroup(requestValues.getContactId());
        com.solrerio.ContactGroupManager.getInstance().removeContactGroup(contactGroup);
        // Success is reported even when no group matched the id; the returned group goes straight
        // to removal unchecked.
        getUseCaseCallback().onSuccess(null);
    }
}
