/*
 * Answers device questions for the rest of the app from three sources: the stored devices of
 * AppDataProvider's device provider, the live profiles PortfolioApp keeps, and the serial itself
 * through DeviceIdentityUtils and the serial pattern helper. Static methods answer per serial.
 * Most fall back from the stored device to the profile, while firmware and battery prefer the
 * profile. The single instance adds session state: a set of removed serials and a map of outdated
 * firmware, which refresh and reset clear. getDeviceModels, and everything built on it, leaves the
 * removed serials out.
 */
package com.portfolio.platform.helper;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.StolenDeviceBox;
import com.portfolio.platform.enums.DeviceResourceStyleCode;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.model.Firmware;
import com.portfolio.platform.model.MyDeviceData;
import com.portfolio.platform.model.link.PusherConfiguration;
import com.solrerio.AppDataProvider;
import com.solrerio.FirmwareManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What the app knows about the user's devices: the stored devices, the profiles the last sessions
 * reported, family, name, image and firmware of a serial.
 */
public class DeviceHelper {
    public static final String TAG = DeviceHelper.class.getSimpleName();

    /** The families that have their own mapping sets and assets. */
    public static final MFDeviceFamily[] DEVICE_FAMILIES = {
            MFDeviceFamily.DEVICE_FAMILY_RMM, MFDeviceFamily.DEVICE_FAMILY_Q_MOTION, MFDeviceFamily.DEVICE_FAMILY_SAM,
            MFDeviceFamily.DEVICE_FAMILY_SAM_SLIM, MFDeviceFamily.DEVICE_FAMILY_SAM_MINI, MFDeviceFamily.DEVICE_FAMILY_SE0};

    /** Length of the product code at the start of a serial (HandAngles reads the same part). */
    public static final int SERIAL_PREFIX_LENGTH = 5;

    /** Typical received strength at one metre, and the path loss exponent, for getDistance. */
    private static final int RSSI_AT_ONE_METRE = -59;
    private static final double PATH_LOSS_EXPONENT = 2.0;

    /**
     * Created on the first getInstance; the synchronized getter keeps two threads from making two
     * instances.
     */
    private static DeviceHelper instance;

    /** Serials whose firmware was found outdated at pairing, with that firmware version. */
    private final java.util.Map<String, String> outdatedFirmware = new java.util.HashMap<>();
    /** Serials the user removed in this session; the device list leaves them out. */
    private final Set<String> excluded = new HashSet<>();

    public enum ImageStyle {
        LARGE, NORMAL, WATCH_SUBEYE
    }

    public static synchronized DeviceHelper getInstance() {
        if (instance == null) {
            instance = new DeviceHelper();
        }
        return instance;
    }

    // ---- by serial ----

    public static MFDeviceFamily getDeviceFamily(String serial) {
        return DeviceIdentityUtils.getDeviceFamily(serial);
    }

    /** Watches are the hybrid smart watches (hands and pushers); the others are trackers. */
    public static boolean isWatchDevice(String serial) {
        return FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(serial);
    }

    /** Watches show a contact by vibrating; trackers light a colour. */
    public static boolean usesVibrationColor(String serial) {
        return isWatchDevice(serial);
    }

    /** Hour notifications point the hands at an hour, so only watches have them. */
    public static boolean isHourNotificationSupported(String serial) {
        return isWatchDevice(serial);
    }

    public static boolean isMusicControlConfigurable(String serial) {
        return isWatchDevice(serial);
    }

    /** The product code a serial starts with (its first SERIAL_PREFIX_LENGTH characters), as SKUs are keyed. */
    public static String getDevicePrefix(String serial) {
        // Null and empty both give an empty prefix. Otherwise the upper-cased serial is cut to at
        // most five characters, so a serial starting abc12 gives ABC12 and a two-letter serial is
        // returned whole.
        if (TextUtils.isEmpty(serial)) {
            return "";
        }
        String upper = serial.toUpperCase();
        return upper.substring(0, Math.min(SERIAL_PREFIX_LENGTH, upper.length()));
    }

    /** Mappings are stored per family, so a serial's mappings go under its family name. */
    public static String getMappingKey(String serial) {
        return getDeviceFamily(serial).name();
    }

    public static List<Mapping> getDeviceMappings(String serial) {
        List<Mapping> mappings = AppDataProvider.getInstance().getDeviceProvider().getMappingsByDeviceId(serial);
        // Never returns null: a missing list becomes a new empty one that the caller may fill.
        return mappings == null ? new ArrayList<Mapping>() : mappings;
    }

