/*
 * Looks up a contact group through the ContactGroupManager singleton and reports it only if it
 * holds at least one contact.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;

/**
 * Loads a contact group by its row id, with its first contact; a missing or empty group is an
 * error.
 */
public class GetContactUseCase extends UseCase<GetContactUseCase.RequestValues, GetContactUseCase.ResponseValue, UseCase.ErrorValue> {

    public static final class RequestValues implements UseCase.RequestValues {
        /**
         * Passed unchanged to getContactGroup as the lookup key.
         */
        public final int dbRowId;

        public RequestValues(int dbRowId) {
            this.dbRowId = dbRowId;
        }

        public int getDbRowId() {
            return dbRowId;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        public final ContactGroup contactGroup;

        public ResponseValue(ContactGroup contactGroup) {
            this.contactGroup = contactGroup;
        }

        public ContactGroup getContactGroup() {
            return contactGroup;
        }

        /**
         * Returns the first contact only. executeUseCase sends a ResponseValue only for groups
         * with a non-empty list, so get(0) has an element for results built there.
         */
        public Contact getContact() {
            return contactGroup.getContacts().get(0);
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        ContactGroup contactGroup = ContactGroupManager.getInstance().getContactGroup(requestValues.getDbRowId());
        // A null group, a null list and an empty list are all errors, which keeps getContact()
        // valid. The error value is always null, so callers cannot tell these cases apart.
        if (contactGroup == null || contactGroup.getContacts() == null || contactGroup.getContacts().isEmpty()) {
            getUseCaseCallback().onError(null);
            return;
        }
        getUseCaseCallback().onSuccess(new ResponseValue(contactGroup));
    }
}
