package com.solrerio;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.shared.BaseModel;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.HandAngles;
import com.portfolio.platform.data.HandAnglesSetting;

/**
 * Edits one contact's notification: hour, vibration, call, SMS and email settings, all pushed
 * through use cases.
 */
public class ContactNotificationPresenter implements ContactNotificationContract {
    public static final String TAG;
    public Activity activity;
    public BaseModel baseModel;
    public Contact contact;
    public int dbRowId;
    public SetContactUseCase saveContactUseCase;
    public SyncContactsUseCase removeContactUseCase;
    public String deviceId;
    public GetContactUseCase getContactUseCase;
    public GetHourUseCase getHourUseCase;
    public GetHandAnglesSettingUseCase getHandAnglesSettingUseCase;
    public GetHandAnglesUseCase getHandAnglesUseCase;
    public HandAngles handAngles;
    public HandAnglesSetting handAnglesSetting;
    public HourNotification hourNotification;
    public HourNotificationUseCase setHourUseCase;
    public PlayVibrationUseCase setVibrationUseCase;
    public SaveHourUseCase saveHourUseCase;
    public SharedPreferencesHelper sharedPreferences;
    public UseCaseHandler useCaseHandler;
    public ContactNotificationView view;

    static {
        // Log tag used by every MFLogger call in this class.
        TAG = "as1";
    }

    /**
     * Every argument is null-checked, so construction fails fast on a missing dependency.
     */
    public ContactNotificationPresenter(ContactNotificationView view, BaseModel baseModel, String deviceId, UseCaseHandler useCaseHandler, SharedPreferencesHelper sharedPreferencesUtils, GetHourUseCase getHour, HourNotificationUseCase setHour, PlayVibrationUseCase setVibration, GetContactUseCase getContact, SetContactUseCase saveContact, SyncContactsUseCase removeContact, SaveHourUseCase saveHour, GetHandAnglesUseCase getHandAngles, GetHandAnglesSettingUseCase getHandAnglesSetting, PlayColorHandDemoUseCase playColorDemo, Activity activity) {
        Preconditions2.checkNotNull(view, "view cannot be null!");
        this.view = view;
        Preconditions2.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.useCaseHandler = useCaseHandler;
        Preconditions2.checkNotNull(sharedPreferencesUtils, "sharePreferencesUtils cannot be null!");
        this.sharedPreferences = sharedPreferencesUtils;
        Preconditions2.checkNotNull(deviceId, "deviceId cannot be null!");
        this.deviceId = deviceId;
        Preconditions2.checkNotNull(getHour, "getHour cannot be null!");
        this.getHourUseCase = getHour;
        Preconditions2.checkNotNull(setHour, "setHour cannot be null!");
        this.setHourUseCase = setHour;
        Preconditions2.checkNotNull(setVibration, "setVibration cannot be null!");
        this.setVibrationUseCase = setVibration;
        Preconditions2.checkNotNull(baseModel, "baseModel cannot be null!");
        this.baseModel = baseModel;
        Preconditions2.checkNotNull(getContact, "getContact cannot be null!");
        this.getContactUseCase = getContact;
        Preconditions2.checkNotNull(saveContact, "saveContact cannot be null!");
        this.saveContactUseCase = saveContact;
        Preconditions2.checkNotNull(removeContact, "removeContact cannot be null!");
        this.removeContactUseCase = removeContact;
        Preconditions2.checkNotNull(saveHour, "saveHour cannot be null!");
        this.saveHourUseCase = saveHour;
        Preconditions2.checkNotNull(getHandAngles, "getHandAnglesSetting cannot be null!");
        this.getHandAnglesUseCase = getHandAngles;
        Preconditions2.checkNotNull(getHandAnglesSetting, "getHandAnglesSetting cannot be null!");
        this.getHandAnglesSettingUseCase = getHandAnglesSetting;
        // The color demo use case is only checked, not kept.
        Preconditions2.checkNotNull(playColorDemo, "playColorDemo cannot be null!");
        Preconditions2.checkNotNull(activity, "activity cannot be null!");
        this.activity = activity;
    }

