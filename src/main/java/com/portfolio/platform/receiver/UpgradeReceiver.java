package com.portfolio.platform.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solrerio.AlarmHelper;
import com.solrerio.ActivityGoalHelper;
import com.solrerio.AnalyticsTracker;
import com.solrerio.AppComponent;
import com.solrerio.AppDataProvider;
import com.solrerio.DeviceLinkHelper;
import com.solrerio.DeviceProvider;
import com.solrerio.HourNotification;
import com.solrerio.HourNotificationProvider;
import com.solrerio.ImageLoader;
import com.solrerio.MappingStore;
import com.solrerio.NotificationHelper;
import com.solrerio.PreferenceUtils;
import com.solrerio.SharedPreferencesHelper;
import com.solrerio.SharedPreferencesManager;
import com.solrerio.WatchSettingsManager;
import com.solrerio.cloudimagelib.Constants;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.ColorOption;
import com.portfolio.platform.data.source.AlarmsDataSource;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.data.source.MappingsDataSource;
import com.portfolio.platform.data.source.MappingsRepository;
import com.portfolio.platform.enums.DefaultMappingSet;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.enums.SupportedFeature;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.utils.VersionFeatureUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Runs one-off data migrations after an app upgrade. Each block is gated on the stored data
 * version and/or the previous version name, so it only acts for installs coming from older
 * releases.
 */
public class UpgradeReceiver extends BroadcastReceiver {
    public static final String TAG = UpgradeReceiver.class.getSimpleName();

    public AlarmsRepository alarmsRepository;

    public SharedPreferencesManager upgradeFlags;

    public MappingsRepository mappingsRepository;

    public MappingSetRepository mappingSetRepository;

    public Context context;