    /**
     * The pushers (buttons) of a family: the hybrid smart watches have the top, middle and bottom
     * pushers; trackers have none.
     */
    public static List<PusherConfiguration> getPusherConfigurations(MFDeviceFamily family) {
        // A new list on each call, with the pushers in top, middle, bottom order; it stays empty
        // for any other family.
        List<PusherConfiguration> pushers = new ArrayList<>();
        if (MFDeviceFamily.isHybridSmartWatchFamily(family)) {
            pushers.add(new PusherConfiguration(PusherConfiguration.Pusher.TOP_PUSHER));
            pushers.add(new PusherConfiguration(PusherConfiguration.Pusher.MID_PUSHER));
            pushers.add(new PusherConfiguration(PusherConfiguration.Pusher.BOTTOM_PUSHER));
        }
        return pushers;
    }

    public static String getSerialNumber(DeviceModel device) {
        return device == null ? null : device.getDeviceId();
    }

    private static DeviceModel getStoredDevice(String serial) {
        // A null or empty serial returns null without querying the store.
        return TextUtils.isEmpty(serial) ? null : AppDataProvider.getInstance().getDeviceProvider().getDeviceById(serial);
    }

    /** The model (SKU) of a serial: from the stored device, else from the last profile. */
    public static String getDeviceModelFromSerial(String serial) {
        DeviceModel device = getStoredDevice(serial);
        // A stored device with an empty SKU counts as missing, so the profile is tried next; with
        // neither, the result is null.
        if (device != null && !TextUtils.isEmpty(device.getSku())) {
            return device.getSku();
        }
        EvlariaDeviceProfile profile = getInstance().getDeviceProfile(serial);
        return profile == null ? null : profile.getDeviceModel();
    }

    /** The stored display name, else the name of the model's resource style. */
    public static String getDeviceName(String serial) {
        DeviceModel device = getStoredDevice(serial);
        if (device != null && !TextUtils.isEmpty(device.getProductDisplayName())) {
            return device.getProductDisplayName();
        }
        // Between the two, a non-empty product name from the live profile is used.
        EvlariaDeviceProfile profile = getInstance().getDeviceProfile(serial);
        if (profile != null && !TextUtils.isEmpty(profile.getProductName())) {
            return profile.getProductName();
        }
        return DeviceResourceStyleCode.fromType(getDeviceModelFromSerial(serial)).getDeviceName();
    }

    /** The firmware the device last reported, else the stored revision. */
    public static String getFirmwareVersion(String serial) {
        // The live profile is tried first. A missing or empty firmware there falls back to the
        // stored revision, and to an empty string when nothing is stored.
        EvlariaDeviceProfile profile = getInstance().getDeviceProfile(serial);
        if (profile != null && !TextUtils.isEmpty(profile.getFirmwareVersion())) {
            return profile.getFirmwareVersion();
        }
        DeviceModel device = getStoredDevice(serial);
        return device == null ? "" : device.getFirmwareRevision();
    }

    /** The coin cell the device takes, by kind: the larger cell for watches, the smaller for trackers. */
    public static String getBatteryType(String serial) {
        // Chosen by isWatchDevice alone, so no stored data is read.
        return isWatchDevice(serial) ? "CR2430" : "CR2032";
    }

    /** Where the downloaded image of a serial's model is kept, one file per style. */
    public static String getDeviceImageUrl(String serial, ImageStyle style) {
        File dir = new File(PortfolioApp.getInstance().getFilesDir(), "device_images");
        // For example, serial abc12345 with NORMAL gives device_images/ABC12_normal.png under the
        // app's files directory. This is a local path, and the file need not exist yet.
        return new File(dir, getDevicePrefix(serial) + "_" + style.name().toLowerCase() + ".png").getAbsolutePath();
    }

    /** The built-in image of the serial's model, shown until the downloaded one is there. */
    public static int getDefaultDeviceImage(String serial) {
        // Both image methods pick the model's style through DeviceResourceStyleCode; this one
        // takes the normal-size resource and getDeviceImageResId takes the large one.
        return DeviceResourceStyleCode.fromType(getDeviceModelFromSerial(serial)).getResDeviceIdNormal();
    }

    public static int getDeviceImageResId(String serial) {
        return DeviceResourceStyleCode.fromType(getDeviceModelFromSerial(serial)).getResDeviceIdLarge();
    }

