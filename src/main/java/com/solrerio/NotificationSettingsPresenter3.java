package com.solrerio;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.AppType;
import com.portfolio.platform.data.HandAngles;
import com.portfolio.platform.data.HandAnglesSetting;
import com.portfolio.platform.data.NotificationType;
import com.portfolio.platform.model.WrapperBaseFeatureModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter for the per-contact and per-app notification settings. It keeps the last loaded hand
 * angles, contact groups and app filters, and runs every load and save through the use case
 * handler.
 */
public class NotificationSettingsPresenter3 implements NotificationPresenter {

    public static final String logTag = "hr1";
    public final GetHandAnglesUseCase getHandAnglesUseCase;
    public final UseCaseHandler useCaseHandler;
    public final ToggleAllNotificationsUseCase enableNotificationUseCase;
    public final SaveAppFilterUseCase saveAppFilterUseCase;
    public final SetContactUseCase saveContactUseCase;
    public final SaveHourUseCase saveHourUseCase;
    public final LoadContactsAndFiltersUseCase getHourNotificationsUseCase;
    public final PlayColorHandDemoUseCase playColorHandDemoUseCase;
    public PlayVibrationUseCase playVibrationUseCase;
    public final Activity activity;

    public List<ContactGroup> contactGroups;
    public List<AppFilter> appFilters;
    public HandAngles handAngles;
    public String deviceId;

    public final HandAnglesView view;

    public NotificationSettingsPresenter3(HandAnglesView view, String deviceId, Activity activity, UseCaseHandler useCaseHandler, LoadContactsAndFiltersUseCase
                                          getHourNotificationsUseCase, ToggleAllNotificationsUseCase enableNotificationUseCase, PlayColorHandDemoUseCase playColorHandDemoUseCase, SetContactUseCase saveContactUseCase, SaveAppFilterUseCase saveAppFilterUseCase,
                                          SaveHourUseCase saveHourUseCase, PlayVibrationUseCase playVibrationUseCase, GetHandAnglesUseCase getHandAnglesUseCase) {
        super();
        this.view = com.solrerio.Preconditions2.checkNotNull(view, "view cannot be null!");
        this.deviceId = com.solrerio.Preconditions2.checkNotNull(deviceId, "deviceId cannot be null!");
        this.activity = com.solrerio.Preconditions2.checkNotNull(activity, "activity cannot be null!");
        this.useCaseHandler = com.solrerio.Preconditions2.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.getHourNotificationsUseCase = com.solrerio.Preconditions2.checkNotNull(getHourNotificationsUseCase, "getHourNotifications cannot be null!");
        this.playColorHandDemoUseCase = com.solrerio.Preconditions2.checkNotNull(playColorHandDemoUseCase, "playColorHandDemo cannot be null!");
        this.enableNotificationUseCase = com.solrerio.Preconditions2.checkNotNull(enableNotificationUseCase, "enableNotification cannot be null!");
        this.saveContactUseCase = com.solrerio.Preconditions2.checkNotNull(saveContactUseCase, "saveContact cannot be null!");
        this.saveAppFilterUseCase = com.solrerio.Preconditions2.checkNotNull(saveAppFilterUseCase, "saveAppFilter cannot be null!");
        this.saveHourUseCase = com.solrerio.Preconditions2.checkNotNull(saveHourUseCase, "saveHour cannot be null!");
        this.playVibrationUseCase = com.solrerio.Preconditions2.checkNotNull(playVibrationUseCase, "playVibration cannot be null!");
        this.getHandAnglesUseCase = com.solrerio.Preconditions2.checkNotNull(getHandAnglesUseCase, "getHandAngles cannot be null!");
    }

    public void attachView() {
        this.view.setPresenter(this);
    }

