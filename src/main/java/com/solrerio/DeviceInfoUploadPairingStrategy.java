package com.solrerio;

import com.portfolio.platform.strategy.FossilDevicePairingStrategy;

/**
 * Pairing step that uploads device info. An outdated firmware diverts to the firmware update
 * instead.
 */
public class DeviceInfoUploadPairingStrategy extends FossilDevicePairingStrategy {
    public DeviceInfoUploadPairingStrategy(ScanDeviceBaseActivity scanDeviceBaseActivity) {
        super(scanDeviceBaseActivity);
    }

    @Override
    public void prepareUi() {
        // With outdated firmware, the update screen is started with retry enabled and the pairing
        // view is backed out. No upload happens in this case.
        if (isFirmwareOutdated()) {
            FirmwareUpdateActivity.startWithRetry(this.pairingView, this.deviceProfile.getDeviceSerial(), this.deviceProfile.getDeviceModel(), true);
            this.pairingView.onBackPressed();
            return;
        }
        sendLinkMessage("Upload device info to server");
        uploadDeviceState();
    }

    @Override
    public boolean supportsNewPairingFlow() {
        return true;
    }
}