    /** A status label without the device's name (device_connected is the sentence that takes it). */
    public static int getConnectionStatusRes(boolean connected) {
        return connected ? R.string.connected : R.string.device_disconnected;
    }

    public static int getConnectionStatusColor(Context context, boolean connected) {
        return ContextCompat.getColor(context, connected ? R.color.device_connected : R.color.gray);
    }

    /**
     * Metres from the received signal strength (log-distance path loss); 0 for no reading
     * (rssi 0), which the proximity screen shows as out of range.
     */
    public static float getDistance(int rssi) {
        if (rssi == 0) {
            return 0.0f;
        }
        // Computes 10^((-59 - rssi) / 20): rssi -59 gives 1 m, -69 about 3.2 m, -79 gives 10 m,
        // and a reading stronger than -59 gives under 1 m.
        return (float) Math.pow(10.0, (RSSI_AT_ONE_METRE - rssi) / (10.0 * PATH_LOSS_EXPONENT));
    }

    /**
     * A device reported stolen (registered to another account) is dropped from this phone and from
     * the pending stolen list.
     */
    public static void handleStolenDevice(String serial) {
        MFLogger.d(TAG, "handleStolenDevice - serial=" + serial);
        // The device is dropped from the app first; then the stolen list is rebuilt without it,
        // comparing serials without regard to case.
        PortfolioApp.getInstance().removeDevice(serial);
        StolenDeviceBox box = StolenDeviceBox.getInstance();
        List<DeviceModel> remaining = new ArrayList<>();
        if (box.stolenInactiveDevices != null) {
            for (DeviceModel device : box.stolenInactiveDevices) {
                // A null serial matches nothing, so every stolen device is kept.
                if (serial == null || !serial.equalsIgnoreCase(device.getDeviceId())) {
                    remaining.add(device);
                }
            }
        }
        box.acceptStolenDevices(remaining);
    }

    // ---- the user's devices ----

