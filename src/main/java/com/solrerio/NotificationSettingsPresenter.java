package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.shared.BaseModel;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.helper.DeviceHelper;

/**
 * Presenter for one notification entry, either an AppFilter or a contact or contact group, holding
 * the edited hour, vibration and contact channel flags until saveContact writes them out.
 */
public class NotificationSettingsPresenter implements EditNotificationPresenter {

    public static final String TAG = "au1";
    public final NotificationSettingsView view;
    public final String deviceId;
    public final BaseModel baseModel;
    public final HourNotification hourNotification;
    public final UseCaseHandler useCaseHandler;
    public final GetContactUseCase getContactUseCase;
    public final PlayHourUseCase playHourUseCase;
    public final PlayVibrationUseCase playVibrationUseCase;
    public final RemoveAppUseCase removeAppUseCase;
    public final ContactGroupUseCase removeContactUseCase;
    public final SaveHourUseCase saveHourNotificationUseCase;
    public final SaveContactUseCase saveContactUseCase;

    public Contact contact;

    public boolean useEmail;
    public boolean useCall;
    public boolean useSms;
    public boolean vibrationEnabled;
    public int hour;

    /**
     * Every collaborator is checked before it is stored, so a null argument fails here instead of
     * later inside an asynchronous callback.
     */
    public NotificationSettingsPresenter(NotificationSettingsView view, String deviceId, BaseModel baseModel, HourNotification hourNotification, UseCaseHandler useCaseHandler, GetContactUseCase getContact, PlayHourUseCase playHour, PlayVibrationUseCase playVibration, RemoveAppUseCase removeApp, ContactGroupUseCase removeContact, SaveHourUseCase saveHourNotification, SaveContactUseCase saveContact) {
        Preconditions.checkNotNull(view, "view cannot be null!");
        this.view = view;
        Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
        this.deviceId = deviceId;
        Preconditions.checkNotNull(baseModel, "baseModel cannot be null!");
        this.baseModel = baseModel;
        Preconditions.checkNotNull(hourNotification, "hourNotification cannot be null!");
        this.hourNotification = hourNotification;
        Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.useCaseHandler = useCaseHandler;
        Preconditions.checkNotNull(getContact, "getContact cannot be null!");
        this.getContactUseCase = getContact;
        Preconditions.checkNotNull(playHour, "playHour cannot be null!");
        this.playHourUseCase = playHour;
        Preconditions.checkNotNull(playVibration, "playVibration cannot be null!");
        this.playVibrationUseCase = playVibration;
        Preconditions.checkNotNull(removeApp, "removeApp cannot be null!");
        this.removeAppUseCase = removeApp;
        Preconditions.checkNotNull(removeContact, "removeContact cannot be null!");
        this.removeContactUseCase = removeContact;
        Preconditions.checkNotNull(saveHourNotification, "saveHourNotification cannot be null!");
        this.saveHourNotificationUseCase = saveHourNotification;
        Preconditions.checkNotNull(saveContact, "saveContact cannot be null!");
        this.saveContactUseCase = saveContact;
    }

    @Override
    public void refreshView() {
        this.view.showModel(this.baseModel);
    }

    public Contact getContact() {
        return this.contact;
    }

    public boolean isUseEmail() {
        return this.useEmail;
    }

    public boolean isUseCall() {
        return this.useCall;
    }

    public boolean isUseSms() {
        return this.useSms;
    }

    public boolean isVibrationEnabled() {
        return this.vibrationEnabled;
    }

