/*
 * Wraps one device's ShineProfile for the sessions, under the serial it was built with. Getters
 * read the profile's fields and connection state directly. Command methods turn the session's
 * model objects into SDK arguments and send them. Nearly all of them pass the shared sdkCallback,
 * so the device's answer goes back along that one path to the session's current state.
 */
package com.evlaria.frameworks.buttonservice.communite.ble;

import android.content.Context;

import com.evlaria.ble.setting.flashlink.EventMappingEnum;
import com.evlaria.ble.setting.pluto.AlarmSettings;
import com.evlaria.ble.shine.ShineConfiguration;
import com.evlaria.ble.shine.ShineDevice;
import com.evlaria.ble.shine.ShineFeature;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.model.animation.HandMovementSetting;
import com.evlaria.frameworks.buttonservice.model.animation.LightVibrationSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The sessions' handle on one device: turns each session request into a ShineProfile command,
 * whose answer comes back through the SdkCallback given here. Every call returns false when the
 * command could not be sent.
 */
public class BleAdapter {
    /**
     * Fast connection: interval 12..24 (x 1.25 ms), latency 0, supervision timeout 400 (x 10 ms).
     */
    public static final int[] FAST_CONNECTION_PARAMS = {12, 24, 0, 400};

    public final Context context;
    public final String serial;
    /**
     * Every command and every getter goes through this profile, so all answers and device details
     * come from the one device it holds.
     */
    public final ShineProfile shineProfile;
    /**
     * Left non-final, so the callback used by later commands can be swapped; commands already sent
     * keep the callback they were given.
     */
    public SdkCallback sdkCallback;

    public BleAdapter(Context context, String serial, ShineProfile shineProfile, SdkCallback sdkCallback) {
        this.context = context;
        this.serial = serial;
        this.shineProfile = shineProfile;
        this.sdkCallback = sdkCallback;
    }

    public Context getContext() {
        return context;
    }

    public String getSerial() {
        return serial;
    }

    public ShineDevice getShineDevice() {
        return shineProfile.getDevice();
    }

    public String getMacAddress() {
        // Reads the address from the profile's device object on every call; nothing is stored
        // here.
        return shineProfile.getDevice().getAddress();
    }

    public String getFirmwareVersion() {
        return shineProfile.firmwareVersion;
    }

    public int getDeviceFamily() {
        return shineProfile.deviceFamily;
    }

    public int getBatteryLevel() {
        return shineProfile.batteryLevel;
    }

    public boolean isDeviceReady() {
        return shineProfile.isConnected();
    }

    public boolean connect() {
        // Connection events come back through the same sdkCallback as the command answers.
        return shineProfile.connect(sdkCallback);
    }

    public void disconnect() {
        shineProfile.disconnect();
    }

    public boolean isSupportedFeature(ShineFeature feature) {
        return shineProfile.isSupportedFeature(feature);
    }

    public boolean getDeviceConfiguration(ShineDevice device) {
        return shineProfile.getConfiguration(sdkCallback);
    }

    public boolean setDeviceConfiguration(ShineConfiguration configuration) {
        return shineProfile.setConfiguration(configuration, sdkCallback);
    }

    /**
     * Sets the device clock to now in the phone's time zone.
     */
    public boolean setTime() {
        long now = System.currentTimeMillis();
        // getOffset(now) includes daylight saving in force at this instant. The milliseconds
        // become minutes: for UTC+5:30, 19,800,000 / 60000 = 330; for UTC-3:30 the result is -210.
        int offsetMinutes = TimeZone.getDefault().getOffset(now) / 60000;
        // The same now is used for both the clock and the offset, so the two always describe one
        // instant.
        return shineProfile.setTime(now, offsetMinutes, sdkCallback);
    }

    public boolean enableAlarm(AlarmSettings alarmSettings) {
        return shineProfile.setAlarm(alarmSettings, sdkCallback);
    }

    public boolean clearAllAlarms() {
        return shineProfile.clearAllAlarms();
    }

    public boolean setMappings(List<Mapping> mappings) {
        // Builds a fresh list for the SDK in the same order as the input. An empty list sends an
        // empty list, and a null list throws before anything is sent.
        List<ShineProfile.ButtonMapping> buttonMappings = new ArrayList<>();
        for (Mapping mapping : mappings) {
            // Only the gesture's numeric value, the action and the extra info reach the device;
            // nothing else in a Mapping does.
            buttonMappings.add(new ShineProfile.ButtonMapping(mapping.getGesture().getValue(),
                    mapping.getAction(), mapping.getExtraInfo()));
        }
        return shineProfile.setMappings(buttonMappings, sdkCallback);
    }

    public boolean clearAllMappings() {
        return shineProfile.clearAllMappings(sdkCallback);
    }

    public boolean startStreaming(SdkCallback callback) {
        // Unlike the other commands, this uses the callback passed in rather than sdkCallback, so
        // stream events can be routed apart from command answers.
        return shineProfile.startStreaming(callback);
    }

    public boolean stopStreaming() {
        return shineProfile.stopStreaming(sdkCallback);
    }

    public boolean hidConnect() {
        // HID connect and disconnect are one SDK call with a flag; true connects and false
        // disconnects.
        return shineProfile.setHidConnection(true, sdkCallback);
    }

    public boolean hidDisconnect() {
        return shineProfile.setHidConnection(false, sdkCallback);
    }

    public boolean setStopWatchSetting(EventMappingEnum.StopWatchSecondHand secondHand) {
        return shineProfile.setStopWatchSetting(secondHand, sdkCallback);
    }

    public boolean setConnectionParams(int[] params) {
        // The array follows the layout of FAST_CONNECTION_PARAMS: minimum and maximum interval,
        // latency, supervision timeout. Those values ask for a 15 to 30 ms interval (12 and 24 x
        // 1.25 ms), no skipped events and a 4 s timeout (400 x 10 ms).
        return shineProfile.setConnectionParams(params, sdkCallback);
    }

    public boolean requestHandControl() {
        return shineProfile.requestHandsControl(sdkCallback);
    }

    public boolean releaseHandControl() {
        return shineProfile.releaseHandsControl(0, sdkCallback);
    }

    public boolean getCurrentHandPosition() {
        return shineProfile.getHandPositions(sdkCallback);
    }

    public boolean moveHands(HandMovementSetting handMovementSetting) {
        // The setting supplies both the moving type, sent as its numeric value, and its hand list
        // converted to the SDK's form.
        return shineProfile.moveHands(handMovementSetting.getMovingType().getValue(),
                handMovementSetting.toSdkHandSettings(), sdkCallback);
    }

    public boolean playVibration(LightVibrationSetting vibrationSetting) {
        // Only the repeat count and the long flag are sent to the device.
        return shineProfile.playVibration(vibrationSetting.getNumRepeat(), vibrationSetting.isLong(), sdkCallback);
    }

    public boolean setVibrationStrength(int strength) {
        return shineProfile.setVibeStrength(strength, sdkCallback);
    }

    public boolean syncData() {
        return shineProfile.sync(sdkCallback);
    }

    public boolean ota(byte[] firmware, String targetFirmwareVersion) {
        // Sends the whole image with the version it should reach; the SDK reports progress and the
        // end through sdkCallback.
        return shineProfile.ota(firmware, targetFirmwareVersion, sdkCallback);
    }
}
