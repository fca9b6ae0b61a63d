package com.solrerio;

import android.os.RemoteException;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.ContactGroup;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.HandAnglesRepository;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.data.source.MappingsRepository;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LinkMappingManager {

    /**
     * Shared singleton; fields are filled by dependency injection in the constructor.
     */
    public static final String TAG = "r52";
    public static LinkMappingManager instance = null;
    public List<Mapping> mappings = new ArrayList<>();
    public MappingSetRepository mappingSetRepository;
    public ToggleAllNotificationsUseCase enableNotificationsUseCase;
    public HandAnglesRepository handAnglesRepository;
    public UseCaseHandler useCaseHandler;

    public interface LinkSettingCallback {
        void onResult(boolean isNeedFullSync);
    }

    public static synchronized LinkMappingManager getInstance() {
        if (instance == null) {
            instance = new LinkMappingManager();
        }
        return instance;
    }

    public LinkMappingManager() {
        PortfolioApp.getInstance().getAppComponent().injectLinkMappingManager(this);
    }

    public boolean transferLinkMapping(final String deviceId) {
        boolean isNeedFullSync = false;
        final List<Mapping> defaultMapping = AppDataProvider.getInstance().getDeviceProvider().getMappingsByDeviceId(deviceId);
        MFLogger.d(TAG, "transferLinkMapping -- isLinkEnabled=" + SharedPreferencesHelper.getInstance().getEnableLinkFeature(deviceId));
        // Link feature state 2 means enabled here; any other value drops stored mappings and asks
        // for a full sync.
        if (SharedPreferencesHelper.getInstance().getEnableLinkFeature(deviceId) != 2) {
            isNeedFullSync = true;
            MappingStore.removeMappings(deviceId);
        } else {
            int labelRedFuntion;
            int emergencyMessageCounter;
            int emergencyPhoneCallCounter;
            DeleteMappingsRequest request = new DeleteMappingsRequest(PortfolioApp.getInstance(), deviceId);
            List mappingDownloaded = null;
            // No default mappings: clear local ones and fire the server request, leaving full sync
            // off.
            if (defaultMapping.isEmpty()) {
                MappingStore.removeMappings(deviceId);
                MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, new MFNetwork.MFServerResultCallback() {
                    public void onSuccess(MFResponse response) {
                    }

                    public void onFail(int i, MFResponse response) {
                    }
                });
            } else {
                try {
                    mappingDownloaded = PortfolioApp.getButtonService().getAutoMapping(deviceId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                if (mappingDownloaded == null) {
                    labelRedFuntion = 0;
                } else {
                    // Count of mappings on the device, compared against the defaults below.
                    labelRedFuntion = mappingDownloaded.size();
                }
                emergencyMessageCounter = defaultMapping.size();
                // Starts true so any mismatch or early exit asks for a full sync.
                isNeedFullSync = true;
                if (labelRedFuntion == 0 || labelRedFuntion != emergencyMessageCounter) {
                    isNeedFullSync = true;
                } else {
                    // Both lists are sorted by gesture so pairs line up by index. The comparator
                    // never returns 0, so equal gestures keep no set order.
                    Collections.sort(defaultMapping, new Comparator<Mapping>() {
                        public int compare(Mapping object1, Mapping object2) {
                            if (object1 == null) {
                                return 1;
                            }
                            if (object2 == null) {
                                return -1;
                            }
                            if (object1.getGesture().getValue() <= object2.getGesture().getValue()) {
                                return -1;
                            }
                            return 1;
                        }
                    });
                    Collections.sort(mappingDownloaded, new Comparator<Mapping>() {
                        public int compare(Mapping object1, Mapping object2) {
                            if (object1 == null) {
                                return 1;
                            }
                            if (object2 == null) {
                                return -1;
                            }
                            if (object1.getGesture().getValue() <= object2.getGesture().getValue()) {
                                return -1;
                            }
                            return 1;
                        }
                    });
                    emergencyPhoneCallCounter = 0;
                    while (emergencyPhoneCallCounter < emergencyMessageCounter) {
                        Mapping mappingLocal = (Mapping) mappingDownloaded.get(emergencyPhoneCallCounter);
                        Mapping mappingServer = defaultMapping.get(emergencyPhoneCallCounter);
                        // Gestures and actions are compared by reference, so equal but separate
                        // objects count as different.
                        if (mappingLocal.getGesture() != mappingServer.getGesture() || mappingLocal.getAction() != mappingServer.getAction()) {
                            isNeedFullSync = true;
                            break;
                        } else {
                            isNeedFullSync = false;
                            emergencyPhoneCallCounter++;
                        }
                    }
                }
                // Defaults are stored locally whether or not they match the device.
                MappingStore.saveMappings(deviceId, MappingStore.convertMappings(defaultMapping));
                MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, new MFNetwork.MFServerResultCallback() {
                    public void onSuccess(MFResponse response) {
                        AppComponent appComponent = PortfolioApp.getInstance().getAppComponent();
                        if (appComponent != null) {
                            MappingsRepository mappingsRepository = appComponent.getMappingsRepository();
                            if (mappingsRepository != null) {
                                // The repository is updated only after the server call succeeds.
                                mappingsRepository.setMappings(deviceId, defaultMapping, null);
                            }
                        }
                    }

                    public void onFail(int i, MFResponse response) {
                    }
                });
            }
        }
        MFLogger.d(TAG, "Done transfer link setting, isNeedFullSync=" + isNeedFullSync);
        return isNeedFullSync;
    }

    public void loadLinkSetting(final String deviceId, final LinkSettingCallback callback) {
        if (FossilBrand.isSupportedCustomLinkFeature()) {
            // With custom link support, server success also writes the fetched mappings to the
            // store; on failure the active set is still read but not saved.
            MFNetwork.getInstance(PortfolioApp.getInstance()).execute(new DeleteMappingsRequest(PortfolioApp.getInstance(), deviceId), new MFNetwork.MFServerResultCallback() {
                public void onSuccess(MFResponse mfResponse) {
                    loadActiveMappingSet(deviceId, callback, true);
                }

                public void onFail(int i, MFResponse mfResponse) {
                    loadActiveMappingSet(deviceId, callback, false);
                }
            });
            return;
        }
        // Without custom link support the check runs at once on the calling thread.
        callback.onResult(transferLinkMapping(deviceId));
    }

    public final void loadActiveMappingSet(final String deviceId, final LinkSettingCallback callback, final boolean updateMappings) {
        this.mappingSetRepository.getActiveMappingSet(deviceId, new MappingSetDataSource.GetActiveMappingSetCallback() {
            public void onDone(FavoriteMappingSet favoriteMappingSet) {
                boolean isNeedFullSync;
                // Replaces the shared list; calls for different devices overwrite each other.
                LinkMappingManager.this.mappings = DeviceLinkHelper.getMappingsExcludingPushers(favoriteMappingSet);
                // Read before the save below, so it still holds the device's previous mappings.
                List<Mapping> mappingLocalList = AppDataProvider.getInstance().getDeviceProvider().getMappingsByDeviceId(deviceId);
                if (updateMappings) {
                    for (Mapping mapping : LinkMappingManager.this.mappings) {
                        mapping.setDeviceId(deviceId);
                        AppDataProvider.getInstance().getDeviceProvider().addOrUpdateMapping(mapping);
                    }
                }
                MFLogger.d(LinkMappingManager.TAG, "transferLinkMapping -- isLinkEnabled=true");
                LinkMode mappingLocalMode = null;
                if (!(mappingLocalList == null || mappingLocalList.isEmpty())) {
                    mappingLocalMode = LinkMode.fromMappings(mappingLocalList);
                }
                LinkMode currentMode = null;
                if (!LinkMappingManager.this.mappings.isEmpty()) {
                    currentMode = LinkMode.fromMappings(LinkMappingManager.this.mappings);
                }
                boolean isNeedFullSync2 = true;
                if (currentMode != null) {
                    MappingStore.saveMappings(deviceId, LinkMappingManager.this.mappings);
                    // Full sync is skipped only if stored mappings exist and their mode equals the
                    // current one.
                    if (!(mappingLocalList == null || mappingLocalList.isEmpty() || currentMode != mappingLocalMode)) {
                        isNeedFullSync2 = false;
                    }
                    isNeedFullSync = isNeedFullSync2;
                } else {
                    isNeedFullSync = true;
                }
                MFLogger.d(LinkMappingManager.TAG, "Done transfer link setting, isNeedFullSync=" + isNeedFullSync);
                callback.onResult(isNeedFullSync);
            }
        });
    }

    public void refreshNotificationSettings(String deviceId) {
        MFDeviceFamily mfDeviceFamily = DeviceIdentityUtils.getDeviceFamily(deviceId);
        List<ContactGroup> contactGroups = ContactGroupManager.getInstance().getAllContactGroups(mfDeviceFamily);
        List<AppFilter> appFilters = AppFilterManager.getInstance().getAllAppFilters(mfDeviceFamily);
        // Notifications turn on only when the preference allows it and the device family has at
        // least one contact group or app filter.
        if (NotificationPrefs.shouldRefreshNotificationSettings(PortfolioApp.getInstance()) && ((contactGroups != null && contactGroups.size() > 0) || (appFilters != null && appFilters.size() > 0))) {
            NotificationPrefs.setNotificationSettingsEnabled(PortfolioApp.getInstance(), true);
            enableNotificationSettings(true);
        }
    }

    public final void enableNotificationSettings(boolean isEnabled) {
        this.useCaseHandler.execute(this.enableNotificationsUseCase, new ToggleAllNotificationsUseCase.RequestValues(isEnabled), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            public void onSuccess(UseCase.ResponseValue response) {
                MFLogger.d(LinkMappingManager.TAG, "enableNotificationSettings success");
            }

            public void onError(UseCase.ErrorValue errorResponse) {
                MFLogger.d(LinkMappingManager.TAG, "enableNotificationSettings failed");
            }
        });
    }
}