    @Override
    public void fetchHandAngles() {
        MFLogger.d(logTag, "GetHandAngles");
        if (this.handAngles == null) {
            this.view.refresh();
        }

        this.useCaseHandler.execute(this.getHandAnglesUseCase, new GetHandAnglesUseCase.HandAnglesRequest(this.deviceId), new UseCase.UseCaseCallback<GetHandAnglesUseCase.HandAnglesResponse, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetHandAnglesUseCase.HandAnglesResponse response) {
                view.showError();
                MFLogger.d(logTag, "GetHandAngles success");
                handAngles = response.getHandAngles();
                view.setHandAngles(handAngles);
            }

            @Override
            public void onError(UseCase.ErrorValue error) {
                MFLogger.d(logTag, "GetHandAngles fail");
            }
        });
    }

    @Override
    public void start() {
        if(!PreferenceUtils.isNotificationSettingsShown(this.activity)) {
            PreferenceUtils.setNotificationSettingsShown(PortfolioApp.getInstance(), true);
            this.view.hideProgress();
        }

        this.loadHourNotifications();
        this.view.setVisible(PreferenceUtils.isNotificationEnabled(this.activity));
        this.playVibrationUseCase.registerReceiver();
    }

    @Override
    public void stop() {
        this.playVibrationUseCase.unregisterReceiver();
    }

    /**
     * Refills the existing contactGroups and appFilters lists in place instead of replacing them,
     * so any holder of those list references sees the new contents. A failed load leaves the
     * previous lists and the shown list unchanged.
     */
    public final void loadHourNotifications() {
        MFLogger.d(logTag, "GetHourNotifications");
        this.useCaseHandler.execute(this.getHourNotificationsUseCase, null, new UseCase.UseCaseCallback<LoadContactsAndFiltersUseCase.ContactsAndFiltersResponse, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(LoadContactsAndFiltersUseCase.ContactsAndFiltersResponse response) {
                MFLogger.d(logTag, "GetHourNotifications onSuccess");
                if(contactGroups == null) {
                    contactGroups = new ArrayList<>();
                }

                if(appFilters == null) {
                    appFilters = new ArrayList<>();
                }

                contactGroups.clear();
                contactGroups.addAll(response.getContactGroups());
                appFilters.clear();
                appFilters.addAll(response.getAppFilters());
                view.showList(buildNotificationList(response.getContactGroups(), response.getContactItems(), response.getAppFilters(), response.getAppFilterItems()), FossilDeviceSerialPatternUtil.isSamSlimOrMiniDevice(deviceId));
            }

            @Override
            public void onError(UseCase.ErrorValue error) {

            }
        });
    }

    /**
     * The result is a flat list for the view: a CONTACT header, the contact rows, an APP_FILTER
     * header, then the app rows. Both headers are always present, even when a section is empty.
     */
    public final List<Object> buildNotificationList(List<ContactGroup> contactGroups, List<HourNotification> contactItems, List<AppFilter> appFilters, List<HourNotification> appFilterItems) {
        List<Object> items = new ArrayList<>();
        items.clear();
        items.add(NotificationType.CONTACT);
        this.addContactItems(items, contactGroups, contactItems);
        items.add(NotificationType.APP_FILTER);
        this.addAppFilterItems(items, appFilters, appFilterItems);
        return items;
    }

    /**
     * Items are paired by index, so notifications must have at least as many entries as
     * contactGroups. For example, 3 groups need notifications 0 to 2, and a shorter list throws
     * IndexOutOfBoundsException.
     */
    public final void addContactItems(List<Object> items, List<ContactGroup> contactGroups, List<HourNotification> notifications) {
        if(contactGroups != null && contactGroups.size() > 0) {
            List<Object> wrappers = new ArrayList<>();
            int size = contactGroups.size();

            for(int index = 0; index < size; ++index) {
                ContactGroup group = contactGroups.get(index);
                WrapperBaseFeatureModel wrapper = new WrapperBaseFeatureModel(group, notifications.get(index));
                wrappers.add(wrapper);
            }

            items.addAll(wrappers);
            this.view.setHandsMoving(true);
        } else {
            this.view.setHandsMoving(false);
        }

    }

    /**
     * Same index pairing as the contact rows: notifications.get(index) belongs to
     * appFilters.get(index). Each filter's enabled flag is rewritten here from the current
     * preference and permission state.
     */
    public final void addAppFilterItems(List<Object> items, List<AppFilter> appFilters, List<HourNotification> notifications) {
        if(appFilters != null && appFilters.size() > 0) {
            List wrappers = new ArrayList<>();
            int size = appFilters.size();
            boolean notificationsEnabled = PreferenceUtils.isNotificationEnabled(this.activity);

            for(int index = 0; index < size; ++index) {
                AppInfoUtils.AppListItemData itemData = new AppInfoUtils.AppListItemData();
                String type = appFilters.get(index).getType();
                if(type.equals(AppType.ALL_SMS.name())) {
                    // SMS is enabled only when notifications are on and READ_SMS is granted. This
                    // cast requires the activity to be a BaseConnectedActivity.
                    appFilters.get(index).setEnabled(notificationsEnabled && ((BaseConnectedActivity)this.activity).hasPermission("android.permission.READ_SMS"));
                    itemData.type = AppType.ALL_SMS.name();
                    itemData.icon = DrawableUtils.getDrawable(this.activity, com.emporioarmani.connected.R.drawable.ic_message_app);
                } else if(type.equals(AppType.ALL_CALLS.name())) {
                    // Calls are enabled only when notifications are on and READ_PHONE_STATE is
                    // granted.
                    appFilters.get(index).setEnabled(notificationsEnabled && ((BaseConnectedActivity)this.activity).hasPermission("android.permission.READ_PHONE_STATE"));
                    itemData.type = AppType.ALL_CALLS.name();
                    itemData.icon = DrawableUtils.getDrawable(this.activity, com.emporioarmani.connected.R.drawable.ic_phone_app);
                } else {
                    // For any other type, the type string is treated as a package name. A missing
                    // package is only logged, and the row is still added.
                    if(!AppType.isInstalled(PortfolioApp.getInstance(), type)) {
                        AppLogger.debug(logTag, "App " + type + " is not installed anymore");
                    }

                    try {
                        ApplicationInfo applicationInfo = this.activity.getPackageManager().getApplicationInfo(appFilters.get(index).getType(), 0);
                        itemData.icon = this.activity.getPackageManager().getApplicationIcon(appFilters.get(index).getType());
                        itemData.label = this.activity.getPackageManager().getApplicationLabel(applicationInfo).toString();
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                WrapperBaseFeatureModel wrapper = new WrapperBaseFeatureModel(appFilters.get(index), notifications.get(index), itemData.icon);
                // Inserting at the front reverses the order, but the sort below sets the final
                // order anyway.
                wrappers.add(0, wrapper);
            }

            // This relies on WrapperBaseFeatureModel being Comparable, otherwise the sort throws
            // ClassCastException.
            Collections.sort(wrappers);
            items.addAll(wrappers);
            this.view.setLoadingVisible(true);
        } else {
            this.view.setLoadingVisible(false);
        }

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void enableNotification(boolean enabled) {
        this.useCaseHandler.execute(this.enableNotificationUseCase, new ToggleAllNotificationsUseCase.RequestValues(enabled), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue response) {
                loadHourNotifications();
            }

            @Override
            public void onError(UseCase.ErrorValue error) {
            }
        });
    }

    /**
     * Requires fetchHandAngles to have succeeded, since handAngles is still null until then.
     * position must be a valid index into the settings list.
     */
    @Override
    public void selectHandAngleSetting(final WrapperBaseFeatureModel model, int position) {
        if(!BluetoothUtils2.isBluetoothEnabled()) {
            this.view.showEmpty();
        } else {
            HandAnglesSetting setting = this.handAngles.getHandAnglesSettingList().get(position);
            // The index and the vibration flag change on the shared notification before the demo
            // runs, so saving later persists them.
            model.getNotification().setHandAnglesIndex(position);
            model.getNotification().setVibration(false);
            this.useCaseHandler.execute(this.playColorHandDemoUseCase, new PlayColorHandDemoUseCase.RequestValues(setting), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                @Override
                public void onSuccess(UseCase.ResponseValue response) {
                    MFLogger.d(logTag, "playColorHandDemo success");
                    // The setting is saved whether the demo succeeds or fails.
                    saveSetting(model);
                }

                @Override
                public void onError(UseCase.ErrorValue error) {
                    MFLogger.d(logTag, "playColorHandDemo error");
                    saveSetting(model);
                }
            });
        }
    }

    public final void saveContact(final WrapperBaseFeatureModel model) {
        ContactGroup group = (ContactGroup)model.getBaseFeatureModel();
        // Only the first contact of the group is saved. A group with no contacts throws here.
        this.useCaseHandler.execute(this.saveContactUseCase, new SetContactUseCase.RequestValues(group.getContacts().get(0)), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue response) {
                // The hour notification is saved only after the contact save succeeds. On error
                // nothing further is saved.
                saveHour(model.getNotification());
            }

            @Override
            public void onError(UseCase.ErrorValue error) {
            }
        });
    }

    public final void saveAppFilter(final WrapperBaseFeatureModel model) {
        AppFilter appFilter = (AppFilter)model.getBaseFeatureModel();
        this.useCaseHandler.execute(this.saveAppFilterUseCase, new SaveAppFilterUseCase.RequestValues(appFilter), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue response) {
                // Same chaining as saveContact: the hour is saved only when the filter save
                // succeeds.
                saveHour(model.getNotification());
            }

            @Override
            public void onError(UseCase.ErrorValue error) {
            }
        });
    }

    public final void saveHour(HourNotification notification) {
        this.useCaseHandler.execute(this.saveHourUseCase, new SaveHourUseCase.RequestValues(notification), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onError(UseCase.ErrorValue error) {
            }

            @Override
            public void onSuccess(UseCase.ResponseValue response) {
            }
        });
    }

    @Override
    public void playVibration(final WrapperBaseFeatureModel model) {
        if(!BluetoothUtils2.isBluetoothEnabled()) {
            this.view.showEmpty();
        } else {
            // In contrast to selectHandAngleSetting, this marks the notification as vibration
            // before saving.
            model.getNotification().setVibration(true);
            this.view.setCalibrating(false);
            this.useCaseHandler.execute(this.playVibrationUseCase, new PlayVibrationUseCase.RequestValues(this.deviceId, model.getNotification()), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                @Override
                public void onSuccess(UseCase.ResponseValue response) {
                    saveSetting(model);
                    view.setSaving(true);
                    view.setCalibrating(true);
                }

                // On failure the view flags are restored, but nothing is saved.
                @Override
                public void onError(UseCase.ErrorValue error) {
                    view.setCalibrating(true);
                    view.setSaving(true);
                }
            });
        }
    }

    // Saves the contact or app filter behind the item, then its hour notification
    public final void saveSetting(WrapperBaseFeatureModel model) {
        // A model holding neither a ContactGroup nor an AppFilter saves nothing, but showProgress
        // still runs.
        if(model.getBaseFeatureModel() instanceof ContactGroup) {
            this.saveContact(model);
        } else if(model.getBaseFeatureModel() instanceof AppFilter) {
            this.saveAppFilter(model);
        }

        this.view.showProgress();
    }
}
