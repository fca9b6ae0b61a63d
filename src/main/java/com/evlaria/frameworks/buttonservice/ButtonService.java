/*
 * Keeps a map from serial to DeviceEntry, built lazily from the serial-to-address pairs that
 * pairing saves in shared preferences. Every binder request first goes through getDeviceEntry,
 * which may refuse with an immediate failure broadcast, and then builds a session and hands it to
 * startSession. The shared SessionCallback receives each ended session, reports it and pulls the
 * next one from that device's queue. Each device's SessionRouter gets the SDK's answers and
 * forwards them to whatever state the running session is in. Scanning is separate from all this
 * and reports through scanCallback.
 */
package com.evlaria.frameworks.buttonservice;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.evlaria.ble.obfuscated.AndroidBleDevice;
import com.evlaria.ble.setting.pluto.AlarmSettings;
import com.evlaria.ble.setting.sam.HandPositions;
import com.evlaria.ble.shine.ShineActionID;
import com.evlaria.ble.shine.ShineDevice;
import com.evlaria.ble.shine.ShineProfile;
import com.evlaria.ble.shine.ShineProperty;
import com.evlaria.ble.shine.error.ShineError;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.ConnectDeviceSession;
import com.evlaria.frameworks.buttonservice.communite.ble.PlayVibrationSession;
import com.evlaria.frameworks.buttonservice.communite.ble.SdkCallback;
import com.evlaria.frameworks.buttonservice.communite.ble.SetVibrationStrengthSession;
import com.evlaria.frameworks.buttonservice.communite.ble.SetAlarmSession;
import com.evlaria.frameworks.buttonservice.communite.ble.SetLinkMappingsSession;
import com.evlaria.frameworks.buttonservice.communite.ble.StartStreamingSession;
import com.evlaria.frameworks.buttonservice.communite.ble.StopStreamingSession;
import com.evlaria.frameworks.buttonservice.communite.ble.hybrid.SetRealTimeStepAndStepGoalSession;
import com.evlaria.frameworks.buttonservice.communite.ble.hybrid.WatchDisableGoalTrackingSession;
import com.evlaria.frameworks.buttonservice.communite.ble.hybrid.slim.WatchClearLinkMappingSession;
import com.evlaria.frameworks.buttonservice.communite.ble.hybrid.slim.WatchOtaSession;
import com.evlaria.frameworks.buttonservice.communite.ble.hybrid.slim.WatchPairingNewDeviceSession;
import com.evlaria.frameworks.buttonservice.communite.ble.hybrid.slim.WatchSetLinkMappingsSession;
import com.evlaria.frameworks.buttonservice.communite.ble.hybrid.slim.WatchSyncSession;
import com.evlaria.frameworks.buttonservice.communite.ble.microapp.MCAAnimationSession;
import com.evlaria.frameworks.buttonservice.communite.ble.microapp.MCABuzzSession;
import com.evlaria.frameworks.buttonservice.communite.ble.microapp.MCAMoveHandSession;
import com.evlaria.frameworks.buttonservice.communite.ble.microapp.MCAReleaseHandControlSession;
import com.evlaria.frameworks.buttonservice.communite.ble.microapp.MCARequestHandControlSession;
import com.evlaria.frameworks.buttonservice.communite.ble.microapp.StopWatchSettingSession;
import com.evlaria.frameworks.buttonservice.enums.ConnectionStateChange;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.buttonservice.model.AnimationSetting;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.model.UserProfile;
import com.evlaria.frameworks.buttonservice.model.animation.HandAnimationEnum;
import com.evlaria.frameworks.buttonservice.model.animation.HandMovementSetting;
import com.evlaria.frameworks.buttonservice.model.animation.LightVibrationSetting;
import com.evlaria.frameworks.buttonservice.model.mcsetting.MCStopWatchSetting;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;
import com.evlaria.frameworks.common.constants.Constants;
import com.evlaria.frameworks.common.log.MFLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The Android service that talks to the user's devices. Each request of IButtonConnectivity
 * becomes a session on the device's BleAdapter; one session runs per device at a time and later
 * ones wait their turn. When a session ends, the service broadcasts (globally and locally)
 * packageName + ACTION_SERVICE_BLE_RESPONSE with the serial, the session's CommunicateMode
 * ordinal (SERVICE_BLE_PHASE), the ServiceActionResult ordinal (SERVICE_ACTION_RESULT), the
 * failure code and what the session returned. Connection changes go out as
 * packageName + ACTION_CONNECTION_STATE_CHANGE, and a button the wearer presses while the device
 * streams as Constants.ACTION_BUTTON_EVENT. Devices are known by serial and Bluetooth address from
 * pairing on.
 */
