/*
 * A start request registers a local receiver for device-found broadcasts and starts a scan, and
 * each matching broadcast reports that device's rssi through onSuccess, so the callback can fire
 * many times. A stop request unregisters the receiver and stops the scan. The receiver and the
 * target serial live in fields, so start and stop must reach the same instance.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.IButtonConnectivity;
import com.evlaria.frameworks.buttonservice.model.ShineDevice;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;

/**
 * Follows one device's signal strength: a start request scans and reports the rssi of every
 * advertisement from that device, a stop request ends the scan.
 */
public class LocateDeviceUseCase extends UseCase<LocateDeviceUseCase.RequestValues, LocateDeviceUseCase.ResponseValue, UseCase.ErrorValue> {
    public static final String TAG = "LocateDeviceUseCase";
    public final LocalBroadcastManager broadcastManager;
    public String deviceId;
    public BroadcastReceiver receiver;

    public LocateDeviceUseCase(LocalBroadcastManager broadcastManager) {
        this.broadcastManager = broadcastManager;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        MFLogger.d(TAG, "executeUseCase - start: " + requestValues.start);
        // Set on every request, stop included; the receiver reads this field at each broadcast, so
        // a later start with another serial retargets the existing receiver.
        this.deviceId = requestValues.deviceId;
        IButtonConnectivity connectivity = PortfolioApp.getButtonConnectivity();
        try {
            if (requestValues.start) {
                // A second start while one is running keeps the existing receiver rather than
                // registering a duplicate, but still asks for a scan.
                if (this.receiver == null) {
                    this.receiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            ShineDevice device = intent.getParcelableExtra(ButtonService.EXTRA_DEVICE);
                            // Serials are compared ignoring case; broadcasts with no device, no
                            // serial or another device's serial are ignored.
                            if (device != null && device.getSerial() != null && device.getSerial().equalsIgnoreCase(LocateDeviceUseCase.this.deviceId)) {
                                getUseCaseCallback().onSuccess(new ResponseValue(device.getRssi()));
                            }
                        }
                    };
                    this.broadcastManager.registerReceiver(this.receiver, new IntentFilter(PortfolioApp.getInstance().getPackageName() + ButtonService.ACTION_DEVICE_FOUND));
                }
                // Without connectivity the receiver stays registered but no scan starts, and no
                // error is reported.
                if (connectivity != null) {
                    connectivity.deviceStartScan();
                }
            } else {
                if (this.receiver != null) {
                    this.broadcastManager.unregisterReceiver(this.receiver);
                    // Cleared so that the next start registers a new receiver.
                    this.receiver = null;
                }
                if (connectivity != null) {
                    connectivity.deviceStopScan();
                }
            }
        } catch (Exception e) {
            MFLogger.e(TAG, "executeUseCase - e: " + e);
            // Any exception from registering or scanning is logged and ends in onError with null.
            getUseCaseCallback().onError(null);
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {
        public final String deviceId;
        public final boolean start;

        public RequestValues(String deviceId, boolean start) {
            this.deviceId = deviceId;
            this.start = start;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        public final int rssi;

        public ResponseValue(int rssi) {
            this.rssi = rssi;
        }
    }
}
