package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.MappingsDataSource;
import com.portfolio.platform.data.source.MappingsRepository;

import java.util.List;

/**
 * Sends a clear-mappings request for a device and waits for the service's broadcast reply. Only
 * after that reply succeeds does it disable the stored mappings.
 */
public class ClearDeviceMappingUseCase extends UseCase<ClearDeviceMappingUseCase.ClearMappingParams, UseCase.ResponseValue, UseCase.ErrorValue> {

    public final String logTag = ClearDeviceMappingUseCase.class.getSimpleName();

    public final MappingsRepository mappingsRepository;

    /**
     * Set when a request is sent and reset on the first matching reply, so later
     * CLEAN_LINK_MAPPINGS broadcasts are ignored.
     */
    public boolean executing;

    public LocalBroadcastManager localBroadcastManager;

    public ClearDeviceMappingUseCase(MappingsRepository mappingsRepository, LocalBroadcastManager localBroadcastManager) {
        Preconditions2.checkNotNullWithMessage(mappingsRepository, "mappingsRepository cannot be null!");
        this.mappingsRepository = mappingsRepository;
        Preconditions2.checkNotNullWithMessage(localBroadcastManager, "localBroadcastManager cannot be null!");
        this.localBroadcastManager = localBroadcastManager;
    }

    public BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The phase arrives as an enum ordinal. A missing extra defaults to IDLE, which this
            // receiver ignores.
            CommunicateMode communicateMode = CommunicateMode.values()[intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal())];
            // -1 when no result extra is present. Ordinals are never negative, so this counts as
            // failure.
            int status = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1);
            if (communicateMode == CommunicateMode.CLEAN_LINK_MAPPINGS && executing == true) {
                executing = false;
                if (status == ServiceActionResult.SUCCEEDED.ordinal()) {
                    MFLogger.d(logTag, "onReceive success");
                    // The device side succeeded. The use case succeeds only if disabling the
                    // stored mappings also succeeds.
                    mappingsRepository.disableMappings(getRequestValues().getDeviceId(), new MappingsDataSource.DeleteAllMappingsCallback() {
                        @Override
                        public void onDeleteAllMappingsSuccess() {
                            getUseCaseCallback().onSuccess(null);
                            // The link feature setting for the device is changed only after
                            // success has been reported.
                            SharedPreferencesHelper.getInstance().setEnableLinkFeature(0, getRequestValues().getDeviceId());
                        }

                        @Override
                        public void onDeleteAllMappingsError(int errorCode) {
                            getUseCaseCallback().onError(null);
                        }
                    });
                } else {
                    MFLogger.d(logTag, "onReceive failed");
                    getUseCaseCallback().onError(null);
                }
            }
        }
    };

    /**
     * Must be registered before executeUseCase runs. Otherwise the reply is never received and no
     * callback fires.
     */
    public void registerReceiver() {
        // Only broadcasts whose action is this app's package name followed by the service's
        // response suffix are received.
        localBroadcastManager.registerReceiver(resultReceiver, new IntentFilter(PortfolioApp.getInstance().getPackageName().concat(ButtonService.ACTION_SERVICE_BLE_RESPONSE)));
    }

    public void unregisterReceiver() {
        localBroadcastManager.unregisterReceiver(resultReceiver);
    }

    @Override
    public void executeUseCase(ClearMappingParams requestValues) {
        MFLogger.d(logTag, "executeUseCase()");
        // An exception while sending is printed and reported through the error callback.
        try {
            executing = true;
            PortfolioApp.getButtonConnectivity().deviceClearMapping(requestValues.getDeviceId(), requestValues.getMappings());
        } catch (Exception e) {
            e.printStackTrace();
            executing = false;
            getUseCaseCallback().onError(null);
        }
    }


    /**
     * Both fields are required non-null. The mappings list is stored as given.
     */
    public static final class ClearMappingParams implements UseCase.RequestValues {
        public final String deviceId;
        public final List<Mapping> mappings;

        public ClearMappingParams(String deviceId, List<Mapping> mappings) {
            Preconditions2.checkNotNullWithMessage(deviceId, "deviceId cannot be null!");
            this.deviceId = deviceId;
            Preconditions2.checkNotNullWithMessage(mappings, "mappings cannot be null!");
            this.mappings = mappings;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public List<Mapping> getMappings() {
            return mappings;
        }
    }
}
