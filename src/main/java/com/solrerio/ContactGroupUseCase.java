package com.solrerio;

import com.solrerio.wearables.fsl.contact.ContactGroup;

/**
 * Deletes the contact group with the given id and marks notification settings as changed.
 */
public class ContactGroupUseCase extends UseCase<ContactGroupUseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {
    public final String TAG = ContactGroupUseCase.class.getSimpleName();
    public final ContactGroupManager repository;

    public static final class RequestValues implements UseCase.RequestValues {
        public final int groupId;

        public RequestValues(int i) {
            this.groupId = i;
        }

        public int getGroupId() {
            return this.groupId;
        }
    }

    public ContactGroupUseCase(ContactGroupManager contactGroupManager) {
        Preconditions2.checkNotNull(contactGroupManager);
        this.repository = contactGroupManager;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        AppLogger.debug(this.TAG, "executeUseCase");
        int groupId = requestValues.getGroupId();
        ContactGroup contactGroup = this.repository.getContactGroup(groupId);
        // A missing group is not an error: the changed flag is still set and success is still
        // reported.
        if (contactGroup != null) {
            this.repository.removeContactGroup(contactGroup);
        }
        // Set even when nothing was removed, so notification settings are treated as changed on
        // every call.
        SharedPreferencesHelper.getInstance().setChangedNotifications(true);
        getUseCaseCallback().onSuccess(null);
    }
}