public class ButtonService extends Service {
    public static final String TAG = "ButtonService";
    public static final String ACTION_SERVICE_BLE_RESPONSE = ".ACTION_SERVICE_BLE_RESPONSE";
    public static final String ACTION_CONNECTION_STATE_CHANGE = ".ACTION_CONNECTION_STATE_CHANGE";
    public static final String ACTION_DEVICE_FOUND = ".ACTION_DEVICE_FOUND";
    public static final String EXTRA_DEVICE = "device";
    public static final String SERVICE_BLE_PHASE = "SERVICE_BLE_PHASE";
    public static final String SERVICE_ACTION_RESULT = "SERVICE_ACTION_RESULT";
    public static final String SERIAL_NUMBER = "serial_number";
    /**
     * Connection broadcasts carry the ConnectionStateChange ordinal under this key, and the result
     * broadcasts carry enum ordinals too, so receivers must decode them with the same enum order.
     */
    public static final String CONNECTION_STATE = "com.evlaria.fw.connectionstate";
    public static final String ERROR_CODE = "error_code";
    public static final String SUB_ERROR_CODES = "sub_error_codes";
    public static final String EXTRA_INFO = "extra_info";
    public static final String BATTERY = "battery";
    public static final String OTA_PROGRESS = "ota_progress";
    private static final String PREFS = "button_service";
    /**
     * Preference keys are this prefix plus the serial, and each value is the device's Bluetooth
     * address. For example, "device_ABC" maps to the address of serial "ABC".
     */
    private static final String KEY_DEVICE = "device_";

    /**
     * Holds only the devices used since the service started, keyed by serial. A paired device that
     * has not been used yet lives only in the preferences until getDeviceEntry loads it.
     */
    public final Map<String, DeviceEntry> devices = new HashMap<>();
    /**
     * The binder stores these two values, and logOut clears userId, but nothing in this class
     * reads them.
     */
    public String userId;
    public String appInfoJson;

    /**
     * One known device: its adapter, the callback that routes its answers to the running
     * session, the running session and the ones waiting.
     */
    public class DeviceEntry {
        public final BleAdapter bleAdapter;
        public final SessionRouter router;
        public BleSession currentSession;
        public final LinkedList<BleSession> waitingSessions = new LinkedList<>();