    public int getHour() {
        return this.hour;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    @Override
    public void setUseEmail(boolean useEmail) {
        this.useEmail = useEmail;
    }

    @Override
    public void setUseCall(boolean useCall) {
        this.useCall = useCall;
    }

    @Override
    public void setUseSms(boolean useSms) {
        this.useSms = useSms;
    }

    public void setVibrationEnabled(boolean vibrationEnabled) {
        this.vibrationEnabled = vibrationEnabled;
    }

    public void setHourValue(int hour) {
        this.hour = hour;
    }

    public void bindView() {
        this.view.setPresenter(this);
    }

    /**
     * Bluetooth off only shows the empty state and keeps the old hour. Picking the same hour again
     * is ignored, so the device is not asked to play it twice.
     */
    @Override
    public void setHour(int hour) {
        if (!BluetoothUtils2.isBluetoothEnabled()) {
            this.view.showEmpty();
        } else if (hour != this.hour) {
            setHourValue(hour);
            // Choosing a new hour clears the vibration flag, and onSuccess pushes that cleared
            // flag to the button.
            setVibrationEnabled(false);
            MFLogger.d(TAG, "playHour: hour = " + hour);
            this.useCaseHandler.execute(this.playHourUseCase, new PlayHourUseCase.RequestValues(this.deviceId, this.hour), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {

                @Override
                public void onSuccess(UseCase.ResponseValue responseValue) {
                    MFLogger.d(NotificationSettingsPresenter.TAG, "playHour onSuccess");
                    // Reads the field when the callback runs, not the argument, so a later setHour
                    // call in the meantime shows the newer hour.
                    NotificationSettingsPresenter.this.view.showMessage(NotificationSettingsPresenter.this.hour);
                    NotificationSettingsPresenter.this.view.setButtonEnabled(NotificationSettingsPresenter.this.vibrationEnabled);
                }

                @Override
                public void onError(UseCase.ErrorValue errorValue) {
                    MFLogger.d(NotificationSettingsPresenter.TAG, "playHour onError");
                }
            });
        }
    }

    /**
     * Turning vibration on needs Bluetooth, but turning it off does not. Only a real change plays
     * the vibration on the device; otherwise the flag is just set again.
     */
    @Override
    public void setPlayVibration(boolean enabled) {
        if (!BluetoothUtils2.isBluetoothEnabled() && enabled) {
            this.view.showEmpty();
        } else if (enabled != this.vibrationEnabled) {
            setVibrationEnabled(enabled);
            MFLogger.d(TAG, "playVibration");
            this.useCaseHandler.execute(this.playVibrationUseCase, new PlayVibrationUseCase.RequestValues(this.deviceId, this.hourNotification), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {

                @Override
                public void onSuccess(UseCase.ResponseValue responseValue) {
                    MFLogger.d(NotificationSettingsPresenter.TAG, "playVibration onSuccess");
                    NotificationSettingsPresenter.this.view.setButtonEnabled(NotificationSettingsPresenter.this.vibrationEnabled);
                }

                @Override
                public void onError(UseCase.ErrorValue errorValue) {
                    MFLogger.d(NotificationSettingsPresenter.TAG, "playVibration onError");
                }
            });
            // The flag is already set before execute, so this repeat leaves the value the same.
            setVibrationEnabled(enabled);
        } else {
            setVibrationEnabled(enabled);
        }
    }

    /**
     * AppFilter models are removed through the app use case and return early. Every other model is
     * removed by its database row id as a contact group. On error the loading state stays shown
     * and the screen stays open.
     */
    @Override
    public void remove() {
        this.view.showLoading();
        if (this.baseModel instanceof AppFilter) {
            MFLogger.d(TAG, "RemoveApp");
            this.useCaseHandler.execute(this.removeAppUseCase, new RemoveAppUseCase.RequestValues((AppFilter) this.baseModel), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {

                @Override
                public void onSuccess(UseCase.ResponseValue responseValue) {
                    MFLogger.d(NotificationSettingsPresenter.TAG, "RemoveApp onSuccess");
                    NotificationSettingsPresenter.this.view.hideLoading();
                    NotificationSettingsPresenter.this.view.finish();
                }

                @Override
                public void onError(UseCase.ErrorValue errorValue) {
                    MFLogger.d(NotificationSettingsPresenter.TAG, "RemoveApp onError");
                }
            });
            return;
        }
        MFLogger.d(TAG, "RemoveContact");
        this.useCaseHandler.execute(this.removeContactUseCase, new ContactGroupUseCase.RequestValues(this.baseModel.getDbRowId()), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {

            @Override
            public void onSuccess(UseCase.ResponseValue responseValue) {
                MFLogger.d(NotificationSettingsPresenter.TAG, "RemoveContact onSuccess");
                NotificationSettingsPresenter.this.view.hideLoading();
                NotificationSettingsPresenter.this.view.finish();
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(NotificationSettingsPresenter.TAG, "RemoveContact onError");
            }
        });
    }

    /**
     * Contact models load their group only once, while contact is still null, so calling start
     * again does not reload it or overwrite edits. The device type, title and image are shown
     * right away, before the group load finishes.
     */
    @Override
    public void start() {
        MFLogger.d(TAG, "start");
        if ((this.baseModel instanceof ContactGroup) || (this.baseModel instanceof Contact)) {
            if (this.contact == null) {
                this.useCaseHandler.execute(this.getContactUseCase, new GetContactUseCase.RequestValues(this.baseModel.getDbRowId()), new UseCase.UseCaseCallback<GetContactUseCase.ResponseValue, UseCase.ErrorValue>() {

                    @Override
                    public void onSuccess(GetContactUseCase.ResponseValue responseValue) {
                        ContactGroup group = responseValue.getContactGroup();
                        // Hour and vibration come from hourNotification here too, but only after
                        // the load succeeds, so for contacts they stay at their defaults until
                        // then.
                        NotificationSettingsPresenter.this.setVibrationEnabled(NotificationSettingsPresenter.this.hourNotification.isVibrationEnabled());
                        NotificationSettingsPresenter.this.setHourValue(NotificationSettingsPresenter.this.hourNotification.getHour());
                        // Takes the first contact of the group. An empty contact list makes get(0)
                        // throw inside the callback.
                        NotificationSettingsPresenter.this.setContact(group.getContacts().get(0));
                        NotificationSettingsPresenter.this.view.setButtonEnabled(NotificationSettingsPresenter.this.vibrationEnabled);
                        NotificationSettingsPresenter.this.view.showMessage(NotificationSettingsPresenter.this.hour);
                        // The channel checkboxes are only filled in when that first entry is not
                        // null.
                        if (NotificationSettingsPresenter.this.contact != null) {
                            NotificationSettingsPresenter.this.setUseEmail(NotificationSettingsPresenter.this.contact.isUseEmail());
                            NotificationSettingsPresenter.this.setUseCall(NotificationSettingsPresenter.this.contact.isUseCall());
                            NotificationSettingsPresenter.this.setUseSms(NotificationSettingsPresenter.this.contact.isUseSms());
                            NotificationSettingsPresenter.this.view.showContact(NotificationSettingsPresenter.this.contact);
                            NotificationSettingsPresenter.this.view.setAllEnabled(NotificationSettingsPresenter.this.useEmail);
                            NotificationSettingsPresenter.this.view.setRefreshing(NotificationSettingsPresenter.this.useCall);
                            NotificationSettingsPresenter.this.view.setSwitchChecked(NotificationSettingsPresenter.this.useSms);
                        }
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                    }
                });
            }
        } else {
            // Any model that is neither a ContactGroup nor a Contact is cast to AppFilter, and its
            // settings are shown at once with no load.
            AppFilter appFilter = (AppFilter) this.baseModel;
            setVibrationEnabled(this.hourNotification.isVibrationEnabled());
            setHourValue(this.hourNotification.getHour());
            this.view.showAppFilter(appFilter);
            this.view.setButtonEnabled(this.vibrationEnabled);
            this.view.showMessage(this.hour);
        }
        this.view.showDeviceType(DeviceHelper.getDeviceFamily(this.deviceId));
        this.view.showModelSummary(this.baseModel);
        this.view.showModelDetails(this.baseModel);
    }

    @Override
    public void stop() {
        MFLogger.d(TAG, "stop");
    }

    /**
     * Saves the hour notification first. Only after that succeeds are the contact channel flags
     * saved, so a failed first step leaves the contact untouched. For AppFilter models the screen
     * closes after the first step.
     */
    @Override
    public void saveContact() {
        this.view.showLoading();
        this.hourNotification.setHour(this.hour);
        this.hourNotification.setVibrationEnabled(this.vibrationEnabled);
        this.useCaseHandler.execute(this.saveHourNotificationUseCase, new SaveHourUseCase.RequestValues(this.hourNotification), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {

            @Override
            public void onSuccess(UseCase.ResponseValue responseValue) {
                if (NotificationSettingsPresenter.this.baseModel instanceof AppFilter) {
                    NotificationSettingsPresenter.this.view.hideLoading();
                    NotificationSettingsPresenter.this.view.finish();
                    return;
                }
                MFLogger.d(NotificationSettingsPresenter.TAG, "SaveContact");
                // contact is only set by start's group load, so saving a contact before that load
                // finishes stops here after the hour is saved.
                if (NotificationSettingsPresenter.this.contact == null) {
                    NotificationSettingsPresenter.this.view.hideLoading();
                    return;
                }
                NotificationSettingsPresenter.this.contact.setUseEmail(NotificationSettingsPresenter.this.useEmail);
                NotificationSettingsPresenter.this.contact.setUseCall(NotificationSettingsPresenter.this.useCall);
                NotificationSettingsPresenter.this.contact.setUseSms(NotificationSettingsPresenter.this.useSms);
                NotificationSettingsPresenter.this.useCaseHandler.execute(NotificationSettingsPresenter.this.saveContactUseCase, new SaveContactUseCase.RequestValues(NotificationSettingsPresenter.this.deviceId, NotificationSettingsPresenter.this.contact, null), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {

                    @Override
                    public void onSuccess(UseCase.ResponseValue responseValue) {
                        MFLogger.d(NotificationSettingsPresenter.TAG, "SaveContact onSuccess");
                        NotificationSettingsPresenter.this.view.hideLoading();
                        NotificationSettingsPresenter.this.view.finish();
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(NotificationSettingsPresenter.TAG, "SaveContact onError");
                    }
                });
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(NotificationSettingsPresenter.TAG, "SaveHourNotification onError");
                NotificationSettingsPresenter.this.view.hideLoading();
            }
        });
    }
}
