/*
 * Declares the binder contract between the app and the button service: account updates, scan
 * control, per-device commands addressed by serial number, and status queries. Stub is the base
 * that an implementing service extends. Its constructor registers the object under DESCRIPTOR, and
 * asInterface finds it again through queryLocalInterface. Stub handles no incoming transactions
 * itself, so asInterface yields either that local object or null, and every call on it is a plain
 * Java call.
 */
package com.evlaria.frameworks.buttonservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.buttonservice.model.AnimationSetting;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.model.UserProfile;
import com.evlaria.frameworks.buttonservice.model.animation.HandMovementSetting;
import com.evlaria.frameworks.buttonservice.model.mcsetting.MCStopWatchSetting;

import java.util.List;

/**
 * What the app asks of ButtonService once bound. Device calls start a session and return at
 * once; the outcome arrives as the ACTION_SERVICE_BLE_RESPONSE broadcast. The service runs in the
 * app's process, so Stub.asInterface hands back the service's own binder object.
 */
public interface IButtonConnectivity extends IInterface {

    void updateAppInfo(String appInfoJson) throws RemoteException;

    void updateUserId(String userId) throws RemoteException;

    void logOut() throws RemoteException;

    void deviceStartScan() throws RemoteException;

    void deviceStopScan() throws RemoteException;

    /**
     * Pairs the device with this serial at this Bluetooth address.
     */
    void deviceConnectLinkProfile(String serial, String macAddress, boolean nativeAppOnTop) throws RemoteException;

    /**
     * Apart from the link call, which also takes an address, device commands name their target by
     * serial number alone.
     */
    void deviceConnect(String serial) throws RemoteException;

    void deviceUnlink(String serial) throws RemoteException;

    void deviceStartSync(String serial, UserProfile userProfile) throws RemoteException;

    /**
     * The firmware image arrives whole as one byte array, together with its checksum and the
     * version the update is meant to reach.
     */
    void deviceOta(String serial, byte[] firmwareData, boolean isEmbedded, String checksum, String targetFirmwareVersion,
                   String userId) throws RemoteException;

    /**
     * Replaces the device's alarms with these (none clears them all); answered once as SET_ALARM.
     */
    void deviceSetAlarms(String serial, List<Alarm> alarms) throws RemoteException;

    void deviceSetMapping(String serial, List<Mapping> mappings) throws RemoteException;

    void deviceClearMapping(String serial, List<Mapping> mappings) throws RemoteException;

    void deviceSetRealTimeStepAndGoal(String serial, long realTimeSteps, long stepGoal) throws RemoteException;

    void deviceDisableGoalTracking(String serial) throws RemoteException;

    void deviceStartStreaming(String serial) throws RemoteException;

    void deviceStopStreaming(String serial) throws RemoteException;

    void deviceGetBatteryLevel(String serial) throws RemoteException;

    void deviceSetStopWatchSetting(String serial, MCStopWatchSetting setting) throws RemoteException;

    void deviceSetVibrationStrength(String serial, int strength) throws RemoteException;

    /**
     * Plays one vibration (CommunicateMode.PLAY_VIBRATION).
     */
    void playVibration(String serial, int numRepeat, int interval, boolean isLong) throws RemoteException;

    void microAppPlayBuzz(String serial, int numRepeat, int interval, boolean isLong) throws RemoteException;

    void microAppPlayAnimation(String serial, List<AnimationSetting> settings, boolean isNeedRequestHand)
            throws RemoteException;

    void microAppMoveHand(String serial, HandMovementSetting handMovementSetting, boolean isDelayForMoving)
            throws RemoteException;

    /**
     * Points the hour and minute hands at degrees (above 360: the hand stays), buzzes, holds for
     * durationMs and gives the hands back; answered as SEND_NOTIFICATION.
     */
    void devicePlayHandsNotification(String serial, int durationMs, int type, int[] degrees, int vibe) throws RemoteException;

    void microAppRequestHandControl(String serial) throws RemoteException;

    void microAppReleaseHandControl(String serial) throws RemoteException;

    /**
     * Stops the session running on the device; with force, also one the user started.
     */
    void interrupt(String serial, boolean force) throws RemoteException;

    /**
     * The linking and firmware queries take a serial and so answer for one device.
     */
    boolean isLinking(String serial) throws RemoteException;

    /**
     * This query takes no serial, so the caller cannot narrow it to one device.
     */
    boolean isSyncing() throws RemoteException;

    boolean isUpdatingFirmware(String serial) throws RemoteException;

    List<Mapping> getAutoMapping(String serial) throws RemoteException;

    /**
     * The binder the service returns from onBind; asInterface gives callers in the same process
     * this object itself.
     */
    abstract class Stub extends Binder implements IButtonConnectivity {
        /**
         * Registration and lookup must use this same string; a binder registered under any other
         * descriptor is not found by asInterface.
         */
        public static final String DESCRIPTOR = "com.evlaria.frameworks.buttonservice.IButtonConnectivity";

        public Stub() {
            // Without this registration queryLocalInterface returns null for this binder, and
            // asInterface could never hand back this object.
            attachInterface(this, DESCRIPTOR);
        }

        public static IButtonConnectivity asInterface(IBinder binder) {
            // A null binder gives null rather than an exception.
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A binder from another process has no local interface. A local interface under
            // DESCRIPTOR that is not an IButtonConnectivity fails the instanceof check. Both cases
            // give null.
            return local instanceof IButtonConnectivity ? (IButtonConnectivity) local : null;
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder, which is what lets asInterface lead back to this same
            // object.
            return this;
        }
    }
}
