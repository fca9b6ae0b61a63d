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
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.MappingsDataSource;
import com.portfolio.platform.data.source.MappingsRepository;
import com.portfolio.platform.enums.FossilBrand;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends link mappings to the device through the button service, then completes when the service
 * broadcasts its SET_LINK_MAPPING result. registerReceiver must be called before execution, or the
 * result is never delivered.
 */
public class SetMappingsUseCase
        extends UseCase<SetMappingsUseCase.RequestValues, SetMappingsUseCase.ResponseValues,
        UseCase.ErrorValue> {

    public final String TAG = SetMappingsUseCase.class.getSimpleName();
    public LocalBroadcastManager broadcastManager;
    public MappingsRepository mappingsRepository;
    public boolean executing = false;

    public SetMappingsUseCase(MappingsRepository mappingsRepository,
                              LocalBroadcastManager broadcastManager) {
        Preconditions2.checkNotNull(mappingsRepository);
        Preconditions2.checkNotNull(broadcastManager);
        this.mappingsRepository = mappingsRepository;
        this.broadcastManager = broadcastManager;
    }

    /**
     * The action is the app package name plus the service response suffix, so only broadcasts
     * built the same way match. Pair each call with unregisterReceiver.
     */
    public void registerReceiver() {
        broadcastManager.registerReceiver(responseReceiver, new IntentFilter(
                PortfolioApp.getInstance().getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE)
        );
    }

    public void unregisterReceiver() {
        broadcastManager.unregisterReceiver(responseReceiver);
    }

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        // Set before the request is sent so that a response arriving at once is not dropped by the
        // executing check.
        executing = true;
        PortfolioApp.getInstance().setLinkMappings(requestValues.getDeviceId(), requestValues.getMappings());
    }

    public BroadcastReceiver responseReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing phase is read as IDLE and ignored below. The int indexes
            // CommunicateMode.values(), so the sender must use the same constant order.
            int phase = intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal());
            CommunicateMode communicateMode = CommunicateMode.values()[phase];
            if (communicateMode != CommunicateMode.SET_LINK_MAPPING) {
                // we only need handle SET_LINK_MAPPING result
                return;
            }
            // Ignores responses when no request is pending. Clearing the flag first means a
            // duplicate broadcast completes the callback only once.
            if (!executing) {
                return;
            }
            executing = false;
            MFLogger.d(TAG, "onReceive");
            // A missing result reads as -1, which matches no ordinal, so it is treated as failure.
            int actionResult = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1);
            if (actionResult == ServiceActionResult.SUCCEEDED.ordinal()) {
                MFLogger.d(TAG, "onReceive success");
                // Without custom link support, only the mappings that the device family supports
                // are stored, and the response carries the repository's supported list. With
                // support, nothing is stored here and the response list is empty.
                if (!FossilBrand.isSupportedCustomLinkFeature()) {
                    mappingsRepository.setMappings(getRequestValues().getDeviceId(),
                            DeviceLinkHelper.filterSupportedMappings(getRequestValues().getMappings(), DeviceIdentityUtils.getDeviceFamily(getRequestValues().getDeviceId())),
                            new MappingsDataSource.SetMappingsCallback() {
                                @Override
                                public void onSetMappingsSuccess(List<Mapping> supportedMappings, List<Mapping> unsupportedMappings) {
                                    getUseCaseCallback().onSuccess(new SetMappingsUseCase.ResponseValues(supportedMappings));
                                    // The flag is written only after the mappings were saved and
                                    // the caller was notified.
                                    SharedPreferencesHelper.getInstance().setEnableLinkFeature(2, getRequestValues().getDeviceId());
                                }

                                @Override
                                public void onSetMappingsError(int errorValue) {
                                    // The repository error value is not passed on, so callers get
                                    // a null error.
                                    getUseCaseCallback().onError(null);
                                }
                            });
                } else {
                    getUseCaseCallback().onSuccess(new SetMappingsUseCase.ResponseValues(new ArrayList<>()));
                }
            } else {
                MFLogger.d(TAG, "onReceive failed");
                getUseCaseCallback().onError(null);
            }
        }
    };

    public static final class RequestValues implements UseCase.RequestValues {

        public final String deviceId;
        public final List<Mapping> mappings;

        public RequestValues(final String deviceId, final List<Mapping> mappings) {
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

    public static final class ResponseValues implements ResponseValue {

        public final List<Mapping> mappings;

        public ResponseValues(final List<Mapping> mappings) {
            Preconditions2.checkNotNullWithMessage(mappings, "mappings cannot be null!");
            this.mappings = mappings;
        }

        public List<Mapping> getMappings() {
            return mappings;
        }
    }
}