    public UpgradeReceiver() {
        PortfolioApp.getInstance().getAppComponent().injectUpgradeReceiver(this);
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int lastDataVersion =
                SharedPreferencesHelper.getInstance()
                        .getInt("KEY_USER_LAST_DATA_VERSION", -1);
        String preVersion = PreferenceUtils.getLastAppVersionName(PortfolioApp.getInstance());
        MFLogger.d(TAG, "Inside " + TAG + ".onReceive - lastDataVersion=" + lastDataVersion + ", currentVersion=7");
        // Only installs that recorded data version 1 take this branch. A value of -1 means no
        // version was stored, and the check excludes it.
        if (lastDataVersion > 0 && lastDataVersion < 2) {
            SharedPreferencesHelper.getInstance().putBoolean("key_is_fresh_install", false);
            if (MFProfile.getInstance().getCurrentUser() != null) {
                SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance();
                if (sharedPreferencesHelper.getBoolean("analyticEnabled", false)) {
                    AnalyticsTracker.getInstance(PortfolioApp.getInstance()).setEnabled(true);
                }
                // The flag is cleared whether or not it was set, so this carry-over runs at most
                // once per user.
                sharedPreferencesHelper.putBoolean("analyticEnabled", false);
            }
        }

        String version = VersionFeatureUtils.getBrandVersion(PortfolioApp.getInstance().getBrand(),
                VersionFeatureUtils.ReleaseVersion.JANUARY_25_2017);
        // For a previous version older than the brand's release of that date, push notifications
        // are turned off and the link-feature state is re-saved under the active serial.
        if (ActivityGoalHelper.compareVersions(preVersion, version) < 0) {
            SharedPreferencesHelper.getInstance().setPushNotificationsEnabled(false);
            String activeSerial = PortfolioApp.getInstance().getActiveDeviceSerial();
            SharedPreferencesHelper.getInstance().setEnableLinkFeature(SharedPreferencesHelper.getInstance().getEnableLinkFeatures(), activeSerial);
        } else {
            SharedPreferencesHelper.getInstance().setPushNotificationsEnabled(true);
        }

        // Covers stored data versions 1 and 2. The refresh runs before the load so that getAlarms
        // returns fresh data rather than a cached list.
        if (lastDataVersion > 0 && lastDataVersion < 3) {
            // Refresh list alarm
            alarmsRepository.refreshAlarms();
            alarmsRepository.getAlarms(new AlarmsDataSource.LoadAlarmsCallback() {
                @Override
                public void onAlarmsLoaded(List<Alarm> alarms) {
                    List<Alarm> activeAlarms = new ArrayList<>();
                    for (Alarm alarm : alarms) {
                        if (alarm.isActive()) {
                            activeAlarms.add(alarm);
                        }
                    }
                    // Only active alarms are kept and saved before rescheduling. Inactive alarms
                    // are dropped from the saved list.
                    PortfolioApp.getInstance().saveAlarms(activeAlarms);
                    // This uses the injected context field, not the onReceive parameter.
                    AlarmHelper.rescheduleAlarms(UpgradeReceiver.this.context);
                }

                @Override
                public void onDataNotAvailable() {

                }
            });
        }
        // This also runs when no version was stored (-1), so fresh installs go through it too.
        // Reading every hour notification after upgradeDatabase forces the hour-notification
        // schema to move from version 1 to version 2.
        if (lastDataVersion < 7) {
            MFLogger.d(TAG, "Trick to force hour notification db upgrade from 1 to 2 version.");
            ((BaseDbProvider) AppDataProvider.getInstance().getHourNotificationProvider()).databaseHelper.getWritableDatabase();
            AppDataProvider.getInstance().getHourNotificationProvider().getAllHourNotifications();
        }

        // Skagen only. Runs for data versions 1 to 3, or for a previous version below 1.3.0. Group
        // and filter colours are copied onto the hour notification for the active device's family.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.SKAGEN
                && (lastDataVersion > 0 && lastDataVersion < 4 || ActivityGoalHelper.compareVersions(preVersion, "1.3.0") < 0)) {
            MFLogger.d(TAG, "Migrate notification color - preVersion = " + preVersion);
            AppDataProvider appDataProvider = AppDataProvider.getInstance();
            List<ContactGroup> contactGroupList = appDataProvider.getContactProvider().getAllContactGroups();
            HourNotificationProvider hourNotificationRepo = appDataProvider.getHourNotificationProvider();
            //contacts color
            if (contactGroupList != null && contactGroupList.size() > 0) {
                MFLogger.d(TAG, "Migrate notification color - Contacts");
                for (ContactGroup contactGroup : contactGroupList) {
                    List<Contact> contacts = contactGroup.getContacts();
                    if (contacts != null && contacts.size() > 0) {
                        // Each contact group is keyed by its first contact's id. Any further
                        // contacts in the group get no separate entry.
                        HourNotification hourNotification = hourNotificationRepo.getHourNotification(String.valueOf(contacts.get(0).getContactId()), DeviceHelper.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial()).name());
                        ColorOption colorOption = ColorOption.find(contactGroup.getColor());
                        MFLogger.d(TAG, "Migrate contacts.get(0).getContactId() =  " + contacts.get(0).getContactId() + " ColorOption = " + colorOption.name());
                        NotificationHelper.applyWatchColor(hourNotification, colorOption);
                    }
                }
            }
            //appfilters color
            List<AppFilter> appFilters = appDataProvider.getAppFilterProvider().getAllAppFilters();
            if (appFilters != null && appFilters.size() > 0) {
                MFLogger.d(TAG, "Migrate notification color - AppFilters");
                for (AppFilter appFilter : appFilters) {
                    HourNotification hourNotification = AppDataProvider.getInstance().getHourNotificationProvider().getHourNotification(appFilter.getType(), DeviceHelper.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial()).name());
                    ColorOption colorOption = ColorOption.find(appFilter.getColor());
                    MFLogger.d(TAG, "Migrate appFilter.getType() " + appFilter.getType() + " ColorOption = " + colorOption.name());
                    NotificationHelper.applyWatchColor(hourNotification, colorOption);
                }
            }
        }
        // Runs only when the previous version is below the release that added number
        // notifications. Each stored count is shifted up by one.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.SKAGEN
                && ActivityGoalHelper.compareVersions(SupportedFeature.SUPPORTED_NUMBER_NOTIFICATION.getSupportedVersion(), preVersion) > 0
                && SupportedFeature.isSupportedNumberNotification()) {
            MFLogger.d(TAG, "Migrate notification number - preVersion = " + preVersion);
            HourNotificationProvider hourNotificationRepo = AppDataProvider.getInstance().getHourNotificationProvider();
            List<HourNotification> hourNotifications = hourNotificationRepo.getAllHourNotifications();
            if (hourNotifications != null && !hourNotifications.isEmpty()) {
                for (HourNotification hourNotification : hourNotifications) {
                    MFLogger.d(TAG, "Migrate notification number - item = " + hourNotification.getId());
                    // This is not idempotent: running the block twice would add 2 to every count.
                    hourNotification.setCount(hourNotification.getCount() + 1);
                    hourNotificationRepo.saveHourNotification(hourNotification);
                }
            }
        }

        String activeSerial = PortfolioApp.getInstance().getActiveDeviceSerial();
        // An empty previous version is treated as older than the custom-link release, so the
        // migration still runs in that case.
        if ((TextUtils.isEmpty(preVersion) || ActivityGoalHelper.compareVersions(SupportedFeature.SUPPORTED_CUSTOM_LINK.getSupportedVersion(), preVersion) > 0) && FossilBrand.isSupportedCustomLinkFeature()) {
            MFLogger.d(TAG, "Starting flow migrate from=" + preVersion + ", to=1.17.3 with activeSerial=" + activeSerial);
            DeviceProvider deviceProvider = AppDataProvider.getInstance().getDeviceProvider();
            List<FavoriteMappingSet> mappingSetSAMs = deviceProvider.getMappingSetsByDeviceFamily(MFDeviceFamily.DEVICE_FAMILY_SAM);
            List<FavoriteMappingSet> mappingSetRMMs = deviceProvider.getMappingSetsByDeviceFamily(MFDeviceFamily.DEVICE_FAMILY_RMM);
            MFDeviceFamily currentDeviceFamily = DeviceHelper.getDeviceFamily(activeSerial);

            // This stays true unless the active device's family ends up with no mappings at all. A
            // false value triggers the default-set fallback further down.
            boolean isCompleteMappingSets = true;
            MFLogger.d(TAG, "Starting flow migrate SAM");
            if (mappingSetSAMs == null || mappingSetSAMs.isEmpty()) {
                MFLogger.d(TAG, "Starting flow migrate SAM - favorite mappings = NULL or empty");
                // migrate SAM
                List<Mapping> currentMappings = deviceProvider.getMappingsByDeviceFamily(MFDeviceFamily.DEVICE_FAMILY_SAM);
                if (currentMappings == null || currentMappings.isEmpty()) {
                    if (currentDeviceFamily == MFDeviceFamily.DEVICE_FAMILY_SAM) {
                        isCompleteMappingSets = false;
                    }
                } else {
                    MFLogger.d(TAG, "Starting flow migrate SAM - current mappings != empty");
                    int size1 = currentMappings.size();
                    List<Mapping> listMapping1 = new ArrayList<>();
                    listMapping1.addAll(currentMappings);
                    for (int i = 0; i < size1; i++) {
                        // Removal goes through a copy so the loop index stays valid while
                        // currentMappings shrinks. The device id below is read from the copy,
                        // so it is still available if every mapping is LOCKED.
                        if (listMapping1.get(i).getAction() == FeatureLink.LOCKED.getLinkAction()) {
                            currentMappings.remove(listMapping1.get(i));
                        }
                    }
                    FavoriteMappingSet favoriteMappingSet = new FavoriteMappingSet();
                    // A predefined default list for the device takes precedence. Only when it is
                    // empty is a list built from the remaining mappings.
                    List<Mapping> defaultMappings = DefaultMappingSet.getDefaultMappingList(listMapping1.get(0).getDeviceId());
                    if (defaultMappings.isEmpty()) {
                        defaultMappings = DeviceLinkHelper.generateMissingSe1Mappings(listMapping1.get(0).getDeviceId(), currentMappings);
                    }
                    favoriteMappingSet.setMappingList(defaultMappings);
                    favoriteMappingSet.setType(FavoriteMappingSet.MappingSetType.USER_NOT_SAVED);
                    favoriteMappingSet.setId(UUID.randomUUID().toString());
                    favoriteMappingSet.setActive(true);
                    favoriteMappingSet.setDeviceFamily(MFDeviceFamily.DEVICE_FAMILY_SAM);
                    long currentTimeStamp = System.currentTimeMillis();
                    favoriteMappingSet.setUpdateAt(currentTimeStamp);
                    deviceProvider.addOrUpdateMappingSet(favoriteMappingSet);
                    updateActiveMappingIfNeeded(favoriteMappingSet, activeSerial, MFDeviceFamily.DEVICE_FAMILY_SAM);
                }
            } else {
                // Stored sets and mappings are cleared first. The loop below then re-saves each
                // set with its LOCKED entries removed.
                for (FavoriteMappingSet storedMappingSet : mappingSetSAMs) {
                    deviceProvider.deleteMappingSet(storedMappingSet);
                }
                deviceProvider.clearAllMappings(MFDeviceFamily.DEVICE_FAMILY_SAM);
                for (FavoriteMappingSet favoriteMappingSet : mappingSetSAMs) {
                    if (favoriteMappingSet == null) {
                        continue;
                    }
                    List<Mapping> mappingList = favoriteMappingSet.getMappingList();
                    int size = 0;
                    if (mappingList != null) {
                        size = mappingList.size();
                    }
                    // Sets with a null or empty mapping list are skipped, so they are not re-saved
                    // after the clear above.
                    if (size > 0) {
                        // remove Locked mapping..
                        List<Mapping> listMapping = new ArrayList<>();
                        listMapping.addAll(mappingList);
                        for (int i = 0; i < size; i++) {
                            // Same copy-then-remove pattern as for the SAM mappings. The device
                            // id below is read from the copy, so it is still available if all
                            // entries are LOCKED.
                            if (listMapping.get(i).getAction() == FeatureLink.LOCKED.getLinkAction()) {
                                mappingList.remove(listMapping.get(i));
                            }
                        }
                        List<Mapping> defaultMappings = DefaultMappingSet.getDefaultMappingList(listMapping.get(0).getDeviceId());
                        if (defaultMappings.isEmpty()) {
                            defaultMappings = DeviceLinkHelper.generateMissingSe1Mappings(listMapping.get(0).getDeviceId(), mappingList);
                        }
                        favoriteMappingSet.setMappingList(defaultMappings);
                        deviceProvider.addOrUpdateMappingSet(favoriteMappingSet);
                        updateActiveMappingIfNeeded(favoriteMappingSet, activeSerial, MFDeviceFamily.DEVICE_FAMILY_SAM);
                    }
                }
            }

            MFLogger.d(TAG, "Starting flow migrate RMM");
            if (mappingSetRMMs == null || mappingSetRMMs.isEmpty()) {
                MFLogger.d(TAG, "Starting flow migrate RMM - favorite mappings = NULL or empty");
                // migrate RMM
                List<Mapping> currentMappings = deviceProvider.getMappingsByDeviceFamily(MFDeviceFamily.DEVICE_FAMILY_RMM);
                if (currentMappings == null || currentMappings.isEmpty()) {
                    // The isCompleteMappingSets check keeps a false result from the SAM pass. At
                    // most one family, the active one, can clear it.
                    if (isCompleteMappingSets && currentDeviceFamily == MFDeviceFamily.DEVICE_FAMILY_RMM) {
                        isCompleteMappingSets = false;
                    }
                } else {
                    MFLogger.d(TAG, "Starting flow migrate RMM - current mappings != empty");
                    int size2 = currentMappings.size();
                    List<Mapping> listMapping2 = new ArrayList<>();
                    listMapping2.addAll(currentMappings);
                    for (int i = 0; i < size2; i++) {
                        if (listMapping2.get(i).getAction() == FeatureLink.LOCKED.getLinkAction()) {
                            currentMappings.remove(listMapping2.get(i));
                        }
                    }
                    FavoriteMappingSet favoriteMappingSet = new FavoriteMappingSet();
                    // Unlike the SAM pass, RMM keeps the filtered mappings as they are, without
                    // replacing them with a default list.
                    favoriteMappingSet.setMappingList(currentMappings);
                    favoriteMappingSet.setType(FavoriteMappingSet.MappingSetType.USER_NOT_SAVED);
                    favoriteMappingSet.setId(UUID.randomUUID().toString());
                    favoriteMappingSet.setActive(true);
                    favoriteMappingSet.setDeviceFamily(MFDeviceFamily.DEVICE_FAMILY_RMM);
                    favoriteMappingSet.setCreateAt(System.currentTimeMillis());
                    favoriteMappingSet.setUpdateAt(System.currentTimeMillis());
                    deviceProvider.addOrUpdateMappingSet(favoriteMappingSet);
                    updateActiveMappingIfNeeded(favoriteMappingSet, activeSerial, MFDeviceFamily.DEVICE_FAMILY_RMM);
                }
            }
            if (!isCompleteMappingSets) {
                MFLogger.d(TAG, "Starting flow migrate WITH active device has not any mapping");
                AppComponent appComponent = PortfolioApp.getInstance().getAppComponent();
                if (appComponent != null) {
                    MappingSetRepository mappingSetRepository = appComponent.getMappingSetRepository();
                    if (mappingSetRepository != null && !TextUtils.isEmpty(activeSerial)) {
                        // This falls back to the repository's default set for the active serial.
                        // It is only reached when the serial is non-empty.
                        FavoriteMappingSet mappingSet = mappingSetRepository.getDefaultMappingSet(activeSerial);
                        mappingSet.setActive(true);
                        deviceProvider.addOrUpdateMappingSet(mappingSet);
                        updateActiveMappingIfNeeded(mappingSet, activeSerial, DeviceHelper.getDeviceFamily(activeSerial));
                    }
                }
            }
            MFLogger.d(TAG, "Start push all mapping set to server");
            for (MFDeviceFamily deviceFamily : DeviceHelper.DEVICE_FAMILIES) {
                List<FavoriteMappingSet> favoriteMappingSets = AppDataProvider.getInstance().getDeviceProvider()
                        .getMappingSetsByDeviceFamilyAndType(deviceFamily, FavoriteMappingSet.MappingSetType.USER_SAVED);
                MFLogger.d(TAG, "Mapping set saved of device family=" + deviceFamily + ", size="
                        + (favoriteMappingSets != null ? favoriteMappingSets.size() : 0));
                if (favoriteMappingSets != null && !favoriteMappingSets.isEmpty()) {
                    for (FavoriteMappingSet favoriteMappingSet : favoriteMappingSets) {
                        MFLogger.d(TAG, "Upload mapping set name=" + favoriteMappingSet.getName() + " to server");
                        // Only USER_SAVED sets are uploaded. The USER_NOT_SAVED sets created above
                        // stay local.
                        mappingSetRepository.addOrUpdateMappingSet(favoriteMappingSet, null);
                    }
                }
            }

            MFLogger.d(TAG, "Start push all mappings to server");
            for (MFDeviceFamily deviceFamily : DeviceHelper.DEVICE_FAMILIES) {
                List<Mapping> currentMappings = AppDataProvider.getInstance().getDeviceProvider()
                        .getMappingsByDeviceFamily(deviceFamily);
                int mappingSize = 0;
                if (currentMappings != null) {
                    mappingSize = currentMappings.size();
                }
                MFLogger.d(TAG, "Mappings saved of device family=" + deviceFamily + ", size=" + mappingSize);
                if (mappingSize > 0) {
                    for (Mapping mapping : currentMappings) {
                        MFLogger.d(TAG, "Upload mapping action=" + mapping.getAction() + ", gesture=" + mapping.getGesture() + " to server");
                        mappingsRepository.insertMapping(mapping, null);
                    }
                }
            }
            // Mapping sync runs only after all sets and mappings have been queued for upload.
            DeviceLinkHelper.downloadMissingMappingSets();
        }

        // Same gating as the custom-link block: an empty previous version counts as older. Assets
        // are downloaded for every stored device, not only the active one.
        if ((TextUtils.isEmpty(preVersion) || ActivityGoalHelper.compareVersions(SupportedFeature.SUPPORTED_ASSETS_ON_CLOUD.getSupportedVersion(), preVersion) > 0) && SupportedFeature.isSupportedAssetsOnCloudFeature()) {
            MFLogger.d(TAG, "Starting flow download assets on cloud from=" + preVersion + ", to=1.17.3 with activeSerial=" + activeSerial);
            List<DeviceModel> deviceModels = AppDataProvider.getInstance().getDeviceProvider().getAllDevices();
            if (deviceModels != null && !deviceModels.isEmpty()) {
                for (DeviceModel deviceModel : deviceModels) {
                    MFLogger.d(TAG, "Starting flow download assets on cloud for deviceId=" + deviceModel.getDeviceId() + ", prefix=" + DeviceHelper.getDevicePrefix(deviceModel.getDeviceId()));
                    ImageLoader.getInstance().downloadAsset(deviceModel.getDeviceId(), DeviceHelper.getDevicePrefix(deviceModel.getDeviceId()), Constants.DownloadAssetType.DEVICE);
                }
            }
        }

        MFLogger.d(TAG, "Inside " + TAG + ".onReceive  - previousVersionName=" + preVersion + ", currentVersionName=1.17.3");
        if (ActivityGoalHelper.compareVersions(preVersion, "1.17.3") < 0) {
            // The upgrade flag is cleared only when coming from a version below 1.17.3.
            PreferenceUtils.setWhatsNewIsShowed(context, false);
        }
        // -1 is the default used when no data version was stored.
        if (lastDataVersion == -1) {
            SharedPreferencesHelper.getInstance().setGoalTrackingOldLogic(System.currentTimeMillis());
        }

        MFLogger.d(TAG, "On upgrade receiver, currentVersion=1.17.321855, with version=" + version);
        // This repeats the link-state save from the version check above, but also requires an
        // active serial and re-sets that serial.
        if (!TextUtils.isEmpty(activeSerial) && (ActivityGoalHelper.compareVersions(preVersion, version) < 0)) {
            int linkState = SharedPreferencesHelper.getInstance().getEnableLinkFeatures();
            MFLogger.d(TAG, "Update link state=" + linkState);
            SharedPreferencesHelper.getInstance().setEnableLinkFeature(linkState, activeSerial);
            PortfolioApp.getInstance().setActiveDeviceSerial(activeSerial);
        }
    }

    /**
     * This only acts when the set is active and its family matches the active device's family. The
     * local auto-mapping JSON and watch settings are updated before the server call.
     */
    public final void updateActiveMappingIfNeeded(FavoriteMappingSet mappingSet, String activeDeviceSerial, MFDeviceFamily deviceFamily) {
        MFLogger.d(TAG, "updateActiveMappingIfNeed - mappingSet=" + mappingSet + ", activeDeviceSerial=" + activeDeviceSerial + ", deviceFamily=" + deviceFamily);
        if (mappingSet.isActive()) {
            if (!TextUtils.isEmpty(activeDeviceSerial)) {
                MFDeviceFamily deviceFamilyCheck = DeviceHelper.getDeviceFamily(activeDeviceSerial);
                if (deviceFamilyCheck == deviceFamily) {
                    String json = MappingStore.buildMappingJson(activeDeviceSerial, mappingSet.getMappingList());
                    SharedPreferencesHelper.getInstance().setLinkMappingAutoJson(json, deviceFamily);
                    WatchSettingsManager.getInstance().updateWatchSettings(activeDeviceSerial, 0L, false);
                    //update server
                    mappingsRepository.setMappings(activeDeviceSerial, mappingSet.getMappingList(), new MappingsDataSource.SetMappingsCallback() {
                        @Override
                        public void onSetMappingsError(int errorCode) {
                            MFLogger.d(UpgradeReceiver.getTag(), "updateActiveMappingIfNeed - update active mapping list fail!");
                        }

                        @Override
                        public void onSetMappingsSuccess(List<Mapping> removedMappings, List<Mapping> mappings) {
                            MFLogger.d(UpgradeReceiver.getTag(), "updateActiveMappingIfNeed - update active mapping list success");
                        }
                    });

                }
            }
        }
    }
}
