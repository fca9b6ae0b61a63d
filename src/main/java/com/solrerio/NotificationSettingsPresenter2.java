package com.solrerio;

import android.text.TextUtils;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.shared.BaseModel;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.ColorOption;
import com.portfolio.platform.helper.DeviceHelper;

/**
 * Presenter for the notification settings of one contact, contact group or app filter on one
 * device; holds the edited toggles and color until they are applied.
 */
public class NotificationSettingsPresenter2 implements NotificationSettingsPresenterContract {
    public static final String TAG = "dt1";
    public final UseCaseHandler useCaseHandler;

    public final BaseModel baseModel;
    public ColorOption colorOption;
    public Contact contact;

    public final String deviceId;

    public final GetContactUseCase getContactUseCase;
    public boolean useCall;
    public boolean useEmail;
    public boolean useSms;
    public boolean vibration;
    public final NotificationEditColorView view;

    /**
     * Every dependency is null-checked so a miswired caller fails here rather than on first use;
     * the play, save and remove use cases are checked but not kept.
     */
    public NotificationSettingsPresenter2(NotificationEditColorView view, String deviceId, BaseModel baseModel, UseCaseHandler useCaseHandler, GetContactUseCase getContact, PlayVibrationUseCase playVibration, SaveAppFilterUseCase saveApp, SaveContactUseCase saveContact, RemoveAppUseCase removeApp, ContactGroupUseCase removeContact) {
        Preconditions.checkNotNull(view, "view cannot be null!");
        this.view = view;
        Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
        this.deviceId = deviceId;
        Preconditions.checkNotNull(baseModel, "baseModel cannot be null!");
        this.baseModel = baseModel;
        Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.useCaseHandler = useCaseHandler;
        Preconditions.checkNotNull(getContact, "getContact cannot be null!");
        this.getContactUseCase = getContact;
        Preconditions.checkNotNull(playVibration, "playVibration cannot be null!");
        Preconditions.checkNotNull(saveApp, "saveApp cannot be null!");
        Preconditions.checkNotNull(saveContact, "saveContact cannot be null!");
        Preconditions.checkNotNull(removeApp, "removeApp cannot be null!");
        Preconditions.checkNotNull(removeContact, "removeContact cannot be null!");
    }

    @Override
    public void start() {
        MFLogger.d(TAG, "start");
        // A colour already set means the state was loaded or edited before, so the stored values
        // are not reloaded over it; the device rows below are still refreshed.
        if (this.colorOption == null) {
            BaseModel model = this.baseModel;
            // Contacts and contact groups are read back from storage by row id; anything else is
            // treated as an app filter and must be one, or the cast throws.
            if ((model instanceof ContactGroup) || (model instanceof Contact)) {
                this.useCaseHandler.execute(this.getContactUseCase, new GetContactUseCase.RequestValues(this.baseModel.getDbRowId()), new UseCase.UseCaseCallback<GetContactUseCase.ResponseValue, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(GetContactUseCase.ResponseValue response) {
                        ContactGroup contactGroup = response.getContactGroup();
                        // Vibration-only and no-colour both count as vibration; any other colour
                        // leaves the flag as it was, it is never cleared here.
                        if (TextUtils.equals(contactGroup.getColor(), ColorOption.VIBRATION.name()) || TextUtils.equals(contactGroup.getColor(), ColorOption.NOCOLOR.name())) {
                            NotificationSettingsPresenter2.this.vibration = true;
                        }
                        NotificationSettingsPresenter2.this.view.showVibration(NotificationSettingsPresenter2.this.vibration);
                        // Only the first contact of the group is used; an empty contact list
                        // throws here instead of reaching the null check.
                        NotificationSettingsPresenter2.this.contact = contactGroup.getContacts().get(0);
                        if (NotificationSettingsPresenter2.this.contact != null) {
                            NotificationSettingsPresenter2.this.useEmail = NotificationSettingsPresenter2.this.contact.isUseEmail();
                            NotificationSettingsPresenter2.this.useCall = NotificationSettingsPresenter2.this.contact.isUseCall();
                            NotificationSettingsPresenter2.this.useSms = NotificationSettingsPresenter2.this.contact.isUseSms();
                            NotificationSettingsPresenter2.this.view.showContact(NotificationSettingsPresenter2.this.contact);
                            NotificationSettingsPresenter2.this.view.showUseEmail(NotificationSettingsPresenter2.this.useEmail);
                            NotificationSettingsPresenter2.this.view.showUseCall(NotificationSettingsPresenter2.this.useCall);
                            NotificationSettingsPresenter2.this.view.showUseSms(NotificationSettingsPresenter2.this.useSms);
                            // The colour is set only when a contact was found, so a null first
                            // contact leaves the colour null and a later start loads again.
                            NotificationSettingsPresenter2.this.colorOption = ColorOption.find(contactGroup.getColor());
                            NotificationSettingsPresenter2.this.view.showColorOption(NotificationSettingsPresenter2.this.deviceId, NotificationSettingsPresenter2.this.colorOption);
                        }
                    }

                    // Load failures are ignored; the view keeps whatever it showed before.
                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                    }
                });
            } else {
                AppFilter appFilter = (AppFilter) model;
                this.view.showAppFilter(appFilter);
                this.colorOption = ColorOption.find(appFilter.getColor());
                ColorOption option = this.colorOption;
                if (option == ColorOption.VIBRATION || option == ColorOption.NOCOLOR) {
                    this.vibration = true;
                }
                this.view.showVibration(this.vibration);
                this.view.showColorOption(this.deviceId, this.colorOption);
            }
        }
        // Runs on every start, loaded or not, so device features and the colour list always match
        // the current device type.
        this.view.showDeviceFeature(DeviceHelper.getDeviceFamily(this.deviceId));
        // A fresh start shows no unsaved changes, even when the values came from earlier edits.
        this.view.setSettingsChanged(false);
        this.view.showColorOptions(ColorOption.getColorOptions(DeviceHelper.getDeviceFamily(this.deviceId)));
    }

    public boolean isUseSms() {
        return this.useSms;
    }

    public boolean isVibration() {
        return this.vibration;
    }

    /**
     * Only hands this presenter to the view; no setting is saved here.
     */
    public void applySettings() {
        this.view.setPresenter(this);
    }

    public Contact getContact() {
        return this.contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public boolean isUseEmail() {
        return this.useEmail;
    }

    public void setUseEmail(boolean useEmail) {
        this.useEmail = useEmail;
    }

    public boolean isUseCall() {
        return this.useCall;
    }

    public void setUseCall(boolean useCall) {
        this.useCall = useCall;
    }

    public void setUseSms(boolean useSms) {
        this.useSms = useSms;
    }

    public ColorOption getColorOption() {
        return this.colorOption;
    }

    public void setColorOption(ColorOption colorOption) {
        this.colorOption = colorOption;
    }

    public void setVibration(boolean vibration) {
        this.vibration = vibration;
    }
}
