/*
 * Reports when a device was last seen. Timestamps pushed by the device service broadcast take
 * priority over the stored disconnection time. The receiver fills foundLocations only after
 * setupListeners() has registered it, so if a caller skips that call, only the stored
 * disconnection time is used.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.service.MFDeviceService;
import com.solrerio.wearables.fsl.location.DeviceLocation;

import java.util.HashMap;
import java.util.Map;

/**
 * When a device was last seen: a link drop reported while this use case listens, else the last
 * disconnection the device store keeps.
 */
public class GetDeviceLocationUseCase extends UseCase<GetDeviceLocationUseCase.RequestValues, GetDeviceLocationUseCase.ResponseValue, UseCase.ErrorValue> {
    public final DeviceProvider deviceProvider;
    /**
     * Holds the latest location per serial. A newer broadcast for the same serial overwrites the
     * older entry.
     */
    public final Map<String, DeviceLocation> foundLocations = new HashMap<>();
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String serial = intent.getStringExtra(MFDeviceService.EXTRA_SERIAL);
            DeviceLocation location = (DeviceLocation) intent.getSerializableExtra(MFDeviceService.EXTRA_DEVICE_LOCATION);
            // Broadcasts missing either extra are ignored rather than clearing a stored entry.
            if (serial != null && location != null) {
                foundLocations.put(serial, location);
            }
        }
    };

    public GetDeviceLocationUseCase(DeviceProvider deviceProvider) {
        this.deviceProvider = deviceProvider;
    }

    public void setupListeners() {
        // Registers the receiver through the application for the location-found action. This must
        // run before executeUseCase for broadcasts to count.
        PortfolioApp.getInstance().registerReceiver(this.receiver, new IntentFilter(MFDeviceService.LOCATION_FOUND_ACTION));
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // The request's device id is used as the key under which the receiver stored serials.
        DeviceLocation found = this.foundLocations.get(requestValues.deviceId);
        if (found != null) {
            getUseCaseCallback().onSuccess(new ResponseValue(found.getTimeStamp()));
            return;
        }
        DeviceModel device = this.deviceProvider.getDeviceById(requestValues.deviceId);
        // A missing device or an empty disconnection string yields 0, which the check below treats
        // as never seen.
        long lastSeen = device == null || TextUtils.isEmpty(device.getLastDisconnection()) ? 0 : DateHelper2.parseToMillis(device.getLastDisconnection());
        // Only a positive time counts, so a parsed value of 0 or less also ends in onError(null).
        if (lastSeen > 0) {
            getUseCaseCallback().onSuccess(new ResponseValue(lastSeen));
        } else {
            getUseCaseCallback().onError(null);
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {
        public final String deviceId;

        public RequestValues(String deviceId) {
            this.deviceId = deviceId;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        public final long timeMillis;

        public ResponseValue(long timeMillis) {
            this.timeMillis = timeMillis;
        }
    }
}
