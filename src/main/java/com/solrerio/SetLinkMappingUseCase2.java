package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.List;

/**
 * Sends a set of button mappings to the device, then waits for the service broadcast before making
 * that set the active one for the device.
 */
public class SetLinkMappingUseCase2 extends UseCase<SetLinkMappingUseCase2.RequestValues, SetLinkMappingUseCase2.ResponseValue, UseCase.ErrorValue> {

    public static final String TAG = "ro1";
    public MappingSetRepository favoriteMappingSetRepository;
    public LocalBroadcastManager localBroadcastManager;
    /**
     * Set in executeUseCase and cleared on the first matching broadcast, so only one
     * SET_LINK_MAPPING result is handled per execution.
     */
    public boolean isExecuted = false;
    public RequestValues requestValues;
    public FavoriteMappingSet mappingSet;

    public SetLinkMappingUseCase2(MappingSetRepository favoriteMappingSetRepository,
                                  LocalBroadcastManager localBroadcastManager) {
        this.favoriteMappingSetRepository = Preconditions2.checkNotNull(favoriteMappingSetRepository,
                "favoriteMappingSetRepository cannot be null!");
        this.localBroadcastManager = Preconditions2.checkNotNull(localBroadcastManager,
                "localBroadcastManager cannot be null!");
    }

    // Waits for the button service result of the link mapping command, then activates the mapping set.
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int phaseCode = intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal());
            // The phase extra is used as an index into CommunicateMode.values(), so a value
            // outside that range throws here. A missing extra counts as IDLE.
            CommunicateMode communicateMode = CommunicateMode.values()[phaseCode];
            MFLogger.d(TAG, "onReceive with isExecute=" + isExecuted);
            // Broadcasts for other phases, or ones arriving when no execution is pending, are
            // ignored.
            if (communicateMode == CommunicateMode.SET_LINK_MAPPING && isExecuted) {
                isExecuted = false;
                // A missing result extra gives -1, which never equals SUCCEEDED's ordinal, so it
                // is handled as a failure.
                int lastErrorCode = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1);
                if (lastErrorCode == ServiceActionResult.SUCCEEDED.ordinal()) {
                    MFLogger.d(TAG, "onReceive success, isExecuted=" + isExecuted);
                    if (mappingSet != null) {
                        // This branch runs for a stored set and checks onSetDone before the
                        // read-back.
                        favoriteMappingSetRepository.setActiveMappingSet(mappingSet, new MappingSetDataSource.SetActiveMappingSetCallback() {
                            @Override
                            public void onSetDone(boolean success) {
                                if (success) {
                                    // The set is read back from the repository, so the response
                                    // holds the stored active set rather than the one that was
                                    // sent.
                                    favoriteMappingSetRepository.getActiveMappingSet(requestValues.getDeviceId(), new MappingSetDataSource.GetActiveMappingSetCallback() {
                                        @Override
                                        public void onDone(FavoriteMappingSet mappingSet) {
                                            if (mappingSet != null) {
                                                getUseCaseCallback().onSuccess(new ResponseValue(mappingSet));
                                            } else {
                                                getUseCaseCallback().onError(null);
                                            }
                                        }
                                    });
                                } else {
                                    getUseCaseCallback().onError(null);
                                }
                            }
                        });
                    } else {
                        // In this branch the read-back happens whatever onSetDone reports.
                        favoriteMappingSetRepository.setActiveMappingSet(mappingSet, new MappingSetDataSource.SetActiveMappingSetCallback() {
                            @Override
                            public void onSetDone(boolean success) {
                                favoriteMappingSetRepository.getActiveMappingSet(requestValues.getDeviceId(), new MappingSetDataSource.GetActiveMappingSetCallback() {
                                    @Override
                                    public void onDone(FavoriteMappingSet mappingSet) {
                                        if (mappingSet != null) {
                                            getUseCaseCallback().onSuccess(new ResponseValue(mappingSet));
                                        } else {
                                            getUseCaseCallback().onError(null);
                                        }
                                    }
                                });
                            }
                        });
                    }
                } else {
                    MFLogger.d(TAG, "onReceive failed");
                    getUseCaseCallback().onError(null);
                }
            }
        }
    };

    /**
     * Must be called before executeUseCase, otherwise the result broadcast is missed and the use
     * case callback never fires.
     */
    public void register() {
        // The action string is the app package name followed by the service's response suffix.
        localBroadcastManager.registerReceiver(broadcastReceiver, new IntentFilter(PortfolioApp.getInstance().getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE));
    }

    public void unregister() {
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void executeUseCase(SetLinkMappingUseCase2.RequestValues requestValues) {
        this.requestValues = requestValues;
        MFLogger.d(TAG, "Start executeUseCase, isExecuted=" + isExecuted);
        try {
            // Set before any work starts. If an exception is caught below, the flag is cleared
            // again.
            isExecuted = true;
            FavoriteMappingSet mappingSet = requestValues.getFavoriteMappingSet();
            if (mappingSet == null) {
                // getFavoriteMappingSet() is null at this point, so getId() throws and control
                // goes to the catch block.
                mappingSet = this.favoriteMappingSetRepository.getLocalMappingSetById(requestValues.getFavoriteMappingSet().getId());
            }
            if (mappingSet != null &&
                    (mappingSet.getType() == FavoriteMappingSet.MappingSetType.FEATURE || mappingSet.getType() == FavoriteMappingSet.MappingSetType.DEFAULT)) {
                // FEATURE and DEFAULT sets are replaced by the provider's copy with the same id.
                mappingSet = AppDataProvider.getInstance().getDeviceProvider().getMappingSetById(mappingSet.getId());
            }
            List<Mapping> mappingList = mappingSet.getMappingList();
            updateMappingsWithDevice(mappingList);
            mappingSet.setMappingList(mappingList);
            // The mappings go to the requested device id, but updateMappingsWithDevice has stamped
            // them with the active device id.
            PortfolioApp.getInstance().setLinkMappings(requestValues.getDeviceId(), mappingSet.getMappingList());
            // Stored only after the command is sent; the receiver activates this set when the
            // result arrives.
            this.mappingSet = mappingSet;
        } catch (Exception e) {
            // On failure the error callback is made.
            e.printStackTrace();
            isExecuted = false;
            getUseCaseCallback().onError(null);
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        public final FavoriteMappingSet mappingSet;

        public ResponseValue(FavoriteMappingSet mappingSet) {
            this.mappingSet = mappingSet;
        }

        public FavoriteMappingSet getMappingSet() {
            return mappingSet;
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {
        public String deviceId;
        public FavoriteMappingSet mappingSet;

        public RequestValues(String deviceId, FavoriteMappingSet mappingSet) {
            this.deviceId = Preconditions2.checkNotNull(deviceId, "deviceId cannot be null!");
            // Both arguments are required; null throws here.
            this.mappingSet = Preconditions2.checkNotNull(mappingSet, "mMappingSetId cannot be null!");
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public FavoriteMappingSet getFavoriteMappingSet() {
            return mappingSet;
        }
    }

    // Binds every mapping to the currently active device and its family.
    public final List<Mapping> updateMappingsWithDevice(List<Mapping> mappingList) {
        // Every mapping in the list is changed in place, and the same list is returned.
        String deviceId = PortfolioApp.getInstance().getActiveDeviceId();
        MFDeviceFamily deviceFamily = DeviceHelper.getDeviceFamily(deviceId);

        for (Mapping mapping : mappingList) {
            mapping.setDeviceId(deviceId);
            mapping.setDeviceFamily(deviceFamily.name());
        }

        return mappingList;
    }
}
