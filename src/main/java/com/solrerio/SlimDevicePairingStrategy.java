/*
 * Replaces the strategy's UI step: prepareUi starts exactly one next screen on the pairing view,
 * chosen by the firmware check, then backs out of the pairing screen; supportsNewPairingFlow opts
 * this strategy into the newer flow.
 */
package com.solrerio;

import com.portfolio.platform.activity.BaseCalibrationActivity;
import com.portfolio.platform.strategy.FossilDevicePairingStrategy;

/**
 * Pairing of hybrid slim and mini watches: after the link the hands are calibrated (the calibration screen
 * uploads the device state); an outdated firmware diverts to the firmware update instead.
 */
public class SlimDevicePairingStrategy extends FossilDevicePairingStrategy {
    public SlimDevicePairingStrategy(ScanDeviceBaseActivity scanDeviceBaseActivity) {
        super(scanDeviceBaseActivity);
    }

    @Override
    public void prepareUi() {
        if (isFirmwareOutdated()) {
            // On this path no link message is sent and calibration is not started.
            FirmwareUpdateActivity.startWithRetry(this.pairingView, this.deviceProfile.getDeviceSerial(), this.deviceProfile.getDeviceModel(), true);
        } else {
            sendLinkMessage("Start calibration");
            BaseCalibrationActivity.startOnboardingCalibration(this.pairingView, getSelectedSerial());
        }
        // Runs on both paths, after the next screen has been started.
        this.pairingView.onBackPressed();
    }

    @Override
    public boolean supportsNewPairingFlow() {
        return true;
    }
}
