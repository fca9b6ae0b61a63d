/*
 * Saves one contact through ContactGroupManager and, when a colour is given, also recolours and
 * saves the contact's group. The notifications-changed flag is set first, and success is always
 * reported with a null response.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;

/**
 * Saves a contact's channels (call, SMS, email); a colour, when given, is set on its group too.
 */
public class SaveContactUseCase extends UseCase<SaveContactUseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {

    public static final class RequestValues implements UseCase.RequestValues {
        public final String deviceId;
        public final Contact contact;
        public final String color;

        /**
         * deviceId and contact must not be null; color may be null, which leaves the group colour
         * as it is.
         */
        public RequestValues(String deviceId, Contact contact, String color) {
            this.deviceId = Preconditions2.checkNotNull(deviceId, "deviceId cannot be null!");
            this.contact = Preconditions2.checkNotNull(contact, "contact cannot be null!");
            this.color = color;
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // Set before the saves, so the flag stays set even if a save throws.
        SharedPreferencesHelper.getInstance().setChangedNotifications(true);
        ContactGroupManager.getInstance().saveContact(requestValues.contact);
        ContactGroup contactGroup = requestValues.contact.getContactGroup();
        // A contact with no group keeps its colour unapplied, and no error is raised.
        if (requestValues.color != null && contactGroup != null) {
            contactGroup.setColor(requestValues.color);
            ContactGroupManager.getInstance().saveContactGroup(contactGroup);
        }
        // There is no error path; an exception from a save propagates instead of reaching the
        // callback.
        getUseCaseCallback().onSuccess(null);
    }
}