    /**
     * Needs contact to be set, so it runs only after the contact has loaded in start.
     */
    public final void loadHour() {
        this.useCaseHandler.execute(this.getHourUseCase, new GetHourUseCase.RequestValues(this.contact.getContactId()), new UseCase.UseCaseCallback<GetHourUseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetHourUseCase.ResponseValue responseValue) {
                hourNotification = responseValue.getHourNotification();
                // Settings need both hand angles and the hour; whichever of the two arrives last
                // triggers loadSettings.
                if (handAngles != null) {
                    loadSettings();
                }
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {}
        });
    }

    public final void loadSettings() {
        MFLogger.d(TAG, "getSettings");
        this.useCaseHandler.execute(this.getHandAnglesSettingUseCase, new GetHandAnglesSettingUseCase.RequestValues(this.handAngles, this.hourNotification), new UseCase.UseCaseCallback<GetHandAnglesSettingUseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetHandAnglesSettingUseCase.ResponseValue responseValue) {
                MFLogger.d(TAG, "getSettings success");
                handAnglesSetting = responseValue.getHandAnglesSetting();
                // Missing names become empty, so the shown name is never "null"; with both missing
                // it is a single space.
                String firstName = contact.getFirstName() != null ? contact.getFirstName() : "";
                String lastName = contact.getLastName() != null ? contact.getLastName() : "";
                view.showContactName(firstName + " " + lastName);
                updateViews();
                // hourNotification must already be set; that holds because this runs only after
                // loadHour succeeded.
                view.showHourSetting(hourNotification.getHour(), hourNotification.isVibrationOn());
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(TAG, "getSettings error");
            }
        });
    }

    public final void saveHour() {
        // The view closes only after a successful save; on failure it stays open.
        this.useCaseHandler.execute(this.saveHourUseCase, new SaveHourUseCase.RequestValues(this.hourNotification), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue responseValue) {
                view.close();
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {}
        });
    }

    public final void updateViews() {
        this.view.prepareViews();
        // The second argument is whether the contact has any email address.
        this.view.showEmailSetting(this.contact.isUseEmail(), this.contact.getEmailAddresses().size() != 0);
        this.view.showCallSetting(this.contact.isUseCall(), ContactUtils.isContactEmpty(this.contact));
        this.view.showSmsSetting(this.contact.isUseSms(), ContactUtils.isContactEmpty(this.contact));
    }

    @Override
    public void onActivityBackPressed() {
        // Saving the contact comes first, and the hour is saved only if that succeeds, which then
        // closes the view.
        this.useCaseHandler.execute(this.saveContactUseCase, new SetContactUseCase.RequestValues(this.contact), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue responseValue) {
                saveHour();
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {}
        });
    }

    @Override
    public void onOffVibrationClicked() {
        // Computed before the Bluetooth check, but nothing is changed when Bluetooth is off.
        boolean vibrationOn = !this.hourNotification.isVibrationOn();
        if (!BluetoothUtils2.isBluetoothEnabled()) {
            this.view.showBluetoothRequired();
            return;
        }
        this.hourNotification.setVibrationOn(vibrationOn);
        // Disabled until the device call returns, blocking repeated toggles; both callbacks
        // re-enable it.
        this.view.setVibrationButtonEnabled(false);
        this.useCaseHandler.execute(this.setVibrationUseCase, new PlayVibrationUseCase.RequestValues(this.deviceId, this.hourNotification), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue responseValue) {
                view.showHourSetting(hourNotification.getHour(), hourNotification.isVibrationOn());
                view.setVibrationButtonEnabled(true);
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                view.showHourSetting(hourNotification.getHour(), hourNotification.isVibrationOn());
                view.setVibrationButtonEnabled(true);
            }
        });
    }

    @Override
    public void onHourChanged(int hour) {
        // Marked as changed even when Bluetooth is off and the hour is not applied.
        this.sharedPreferences.setChangedNotifications(true);
        if (!BluetoothUtils2.isBluetoothEnabled()) {
            this.view.showBluetoothRequired();
            return;
        }
        this.hourNotification.setHour(hour);
        this.useCaseHandler.execute(this.setHourUseCase, new HourNotificationUseCase.RequestValues(this.deviceId, this.hourNotification), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onError(UseCase.ErrorValue errorValue) {}

            @Override
            public void onSuccess(UseCase.ResponseValue responseValue) {}
        });
    }

    @Override
    public void getHandAngles() {
        this.useCaseHandler.execute(this.getHandAnglesUseCase, new GetHandAnglesUseCase.HandAnglesRequest(this.deviceId), new UseCase.UseCaseCallback<GetHandAnglesUseCase.HandAnglesResponse, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetHandAnglesUseCase.HandAnglesResponse responseValue) {
                MFLogger.d(TAG, "GetHandAngles success");
                handAngles = responseValue.getHandAngles();
                // Hour and hand angles load concurrently; this side proceeds only if the hour is
                // already known.
                if (hourNotification != null) {
                    loadSettings();
                }
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(TAG, "GetHandAngles error");
            }
        });
    }

    @Override
    public void onCallChecked(boolean enabled) {
        // Call alerts need phone-state permission; without it, permission is requested and the
        // setting stays unchanged.
        if (enabled && DrawableUtils.checkSelfPermission(this.activity, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.requestPermissions(this.activity, new String[]{"android.permission.READ_PHONE_STATE"}, 1000);
            return;
        }
        this.contact.setUseCall(enabled);
        this.view.onSettingChanged();
    }

    public final boolean isNotificationListenerEnabled() {
        // The secure setting lists enabled notification listeners; a null value means none are
        // enabled.
        String string = Settings.Secure.getString(this.activity.getContentResolver(), "enabled_notification_listeners");
        String packageName = this.activity.getPackageName();
        // A substring match, so any listener whose entry contains this package name counts.
        return string != null && string.contains(packageName);
    }

    @Override
    public void onRemoveContact() {
        this.useCaseHandler.execute(this.removeContactUseCase, new SyncContactsUseCase.RequestValues(this.dbRowId), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onError(UseCase.ErrorValue errorValue) {}

            @Override
            public void onSuccess(UseCase.ResponseValue responseValue) {}
        });
    }

    @Override
    public void onSmsChecked(boolean enabled) {
        // Checks three permissions, but only the two SMS ones are requested when some are missing.
        String[] permissions = {"android.permission.READ_PHONE_STATE", "android.permission.READ_SMS", "android.permission.RECEIVE_SMS"};
        // Turning SMS off never needs permissions.
        if (!enabled || !PermissionUtils.hasMissingPermissions(this.activity, permissions)) {
            this.contact.setUseSms(enabled);
            this.view.onSettingChanged();
            return;
        }
        PermissionUtils.requestPermissions(this.activity, new String[]{"android.permission.READ_SMS", "android.permission.RECEIVE_SMS"}, 1001);
    }

    public void setupListeners() {
        MFLogger.d(TAG, "setupListeners");
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        BaseModel model = this.baseModel;
        // Contacts and groups are loaded by database row id; other models load nothing.
        if (!(model instanceof ContactGroup) && !(model instanceof Contact)) {
            // Any other model is expected to be an app filter; nothing is loaded for it.
            AppFilter appFilter = (AppFilter) model;
        } else {
            this.dbRowId = this.baseModel.getDbRowId();
            this.useCaseHandler.execute(this.getContactUseCase, new GetContactUseCase.RequestValues(this.dbRowId), new UseCase.UseCaseCallback<GetContactUseCase.ResponseValue, UseCase.ErrorValue>() {
                @Override
                public void onSuccess(GetContactUseCase.ResponseValue responseValue) {
                    contact = responseValue.getContact();
                    // Starts the hour load, which needs contact, so it runs only after the contact
                    // is set.
                    loadHour();
                    String firstName = contact.getFirstName() != null ? contact.getFirstName() : "";
                    String lastName = contact.getLastName() != null ? contact.getLastName() : "";
                    view.showContactName(firstName + " " + lastName);
                    updateViews();
                }

                @Override
                public void onError(UseCase.ErrorValue errorValue) {}
            });
        }
        // Runs for every model type, whether or not a contact was loaded.
        this.setHourUseCase.registerReceiver();
        this.setVibrationUseCase.registerReceiver();
    }

    @Override
    public void onEmailChecked(boolean isUseEmail) {
        // Email alerts rely on notification-listener access; without it the setting is left alone.
        if (!isNotificationListenerEnabled()) {
            this.view.showNotificationAccessRequired();
            return;
        }
        this.contact.setUseEmail(isUseEmail);
        this.view.onSettingChanged();
    }
}
