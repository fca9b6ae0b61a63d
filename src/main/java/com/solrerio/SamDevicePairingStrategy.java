/*
 * Reuses the slim-watch pairing steps and only turns off the new pairing flow.
 */
package com.solrerio;

/**
 * Pairing of hybrid SAM and SE0 watches: as for slim watches, the hands are calibrated after the
 * link (or an outdated firmware diverts to the firmware update), but without the new pairing flow.
 */
public class SamDevicePairingStrategy extends SlimDevicePairingStrategy {
    public SamDevicePairingStrategy(ScanDeviceBaseActivity scanDeviceBaseActivity) {
        super(scanDeviceBaseActivity);
    }

    @Override
    public boolean supportsNewPairingFlow() {
        return false;
    }
}
