package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.model.link.FavoriteMappingSet;

/**
 * Pushes link mappings to the device. The result comes back as a BLE broadcast, not from
 * executeUseCase.
 */
public class SetLinkMappingUseCase extends UseCase<SetLinkMappingUseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {
    public static final String TAG = "po1";
    public MappingSetRepository favoriteMappingSetRepository;
    public LocalBroadcastManager localBroadcastManager;
    /**
     * Set when a request is sent, so that only one broadcast is answered per request.
     */
    public boolean waitingForResponse = false;
    public BroadcastReceiver bleResponseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for other BLE phases, or ones arriving with no request outstanding, are
            // ignored.
            if (CommunicateMode.values()[intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal())] == CommunicateMode.SET_LINK_MAPPING && SetLinkMappingUseCase.this.waitingForResponse) {
                // Cleared first so that a duplicate broadcast cannot call the callback twice.
                SetLinkMappingUseCase.this.waitingForResponse = false;
                MFLogger.d(SetLinkMappingUseCase.TAG, "onReceive");
                // A missing result extra defaults to -1 and is treated as failure.
                if (intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1) == ServiceActionResult.SUCCEEDED.ordinal()) {
                    MFLogger.d(SetLinkMappingUseCase.TAG, "onReceive success");
                    SetLinkMappingUseCase.this.getUseCaseCallback().onSuccess(null);
                    return;
                }
                MFLogger.d(SetLinkMappingUseCase.TAG, "onReceive failed");
                SetLinkMappingUseCase.this.getUseCaseCallback().onError(null);
            }
        }
    };

    public static final class RequestValues implements UseCase.RequestValues {
        public FavoriteMappingSet activeMappingSet;
        public String serial;

        public String getSerial() {
            return this.serial;
        }

        public FavoriteMappingSet getActiveMappingSet() {
            return this.activeMappingSet;
        }
    }

    public SetLinkMappingUseCase(MappingSetRepository favoriteMappingSetRepository, LocalBroadcastManager localBroadcastManager) {
        this.favoriteMappingSetRepository = Preconditions.checkNotNull(favoriteMappingSetRepository, "favoriteMappingSetRepository cannot be null!");
        this.localBroadcastManager = Preconditions.checkNotNull(localBroadcastManager, "localBroadcastManager cannot be null!");
    }

    public void registerReceiver() {
        // The action name is the package name followed by the service suffix, so it has to match
        // the sender's concatenation.
        this.localBroadcastManager.registerReceiver(this.bleResponseReceiver, new IntentFilter(PortfolioApp.getInstance().getPackageName().concat(ButtonService.ACTION_SERVICE_BLE_RESPONSE)));
    }

    public void unregisterReceiver() {
        this.localBroadcastManager.unregisterReceiver(this.bleResponseReceiver);
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        this.waitingForResponse = true;
        // With no set given, the stored active set for this serial is loaded and sent instead.
        if (requestValues.getActiveMappingSet() == null) {
            this.favoriteMappingSetRepository.getActiveMappingSet(requestValues.getSerial(), new MappingSetDataSource.GetActiveMappingSetCallback() {
                @Override
                public void onDone(FavoriteMappingSet favoriteMappingSet) {
                    try {
                        PortfolioApp.getInstance().setLinkMappings(requestValues.getSerial(), DeviceLinkHelper.getFilteredMappings(favoriteMappingSet));
                    } catch (Exception e) {
                        // A failure here is logged and reported through the error callback.
                        e.printStackTrace();
                        SetLinkMappingUseCase.this.waitingForResponse = false;
                        SetLinkMappingUseCase.this.getUseCaseCallback().onError(null);
                    }
                }
            });
            return;
        }
        try {
            PortfolioApp.getInstance().setLinkMappings(requestValues.getSerial(), DeviceLinkHelper.getFilteredMappings(requestValues.getActiveMappingSet()));
        } catch (Exception e) {
            e.printStackTrace();
            this.waitingForResponse = false;
            getUseCaseCallback().onError(null);
        }
    }
}