        /**
         * getRemoteDevice rejects a malformed address with an exception, so the stored address
         * must be a valid Bluetooth address. The router is built before the adapter because the
         * adapter receives it, and the router needs this entry so it can read the entry's current
         * session.
         */
        DeviceEntry(String serial, String macAddress) {
            BluetoothDevice bluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress);
            ShineProfile profile = new ShineProfile(new AndroidBleDevice(ButtonService.this, bluetoothDevice),
                    new ShineDevice(serial, macAddress, bluetoothDevice.getName()));
            router = new SessionRouter(this, serial);
            bleAdapter = new BleAdapter(ButtonService.this, serial, profile, router);
        }
    }

    /**
     * One callback instance serves every device. It tells devices apart by the serial that each
     * session carries.
     */
    public final BleSession.BleSessionCallback sessionCallback = new SessionCallback();

    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            // Advertisements without a scan record or a device name are dropped. The name that
            // remains fills both the first and third arguments of the found device.
            String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
            if (name == null) {
                return;
            }
            Intent intent = new Intent(getPackageName() + ACTION_DEVICE_FOUND);
            intent.putExtra(EXTRA_DEVICE, new com.evlaria.frameworks.buttonservice.model.ShineDevice(name,
                    device.getAddress(), name, result.getRssi()));
            send(intent);
        }
    };

    public final IButtonConnectivity.Stub binder = new IButtonConnectivity.Stub() {

        @Override
        public void updateAppInfo(String json) {
            appInfoJson = json;
        }

        @Override
        public void updateUserId(String id) {
            userId = id;
        }

        @Override
        public void logOut() {
            // Iterates over a snapshot of the keys, because deviceUnlink removes those same keys
            // from the preferences while the loop runs. Each key is cut after the 7 characters of
            // "device_" to get the serial, which also unlinks devices that were never loaded into
            // the map.
            for (String key : new ArrayList<>(prefs().getAll().keySet())) {
                if (key.startsWith(KEY_DEVICE)) {
                    deviceUnlink(key.substring(KEY_DEVICE.length()));
                }
            }
            userId = null;
        }

        /**
         * Each device found goes out as packageName + ACTION_DEVICE_FOUND with the device under
         * EXTRA_DEVICE; a device advertises its serial as its name.
         */
        @Override
        public void deviceStartScan() {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // Scanning is skipped silently when Bluetooth is off or there is no LE scanner. Unlike
            // device requests, no failure is broadcast in that case.
            if (adapter != null && adapter.isEnabled() && adapter.getBluetoothLeScanner() != null) {
                adapter.getBluetoothLeScanner().startScan(scanCallback);
            }
        }

        @Override
        public void deviceStopScan() {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // Stopping does not check whether Bluetooth is enabled, only that a scanner exists.
            if (adapter != null && adapter.getBluetoothLeScanner() != null) {
                adapter.getBluetoothLeScanner().stopScan(scanCallback);
            }
        }

        @Override
        public void deviceConnectLinkProfile(String serial, String macAddress, boolean nativeAppOnTop) {
            // The address is saved before getDeviceEntry runs so that an unknown serial can be
            // loaded from the preferences right away. If the serial is already in the map, its
            // existing entry is kept with the address it was built from.
            prefs().edit().putString(KEY_DEVICE + serial, macAddress).apply();
            DeviceEntry entry = getDeviceEntry(serial);
            if (entry != null) {
                startSession(entry, new WatchPairingNewDeviceSession(entry.bleAdapter, sessionCallback, entry.router));
            }
        }

        @Override
        public void deviceConnect(String serial) {
            DeviceEntry entry = getDeviceEntry(serial);
            if (entry != null) {
                startSession(entry, new ConnectDeviceSession(entry.bleAdapter, sessionCallback, entry.router));
            }
        }

        @Override
        public void deviceUnlink(String serial) {
            // The entry leaves the map first, so when SessionCallback looks up the serial later it
            // finds nothing and does not advance the queue. The waiting sessions are also cleared
            // before the running one is stopped.
            DeviceEntry entry = devices.remove(serial);
            if (entry != null) {
                entry.waitingSessions.clear();
                if (entry.currentSession != null) {
                    entry.currentSession.stop(BleSession.FAILURE_INTERRUPTED);
                }
                entry.bleAdapter.shineProfile.close();
            }
            // The saved address and the auto mapping are removed even if the device was never
            // loaded, so the next request for this serial gets UNALLOWED_ACTION.
            prefs().edit().remove(KEY_DEVICE + serial).apply();
            DevicePreferenceUtils.setAutoSetMapping(ButtonService.this, serial, null);
        }

        @Override
        public void deviceStartSync(String serial, UserProfile userProfile) {
            DeviceEntry entry = getDeviceEntry(serial);
            if (entry != null) {
                startSession(entry, new WatchSyncSession(entry.bleAdapter, sessionCallback, entry.router, userProfile));
            }
        }

        @Override
        public void deviceOta(String serial, byte[] firmwareData, boolean isEmbedded, String checksum,
                              String targetFirmwareVersion, String id) {
            DeviceEntry entry = getDeviceEntry(serial);
            if (entry != null) {
                startSession(entry, new WatchOtaSession(firmwareData, isEmbedded, checksum, targetFirmwareVersion, -1, -1,
                        entry.bleAdapter, sessionCallback, entry.router));
            }
        }

        @Override
        public void deviceSetAlarms(String serial, List<Alarm> alarms) {
            DeviceEntry entry = getDeviceEntry(serial);
            if (entry != null) {
                List<AlarmSettings> alarmSettings = new ArrayList<>();
                // Each Alarm is converted one by one, keeping its order. An empty list still
                // starts a session, just with no alarm settings.
                for (Alarm alarm : alarms) {
                    alarmSettings.add(alarm.toAlarmSettings());
                }
                startSession(entry, new SetAlarmSession(alarmSettings, entry.bleAdapter, sessionCallback,
                        entry.router));
            }
        }

        @Override
        public void deviceSetMapping(String serial, List<Mapping> mappings) {
            DeviceEntry entry = getDeviceEntry(serial);
            if (entry != null) {
                // The session type depends on the device family derived from the serial. Hybrid
                // smart watches get the watch variant, and every other family gets the generic
                // one.
                BleSession session = isHybridWatch(serial)
                        ? new WatchSetLinkMappingsSession(mappings, entry.router, entry.bleAdapter, sessionCallback)
                        : new SetLinkMappingsSession(mappings, entry.router, entry.bleAdapter, sessionCallback);
                startSession(entry, session);
            }
        }

        @Override
        public void deviceClearMapping(String serial, List<Mapping> mappings) {
            DeviceEntry entry = getDeviceEntry(serial);
            if (entry != null) {
                startSession(entry, new WatchClearLinkMappingSession(mappings, entry.bleAdapter, sessionCallback,
                        entry.router));
            }
        }

        @Override
        public void deviceSetRealTimeStepAndGoal(String serial, long realTimeSteps, long stepGoal) {
            DeviceEntry entry = getDeviceEntry(serial);
            if (entry != null) {
                startSession(entry, new SetRealTimeStepAndStepGoalSession(realTimeSteps, stepGoal, entry.bleAdapter,
                        sessionCallback, entry.router));
            }
        }

        @Override
        public void deviceDisableGoalTracking(String serial) {
            DeviceEntry entry = getDeviceEntry(serial);
            if (entry != null) {
                startSession(entry, new WatchDisableGoalTrackingSession(entry.bleAdapter, sessionCallback, entry.router));
            }
        }

        @Override
        public void deviceStartStreaming(String serial) {
            DeviceEntry entry = getDeviceEntry(serial);
            if (entry != null) {
                startSession(entry, new StartStreamingSession(entry.router, entry.bleAdapter, sessionCallback));
            }
        }

        @Override
        public void deviceStopStreaming(String serial) {
            DeviceEntry entry = getDeviceEntry(serial);
            if (entry != null) {
                startSession(entry, new StopStreamingSession(entry.bleAdapter, sessionCallback));
            }
        }

        /**
         * Answers with the level the device reported at its last connect, pairing or sync.
         */
        @Override
        public void deviceGetBatteryLevel(String serial) {
            DeviceEntry entry = getDeviceEntry(serial);
            // When no entry comes back, getDeviceEntry has already sent its own failure, and this
            // method sends a second response with battery -1 and FAILED. Any level of 0 or above
            // counts as success.
            int battery = entry == null ? -1 : entry.bleAdapter.getBatteryLevel();
            Bundle extras = new Bundle();
            extras.putInt(BATTERY, battery);
            broadcastResult(serial, CommunicateMode.GET_BATTERY_LEVEL,
                    battery >= 0 ? ServiceActionResult.SUCCEEDED : ServiceActionResult.FAILED, 0,
                    new ArrayList<Integer>(), extras);
        }

        @Override
        public void deviceSetStopWatchSetting(String serial, MCStopWatchSetting setting) {
            DeviceEntry entry = getDeviceEntry(serial);
            if (entry != null) {
                startSession(entry, new StopWatchSettingSession(setting, entry.bleAdapter, sessionCallback, entry.router));
            }
        }

        @Override
        public void deviceSetVibrationStrength(String serial, int strength) {
            DeviceEntry entry = getDeviceEntry(serial);
            if (entry != null) {
                startSession(entry, new SetVibrationStrengthSession(strength, entry.bleAdapter, sessionCallback,
                        entry.router));
            }
        }

        @Override
        public void playVibration(String serial, int numRepeat, int interval, boolean isLong) {
            DeviceEntry entry = getDeviceEntry(serial);
            if (entry != null) {
                // numRepeat is narrowed to short, so only its low 16 bits reach the vibration
                // setting. The same applies to microAppPlayBuzz.
                startSession(entry, new PlayVibrationSession(new LightVibrationSetting((short) numRepeat, interval, null,
                        isLong, 0), entry.bleAdapter, sessionCallback, entry.router));
            }
        }

        @Override
        public void microAppPlayBuzz(String serial, int numRepeat, int interval, boolean isLong) {
            DeviceEntry entry = getDeviceEntry(serial);
            if (entry != null) {
                startSession(entry, new MCABuzzSession(new LightVibrationSetting((short) numRepeat, interval, null,
                        isLong, 0), entry.bleAdapter, sessionCallback));
            }
        }

        @Override
        public void microAppPlayAnimation(String serial, List<AnimationSetting> settings, boolean isNeedRequestHand) {
            DeviceEntry entry = getDeviceEntry(serial);
            if (entry != null) {
                // The settings are copied into a new list before being handed to the session.
                startSession(entry, new MCAAnimationSession(new ArrayList<>(settings), isNeedRequestHand,
                        entry.bleAdapter, sessionCallback));
            }
        }

        @Override
        public void microAppMoveHand(String serial, HandMovementSetting handMovementSetting, boolean isDelayForMoving) {
            DeviceEntry entry = getDeviceEntry(serial);
            if (entry != null) {
                startSession(entry, new MCAMoveHandSession(handMovementSetting, isDelayForMoving, entry.bleAdapter,
                        sessionCallback));
            }
        }

        @Override
        public void devicePlayHandsNotification(String serial, int durationMs, int type, int[] degrees, int vibe) {
            DeviceEntry entry = getDeviceEntry(serial);
            if (entry != null) {
                List<AnimationSetting> settings = new ArrayList<>();
                List<HandMovementSetting.HandSetting> hands = new ArrayList<>();
                // degrees[0] drives the hour hand and degrees[1] the minute hand, and any further
                // values are ignored. For example, {90, 400} moves only the hour hand to 90,
                // because 400 is above 360 and is skipped.
                HandAnimationEnum.HandId[] handIds = {HandAnimationEnum.HandId.HOUR, HandAnimationEnum.HandId.MINUTE};
                for (int i = 0; i < degrees.length && i < handIds.length; i++) {
                    if (degrees[i] <= 360) {
                        hands.add(new HandMovementSetting.HandSetting(handIds[i], degrees[i],
                                HandAnimationEnum.Direction.SHORTEST_PATH, HandAnimationEnum.Speed.FULL));
                    }
                }
                // The hand movement is added only if at least one angle passed the check. The
                // vibration for durationMs always comes after it in the list, so a notification
                // with no valid angle still vibrates.
                if (!hands.isEmpty()) {
                    settings.add(new HandMovementSetting(HandAnimationEnum.MovingType.POSITION, hands));
                }
                settings.add(new LightVibrationSetting((short) 1, 0, null, false, durationMs));
                // The result is reported as SEND_NOTIFICATION rather than the animation session's
                // default mode, and the session requests hand control as part of playing.
                startSession(entry, new MCAAnimationSession(CommunicateMode.SEND_NOTIFICATION, settings, true,
                        entry.bleAdapter, sessionCallback));
            }
        }

        @Override
        public void microAppRequestHandControl(String serial) {
            DeviceEntry entry = getDeviceEntry(serial);
            if (entry != null) {
                startSession(entry, new MCARequestHandControlSession(entry.bleAdapter, sessionCallback));
            }
        }

        @Override
        public void microAppReleaseHandControl(String serial) {
            DeviceEntry entry = getDeviceEntry(serial);
            if (entry != null) {
                startSession(entry, new MCAReleaseHandControlSession(entry.bleAdapter, sessionCallback));
            }
        }

        /**
         * Stops the running session of the device; without force a pairing or OTA keeps running.
         * Waiting sessions are dropped either way.
         */
        @Override
        public void interrupt(String serial, boolean force) {
            // Uses the map directly instead of getDeviceEntry, so an unknown or unloaded serial
            // neither creates an entry nor causes a failure broadcast.
            DeviceEntry entry = devices.get(serial);
            if (entry == null) {
                return;
            }
            // The queue is emptied before the running session is stopped, so stopping it cannot
            // start a waiting one. With force false, a LINK or OTA session keeps running even
            // though everything behind it is dropped.
            entry.waitingSessions.clear();
            BleSession session = entry.currentSession;
            if (session != null && (force || (session.getCommunicateMode() != CommunicateMode.LINK
                    && session.getCommunicateMode() != CommunicateMode.OTA))) {
                session.stop(BleSession.FAILURE_INTERRUPTED);
            }
        }

        @Override
        public boolean isLinking(String serial) {
            return isRunning(serial, CommunicateMode.LINK);
        }

        @Override
        public boolean isSyncing() {
            // Only devices already loaded into the map are checked, and the method returns on the
            // first one running a SYNC session.
            for (String serial : devices.keySet()) {
                if (isRunning(serial, CommunicateMode.SYNC)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean isUpdatingFirmware(String serial) {
            return isRunning(serial, CommunicateMode.OTA);
        }

        @Override
        public List<Mapping> getAutoMapping(String serial) {
            return DevicePreferenceUtils.getAutoMapping(ButtonService.this, serial);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The logger and the device identity helper are set up before any binder call can arrive.
        // isHybridWatch depends on DeviceIdentityUtils.
        MFLogger.initialize(this);
        DeviceIdentityUtils.init(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system restart the service after it is killed. The map starts
        // empty again and is rebuilt from the preferences as requests arrive.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Tears each device down the way deviceUnlink does: drop the queue, stop the running
        // session, close the profile. The preferences are kept, so the devices can be loaded again
        // later.
        for (DeviceEntry entry : devices.values()) {
            entry.waitingSessions.clear();
            if (entry.currentSession != null) {
                entry.currentSession.stop(BleSession.FAILURE_INTERRUPTED);
            }
            entry.bleAdapter.shineProfile.close();
        }
        devices.clear();
        super.onDestroy();
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The entry of a paired device, made on first use; null (with a failure broadcast) for a
     * device never paired or when Bluetooth is off.
     */
    public DeviceEntry getDeviceEntry(String serial) {
        // Bluetooth is checked before the serial is looked up, so while it is off even an unknown
        // serial gets FAILURE_BLUETOOTH_OFF. Both refusals are reported with mode IDLE because no
        // session exists yet.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            broadcastResult(serial, CommunicateMode.IDLE, ServiceActionResult.FAILED, BleSession.FAILURE_BLUETOOTH_OFF,
                    new ArrayList<Integer>(), new Bundle());
            return null;
        }
        DeviceEntry entry = devices.get(serial);
        if (entry == null) {
            String macAddress = prefs().getString(KEY_DEVICE + serial, null);
            if (macAddress == null) {
                broadcastResult(serial, CommunicateMode.IDLE, ServiceActionResult.UNALLOWED_ACTION, 0,
                        new ArrayList<Integer>(), new Bundle());
                return null;
            }
            // A new entry is put in the map right away, so later calls reuse the same adapter and
            // queue instead of opening a second profile.
            entry = new DeviceEntry(serial, macAddress);
            devices.put(serial, entry);
        }
        return entry;
    }

    public boolean isHybridWatch(String serial) {
        return MFDeviceFamily.isHybridSmartWatchFamily(DeviceIdentityUtils.getDeviceFamily(serial));
    }

    public boolean isRunning(String serial, CommunicateMode mode) {
        DeviceEntry entry = devices.get(serial);
        // True only when the device is loaded and its running session has exactly this mode.
        // Waiting sessions are not considered.
        return entry != null && entry.currentSession != null && entry.currentSession.getCommunicateMode() == mode;
    }

    /**
     * Runs the session now when the device is free, else after the sessions before it. A session
     * that ended in its constructor has already been reported.
     */
    public void startSession(DeviceEntry entry, BleSession session) {
        if (session.isStopped()) {
            return;
        }
        // Checking for a free slot and claiming it happen together under the entry's lock. start()
        // runs after the lock is released, so the lock is held only while deciding.
        synchronized (entry) {
            if (entry.currentSession != null) {
                entry.waitingSessions.add(session);
                return;
            }
            entry.currentSession = session;
        }
        session.start();
    }

    public void broadcastResult(String serial, CommunicateMode mode, ServiceActionResult result, int errorCode,
                                List<Integer> subErrorCodes, Bundle extras) {
        Intent intent = new Intent(getPackageName() + ACTION_SERVICE_BLE_RESPONSE);
        intent.putExtra(SERIAL_NUMBER, serial);
        // The mode and result go out as enum ordinals, not names, so the order of CommunicateMode
        // and ServiceActionResult is part of what receivers rely on.
        intent.putExtra(SERVICE_BLE_PHASE, mode.ordinal());
        intent.putExtra(SERVICE_ACTION_RESULT, result.ordinal());
        intent.putExtra(ERROR_CODE, errorCode);
        // The sub codes are copied into an ArrayList because the intent accepts only that type.
        // The extras are added twice, as top-level extras and as one bundle under EXTRA_INFO, so
        // receivers can read them either way.
        intent.putIntegerArrayListExtra(SUB_ERROR_CODES, new ArrayList<>(subErrorCodes));
        intent.putExtras(extras);
        intent.putExtra(EXTRA_INFO, extras);
        send(intent);
    }

    public void broadcastConnectionState(String serial, ConnectionStateChange state) {
        Intent intent = new Intent(getPackageName() + ACTION_CONNECTION_STATE_CHANGE);
        intent.putExtra(SERIAL_NUMBER, serial);
        intent.putExtra(CONNECTION_STATE, state.ordinal());
        send(intent);
    }

    private void send(Intent intent) {
        // Each intent goes out both system-wide and locally. A receiver registered both ways gets
        // it twice.
        sendBroadcast(intent);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Reports each ended session and starts the next waiting one of its device.
     */
    public class SessionCallback implements BleSession.BleSessionCallback, BleSession.ProgressCallback {

        @Override
        public void onStop(BleSession session, int failureCode, List<Integer> subFailureCodes, Bundle extraInfo) {
            // The session's bundle is copied before the battery level is added, so the session's
            // own extras stay unchanged. A failure code of 0 is reported as SUCCEEDED and any
            // other code as FAILED.
            Bundle extras = new Bundle(extraInfo);
            extras.putInt(BATTERY, session.bleAdapter.getBatteryLevel());
            broadcastResult(session.getSerial(), session.getCommunicateMode(),
                    failureCode == 0 ? ServiceActionResult.SUCCEEDED : ServiceActionResult.FAILED, failureCode,
                    subFailureCodes, extras);
            DeviceEntry entry = devices.get(session.getSerial());
            // The queue advances only when the stopped session is the one in the slot. A session
            // that stopped after its entry was unlinked or replaced is reported but does not clear
            // another session's slot.
            if (entry != null && entry.currentSession == session) {
                entry.currentSession = null;
                BleSession next = entry.waitingSessions.poll();
                if (next != null) {
                    // startSession puts the next session straight into the empty slot. If that
                    // session already stopped in its constructor, startSession returns and leaves
                    // the slot empty.
                    startSession(entry, next);
                }
            }
        }

        @Override
        public void onProgressChanged(BleSession session, float progress) {
            // Progress is reported as PROCESSING with error code 0 and the fraction under
            // OTA_PROGRESS, using the mode of the session that reports it.
            Bundle extras = new Bundle();
            extras.putFloat(OTA_PROGRESS, progress);
            broadcastResult(session.getSerial(), session.getCommunicateMode(), ServiceActionResult.PROCESSING, 0,
                    new ArrayList<Integer>(), extras);
        }
    }

    /**
     * Hands each answer of one device to the current state of its running session.
     */
    public class SessionRouter implements SdkCallback {
        public final DeviceEntry entry;
        public final String serial;

        SessionRouter(DeviceEntry entry, String serial) {
            this.entry = entry;
            this.serial = serial;
        }

        private BleState state() {
            BleSession session = entry.currentSession;
            // Returns null when there is no session or the session has stopped, so SDK answers
            // that arrive late are dropped by every handler below.
            return session == null || session.isStopped() ? null : session.getCurrentState();
        }

        @Override
        public void onConnectionStateChanged(ShineProfile profile, ShineProfile.State newState) {
            BleState state = state();
            // The GATT broadcast goes out even when no session is running. Profile states other
            // than connected and disconnected are neither broadcast nor forwarded.
            if (newState == ShineProfile.State.CONNECTED) {
                broadcastConnectionState(serial, ConnectionStateChange.GATT_ON);
                if (state != null) {
                    state.handleOnDeviceConnected();
                }
            } else if (newState == ShineProfile.State.DISCONNECTED) {
                broadcastConnectionState(serial, ConnectionStateChange.GATT_OFF);
                if (state != null) {
                    // A disconnect reaches the running state as a FAILED connect result with no
                    // further detail.
                    state.handleOnDeviceDisconnected(
                            new ShineProfile.ConnectActionResult(ShineProfile.ResultCode.FAILED, null));
                }
            }
        }

        @Override
        public void onConfigCompleted(ShineActionID actionID, ShineProfile.ActionResult result,
                                      Hashtable<ShineProperty, Object> data) {
            BleState state = state();
            if (state == null) {
                return;
            }
            boolean success = result.isSucceeded();
            // Each action ID is sent to its matching handler with the success flag. IDs not listed
            // here are dropped without a report.
            switch (actionID) {
                case GET_CONFIGURATION:
                    state.handleOnGetConfigurationCompleted(success, data);
                    break;
                case SET_CONFIGURATION:
                    state.handleOnSetConfigurationCompleted(success);
                    break;
                case SET_TIME:
                    state.handleOnSetTimeCompleted(success);
                    break;
                case SET_ALARM:
                    state.handleOnSettingSingleAlarmCompleted(success);
                    break;
                case SET_MAPPINGS:
                    state.handleOnSetMappingsCompleted(success);
                    break;
                case CLEAR_MAPPINGS:
                    state.handleOnClearMappingsCompleted(success);
                    break;
                case REQUEST_HANDS_CONTROL:
                    state.handleOnRequestHandsControlCompleted(success);
                    break;
                case RELEASE_HANDS_CONTROL:
                    state.handleOnReleaseHandsControlCompleted(success);
                    break;
                case GET_HAND_POSITIONS:
                    // The hand positions are taken from the returned data and cast. MOVE_HANDS, in
                    // contrast, hands the whole result to its handler instead of a flag.
                    state.handleOnGetHandPositionCompleted(success, (HandPositions) data.get(ShineProperty.HAND_POSITIONS));
                    break;
                case MOVE_HANDS:
                    state.handleOnMovingHandsCompleted(result);
                    break;
                case PLAY_VIBRATION:
                    state.handleOnPlayVibrationCompleted(success);
                    break;
                case SET_VIBE_STRENGTH:
                    state.handleOnSetVibrationStrengthCompleted(success);
                    break;
                case SET_STOP_WATCH_SETTING:
                    state.handleOnMicroAppConfigCompleted(success);
                    break;
                case SET_CONNECTION_PARAMS:
                    // When the result has no error, an UNKNOWN command error is supplied, so this
                    // handler never receives a null error.
                    state.handleOnSetConnectionParameterCompleted(success, result.getError() != null ? result.getError()
                            : new ShineError(ShineError.Reason.UNKNOWN, ShineError.Event.COMMAND));
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onStartStreamingCompleted(ShineProfile.ActionResult result) {
            BleState state = state();
            if (state != null) {
                state.handleOnStartStreamingCompleted(result.isSucceeded());
            }
        }

        @Override
        public void onStopStreamingCompleted(ShineProfile.ActionResult result) {
            BleState state = state();
            if (state != null) {
                state.handleOnStopStreamingCompleted(result.isSucceeded());
            }
        }

        /**
         * Goes out with the serial, the gesture, the action (Constants.ACTION) and the action's
         * extra info (EXTRA_INFO) of the pressed button's mapping.
         */
        @Override
        public void onStreamingEvent(ShineProfile.ButtonMapping event) {
            // Button events do not go through state(), so they are broadcast whether or not a
            // session is running.
            Intent intent = new Intent(Constants.ACTION_BUTTON_EVENT);
            intent.putExtra(SERIAL_NUMBER, serial);
            intent.putExtra(Constants.GESTURE, event.gesture);
            intent.putExtra(Constants.ACTION, event.action);
            intent.putExtra(EXTRA_INFO, event.extraInfo);
            send(intent);
        }

        @Override
        public void onHIDConnectionStateChanged(ShineDevice device, int hidState) {
            BleState state = state();
            // Any HID state other than HID_CONNECTED is broadcast and handled as HID_OFF.
            broadcastConnectionState(serial, hidState == ShineDevice.HID_CONNECTED
                    ? ConnectionStateChange.HID_ON : ConnectionStateChange.HID_OFF);
            if (state != null) {
                if (hidState == ShineDevice.HID_CONNECTED) {
                    state.handleOnHidConnected();
                } else {
                    state.handleOnHidDisconnected();
                }
            }
        }

        @Override
        public void onSyncDataRead(List<ShineProfile.SyncRecord> records) {
            BleState state = state();
            if (state != null) {
                state.handleOnSyncDataRead(records);
            }
        }

        @Override
        public void onSyncCompleted(ShineProfile.ActionResult result) {
            BleState state = state();
            if (state != null) {
                state.handleOnSyncCompleted(result.isSucceeded());
            }
        }

        @Override
        public void onOTAProgressChanged(float progress) {
            BleState state = state();
            if (state != null) {
                state.handleOnOtaProgressChanged(progress);
            }
        }

        @Override
        public void onOTACompleted(ShineProfile.ActionResult result) {
            BleState state = state();
            if (state != null) {
                state.handleOnOtaCompleted(result.isSucceeded());
            }
        }

        /**
         * These SDK callbacks are ignored. Scan results arrive through scanCallback instead of
         * onDeviceFound.
         */
        @Override
        public void onPreparationCompleted(ShineProfile profile, ShineProfile.ActionResult result) {
        }

        @Override
        public void onRetrieveHardwareLogCompleted(ShineProfile.ActionResult result, byte[] log) {
        }

        @Override
        public void onDeviceFound(ShineDevice device, int rssi) {
        }

        @Override
        public void onScanFail(int errorCode) {
        }
    }
}