    /** The active device's family. */
    public MFDeviceFamily getDeviceFamily() {
        return getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial());
    }

    public boolean isActiveDevice(String serial) {
        // The comparison ignores case and gives false for an empty serial, even when no device is
        // active.
        return !TextUtils.isEmpty(serial) && serial.equalsIgnoreCase(PortfolioApp.getInstance().getActiveDeviceSerial());
    }

    public boolean isDeviceConnected(String serial) {
        return PortfolioApp.getInstance().isConnected(serial);
    }

    /** Stored devices, without the ones removed in this session. */
    public List<DeviceModel> getDeviceModels() {
        List<DeviceModel> devices = new ArrayList<>();
        for (DeviceModel device : AppDataProvider.getInstance().getDeviceProvider().getAllDevices()) {
            // The excluded set holds upper-cased serials and isExcluded upper-cases before
            // looking, so a removal hides a device whatever the case of its stored id.
            if (!isExcluded(device.getDeviceId())) {
                devices.add(device);
            }
        }
        return devices;
    }

    public List<String> getDeviceSerials() {
        // getDeviceSerials, getDeviceCount and containsDevice all rebuild the list from the store
        // on each call.
        List<String> serials = new ArrayList<>();
        for (DeviceModel device : getDeviceModels()) {
            serials.add(device.getDeviceId());
        }
        return serials;
    }

    public int getDeviceCount() {
        return getDeviceModels().size();
    }

    public boolean containsDevice(String serial) {
        // Uses List.contains, so unlike isExcluded the serial's case must match the stored id.
        return serial != null && getDeviceSerials().contains(serial);
    }

    public boolean isDeviceSavedLocally(String serial) {
        // Reads the store directly, so a device removed in this session but still stored counts as
        // saved.
        return !TextUtils.isEmpty(serial) && AppDataProvider.getInstance().getDeviceProvider().getDeviceById(serial) != null;
    }

    /** The devices for the device list, in MyDeviceData's order; a later stored row was paired later. */
    public List<MyDeviceData> getMyDevices() {
        List<MyDeviceData> devices = new ArrayList<>();
        for (DeviceModel device : getDeviceModels()) {
            String serial = device.getDeviceId();
            EvlariaDeviceProfile profile = getDeviceProfile(serial);
            // Battery comes from the live profile when there is one, else from the stored device.
            int battery = profile != null ? profile.getBatteryLevel() : device.getBatteryLevel();
            devices.add(new MyDeviceData(getDeviceFamily(serial), getDeviceName(serial), serial,
                    isDeviceConnected(serial), battery, device.getId()));
        }
        Collections.sort(devices);
        return devices;
    }

    /** The profile the last session of the device reported; null before any. */
    public EvlariaDeviceProfile getDeviceProfile(String serial) {
        if (TextUtils.isEmpty(serial)) {
            return null;
        }
        // A linear scan of PortfolioApp's profiles that ignores case; the first profile with the
        // serial wins.
        for (EvlariaDeviceProfile profile : getDeviceProfiles()) {
            if (serial.equalsIgnoreCase(profile.getDeviceSerial())) {
                return profile;
            }
        }
        return null;
    }

    public List<EvlariaDeviceProfile> getDeviceProfiles() {
        return PortfolioApp.getInstance().getDeviceProfiles();
    }

    /** Families this app can pair; a serial whose family isn't known yet is not one of them. */
    public boolean isSupportedDevice(String serial) {
        MFDeviceFamily family = getDeviceFamily(serial);
        for (MFDeviceFamily supported : DEVICE_FAMILIES) {
            // Walks DEVICE_FAMILIES, so only the listed families are accepted; enum constants
            // compare by identity, so == is enough.
            if (supported == family) {
                return true;
            }
        }
        return false;
    }

    /** A found device may be paired unless it was reported stolen. */
    public boolean isAllowedDevice(String serial) {
        List<DeviceModel> stolen = StolenDeviceBox.getInstance().stolenInactiveDevices;
        // A null serial or a missing stolen list allows the device.
        if (stolen != null && serial != null) {
            for (DeviceModel device : stolen) {
                if (serial.equalsIgnoreCase(device.getDeviceId())) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isExcluded(String serial) {
        return serial != null && excluded.contains(serial.toUpperCase());
    }

    /** Forgets the device on this phone and keeps it out of the list until the next refresh. */
    public void removeDevice(String serial) {
        if (serial == null) {
            return;
        }
        // The serial is marked excluded before the app removes it, so the list hides it at once.
        // outdatedFirmware is keyed by the serial as it was saved, so this removal needs the same
        // case.
        excluded.add(serial.toUpperCase());
        outdatedFirmware.remove(serial);
        PortfolioApp.getInstance().removeDevice(serial);
    }

    /**
     * Up to date when the firmware the app has for the model is the one running, or when the app
     * has none for that model.
     */
    public boolean isLatestFirmware(String deviceModel, String firmwareVersion) {
        Firmware latest = FirmwareManager.getInstance().getFirmware(deviceModel);
        if (latest == null || TextUtils.isEmpty(latest.getVersionNumber())) {
            return true;
        }
        // With a known version the check is equality ignoring case: a running 1.2 against a known
        // 1.2 is latest, and a null running version is not.
        return latest.getVersionNumber().equalsIgnoreCase(firmwareVersion);
    }

    public void saveOutdatedFirmware(String serial, String firmwareVersion) {
        MFLogger.d(TAG, "saveOutdatedFirmware - serial=" + serial + ", firmware=" + firmwareVersion);
        // A later call for the same serial replaces the saved version.
        outdatedFirmware.put(serial, firmwareVersion);
    }

    /** After an update, the stored device takes the firmware the device now runs. */
    public void syncDeviceInfo(String serial) {
        // The outdated entry goes first, even when the device or the profile is missing and
        // nothing is copied.
        outdatedFirmware.remove(serial);
        DeviceModel device = getStoredDevice(serial);
        EvlariaDeviceProfile profile = getDeviceProfile(serial);
        if (device != null && profile != null) {
            // Firmware and battery are copied from the profile, then the device is written back
            // with addOrUpdateDevice.
            device.setFirmwareRevision(profile.getFirmwareVersion());
            device.setBatteryLevel(profile.getBatteryLevel());
            AppDataProvider.getInstance().getDeviceProvider().addOrUpdateDevice(device);
        }
    }

    /** Reloads from the store: devices removed earlier show again if the store still has them. */
    public void refresh() {
        excluded.clear();
    }

    public void onSignUpSuccess() {
        reset();
    }

    /** Forgets the session's state, as on a new login or sign-up. */
    public void reset() {
        // Unlike refresh, this also clears the outdated firmware map.
        excluded.clear();
        outdatedFirmware.clear();
    }
}
