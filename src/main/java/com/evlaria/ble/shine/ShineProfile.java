/*
 * Drives one device over a ShineConnection: each public operation encodes a little-endian command,
 * registers a Completion for it in pending and enqueues it, and the connection reports back
 * through the BleEventListener methods, which remove the Completion and run it once with the
 * outcome. Answers to commands arrive in onCharacteristicChanged, while events with no operation
 * attached are read as streamed button presses. Multi-step operations (setConfiguration, sync,
 * ota) count or chain completions and send each next command only from the previous one's
 * completion. Reading the configuration also refreshes firmwareVersion, deviceFamily, batteryLevel
 * and supportedFeatures.
 */
package com.evlaria.ble.shine;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import com.evlaria.ble.obfuscated.BaseRequest;
import com.evlaria.ble.obfuscated.BleCharacteristicEvent;
import com.evlaria.ble.obfuscated.BleEventListener;
import com.evlaria.ble.obfuscated.ClearAllAlarmsRequest;
import com.evlaria.ble.obfuscated.RequestContract;
import com.evlaria.ble.obfuscated.SetCurrentStepsRequest;
import com.evlaria.ble.obfuscated.SetGoalInStepsRequest;
import com.evlaria.ble.obfuscated.SetReleaseHandsControlRequest;
import com.evlaria.ble.obfuscated.SetVibeStrengthRequest;
import com.evlaria.ble.obfuscated.ShineConnection;
import com.evlaria.ble.setting.flashlink.EventMappingEnum;
import com.evlaria.ble.setting.pluto.AlarmSettings;
import com.evlaria.ble.setting.sam.HandPositions;
import com.evlaria.ble.setting.sam.HandSettings;
import com.evlaria.ble.shine.controller.ConfigurationSession;
import com.evlaria.ble.shine.error.ShineError;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;

/**
 * One device as the SDK talks to it: each operation writes its command over the device's
 * ShineConnection and reports the device's answer to the given callback. Every answer starts with
 * the command's packet type and code, then a status byte (0 = success), then the payload.
 * Operations return false when the command could not be sent (not connected, or refused).
 */
public class ShineProfile implements BleEventListener {
    /**
     * Command codes sent as the second byte of each request, after the packet type
     * ShineRequest.GET or ShineRequest.SET.
     */
    public static final byte CMD_GOAL = 0x10;
    public static final byte CMD_TIME = 0x12;
    public static final byte CMD_HANDS = 21;
    public static final byte CMD_CONFIGURATION = 0x20;
    public static final byte CMD_ALARM = 0x07;
    public static final byte CMD_SET_MAPPINGS = 0x30;
    public static final byte CMD_CLEAR_MAPPINGS = 0x31;
    public static final byte CMD_STREAMING = 0x40;
    public static final byte CMD_HID = 0x41;
    public static final byte CMD_VIBRATION = 0x50;
    public static final byte CMD_STOP_WATCH = 0x51;
    public static final byte CMD_CONNECTION_PARAMS = 0x52;
    public static final byte CMD_SYNC_DATA = 0x60;
    public static final byte CMD_SYNC_ERASE = 0x61;
    public static final byte CMD_OTA_START = 0x70;
    public static final byte CMD_OTA_DATA = 0x71;
    public static final byte CMD_OTA_FINISH = 0x72;
    /**
     * Sub-command bytes that follow CMD_HANDS as the third byte of a hands request.
     */
    public static final byte HANDS_REQUEST = 1;
    public static final byte HANDS_POSITIONS = 3;
    public static final byte HANDS_MOVE = 4;
    /**
     * Sub-command byte that follows CMD_ALARM in setAlarm.
     */
    public static final byte ALARM_SET = 0x0A;
    /** Packet type of what the device sends on its own while streaming (1 and 2 are get and set). */
    public static final byte STREAMING_EVENT = 3;
    /**
     * Firmware bytes per otaData command; a 40-byte file goes out as chunks of 16, 16 and 8.
     */
    public static final int OTA_CHUNK_SIZE = 16;
    /**
     * Bytes per recorded minute: 4 for the timestamp, 2 for steps, 1 for sleep state and 1 for the
     * goal-tracking id.
     */
    public static final int SYNC_RECORD_SIZE = 8;

    /**
     * CONNECTING is set by connect and replaced only when onDeviceConnected reports, or by close.
     */
    public enum State {
        DISCONNECTED, CONNECTING, CONNECTED
    }

    public enum ResultCode {
        SUCCEEDED, FAILED, TIMED_OUT, UNSUPPORTED, INTERNAL_ERROR
    }

    /**
     * Outcome passed to callbacks; result() always leaves error null, and only setConnectionParams
     * fills it on failure.
     */
    public static class ActionResult {
        public final ResultCode resultCode;
        public final ShineError error;

        public ActionResult(ResultCode resultCode, ShineError error) {
            this.resultCode = resultCode;
            this.error = error;
        }

        public ResultCode getResultCode() {
            return resultCode;
        }

        public ShineError getError() {
            return error;
        }

        public boolean isSucceeded() {
            return resultCode == ResultCode.SUCCEEDED;
        }
    }

    public static class ConnectActionResult extends ActionResult {
        public ConnectActionResult(ResultCode resultCode, ShineError error) {
            super(resultCode, error);
        }
    }

    /**
     * A button mapping as the device stores it: gesture code, action code and the action's extra
     * info.
     */
    public static class ButtonMapping {
        /**
         * gesture and action travel as 16-bit values and extraInfo as a length-prefixed UTF-8
         * string, both in setMappings and in streamed events; a null extraInfo is written with
         * length 0, and a zero length is read back as null.
         */
        public final int gesture;
        public final int action;
        public final String extraInfo;

        public ButtonMapping(int gesture, int action, String extraInfo) {
            this.gesture = gesture;
            this.action = action;
            this.extraInfo = extraInfo;
        }
    }

    /**
     * One minute of recorded data: when it starts (epoch seconds), steps taken, sleep state
     * (0 = awake, 1 = light, 2 = deep) and the goal whose goal-tracking button was pressed in it,
     * by the id its mapping carries (-1 for none).
     */
    public static class SyncRecord {
        public final long timestamp;
        public final int steps;
        public final int sleepState;
        public final int goalTrackingId;

        public SyncRecord(long timestamp, int steps, int sleepState, int goalTrackingId) {
            this.timestamp = timestamp;
            this.steps = steps;
            this.sleepState = sleepState;
            this.goalTrackingId = goalTrackingId;
        }

        /**
         * The whole minutes in data from offset on, SYNC_RECORD_SIZE bytes each (little endian:
         * epoch seconds, steps, sleep state, goal-tracking id with 0xFF for none); a partial minute
         * at the end is left out.
         */
        public static List<SyncRecord> readAll(byte[] data, int offset) {
            // Each read moves the buffer's position, so the loop walks record by record; 20 bytes
            // after offset give two records, and the last 4 bytes are dropped.
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            buffer.position(offset);
            List<SyncRecord> records = new ArrayList<>();
            while (buffer.remaining() >= SYNC_RECORD_SIZE) {
                // The masks read timestamp, steps and id as unsigned; sleepState is kept as a
                // signed byte.
                long timestamp = buffer.getInt() & 0xFFFFFFFFL;
                int steps = buffer.getShort() & 0xFFFF;
                int sleepState = buffer.get();
                int goalTrackingId = buffer.get() & 0xFF;
                // 0xFF becomes -1, so callers see "no goal" as -1 rather than 255.
                records.add(new SyncRecord(timestamp, steps, sleepState, goalTrackingId == 0xFF ? -1 : goalTrackingId));
            }
            return records;
        }
    }

    public interface PreparationCallback {
        void onPreparationCompleted(ShineProfile profile, ActionResult result);
    }

    public interface ConnectionCallback {
        void onConnectionStateChanged(ShineProfile profile, State state);
    }

    /**
     * Result of a configuration action; data holds what the action read (may be empty).
     */
    public interface ConfigurationCallback {
        /**
         * Every operation in this class passes a non-null table, empty when nothing was read.
         */
        void onConfigCompleted(ShineActionID actionID, ActionResult result, Hashtable<ShineProperty, Object> data);
    }

    public interface SyncCallback {
        void onSyncDataRead(List<SyncRecord> records);

        void onSyncCompleted(ActionResult result);
    }

    public interface StreamingCallback {
        void onStartStreamingCompleted(ActionResult result);

        void onStopStreamingCompleted(ActionResult result);

        /**
         * The wearer pressed a button the device streams: the mapping it holds for the gesture.
         */
        void onStreamingEvent(ButtonMapping event);
    }

    public interface OTACallback {
        void onOTAProgressChanged(float progress);

        void onOTACompleted(ActionResult result);
    }

    public interface RetrieveHardwareLogCallback {
        void onRetrieveHardwareLogCompleted(ActionResult result, byte[] log);
    }

    /**
     * What to do with a command's answer; response is null for a write-only command or a failure.
     */
    private interface Completion {
        /**
         * Called at most once, because complete() removes it from pending before calling it.
         * Timeouts, write results and failed writes pass null, but an answer from
         * onCharacteristicChanged is passed even when it failed, which lets setConnectionParams
         * read its status byte.
         */
        void onDone(boolean success, byte[] response);
    }

    public final ShineConnection connection;
    public final ShineDevice device;
    /**
     * Written by connect, close and onDeviceConnected; send refuses to write unless this is
     * CONNECTED and the connection agrees.
     */
    public State state = State.DISCONNECTED;
    public ConnectionCallback connectionCallback;
    /**
     * Set by startStreaming and never cleared in this class; readStreamingEvent drops events while
     * it is null.
     */
    public StreamingCallback streamingCallback;
    public Set<ShineFeature> supportedFeatures = new HashSet<>();
    /**
     * Refreshed on every successful configuration read; firmwareVersion is also set by a
     * successful OTA finish.
     */
    public String firmwareVersion;
    public int deviceFamily;
    /**
     * -1 until a configuration answer has been read.
     */
    public int batteryLevel = -1;
    /**
     * Requests sent but not yet resolved, each with what to run on its result; a null value marks
     * a request without a callback, such as clearAllAlarms. Cleared on disconnect, so those
     * completions then never run.
     */
    private final Map<RequestContract, Completion> pending = new HashMap<>();

    public ShineProfile(ShineConnection connection, ShineDevice device) {
        this.connection = connection;
        this.device = device;
    }

    public ShineDevice getDevice() {
        return device;
    }

    public boolean isConnected() {
        // Requires both the profile's own state, which only listener events and close change, and
        // the connection's own report.
        return state == State.CONNECTED && connection.isConnected();
    }

    public boolean isSupportedFeature(ShineFeature feature) {
        return supportedFeatures.contains(feature);
    }

    public boolean connect(ConnectionCallback callback) {
        connectionCallback = callback;
        // Already connected: the callback is told at once and no new connect is started.
        if (isConnected()) {
            callback.onConnectionStateChanged(this, State.CONNECTED);
            return true;
        }
        // Operations are refused from here until onDeviceConnected reports STATE_CONNECTED.
        state = State.CONNECTING;
        // Passes this profile as the listener that receives every later event of the connection.
        return connection.connect(false, this);
    }

    public void disconnect() {
        // Leaves state untouched; only close and onDeviceConnected change it.
        connection.disconnect();
    }

    public void close() {
        connection.close();
        // Unlike disconnect, this sets DISCONNECTED directly and tells no callback.
        state = State.DISCONNECTED;
    }

    // ====================== Operations =======================

    public boolean getConfiguration(final ConfigurationCallback callback) {
        return send(get(CMD_CONFIGURATION), new Completion() {
            @Override
            public void onDone(boolean success, byte[] response) {
                Hashtable<ShineProperty, Object> properties = null;
                if (success) {
                    // readConfiguration returns null for an answer shorter than 21 bytes, which
                    // turns a device success into FAILED with an empty table.
                    properties = readConfiguration(response);
                }
                callback.onConfigCompleted(ShineActionID.GET_CONFIGURATION, result(success && properties != null),
                        properties == null ? new Hashtable<ShineProperty, Object>() : properties);
            }
        });
    }

    /**
     * Writes the goal and the current steps, each only when set (not -1); completes when every
     * write went out.
     */
    public boolean setConfiguration(ShineConfiguration configuration, final ConfigurationCallback callback) {
        final List<BaseRequest> requests = new ArrayList<>();
        // -1, the default, or any other negative value skips the write; zero is written.
        if (configuration.mGoalInSteps >= 0) {
            SetGoalInStepsRequest goal = new SetGoalInStepsRequest();
            goal.setGoalInSteps(configuration.mGoalInSteps);
            requests.add(goal);
        }
        if (configuration.mCurrentSteps >= 0) {
            SetCurrentStepsRequest steps = new SetCurrentStepsRequest();
            steps.setCurrentSteps(configuration.mCurrentSteps);
            requests.add(steps);
        }
        // Returns false before anything is sent when neither value is set or the device isn't
        // connected, so the callback is not called.
        if (requests.isEmpty() || !isConnected()) {
            return false;
        }
        // One-element arrays let the anonymous completions share and update counters, since
        // captured locals must be effectively final.
        final boolean[] failed = {false};
        final int[] left = {requests.size()};
        for (BaseRequest request : requests) {
            boolean sent = send(request, new Completion() {
                @Override
                public void onDone(boolean success, byte[] response) {
                    // Failure is sticky: one failed write makes the single final report FAILED.
                    failed[0] |= !success;
                    // With both values set, left starts at 2; the first completion brings it to 1,
                    // and only the second reports, once.
                    if (--left[0] == 0) {
                        callback.onConfigCompleted(ShineActionID.SET_CONFIGURATION, result(!failed[0]), new Hashtable<ShineProperty, Object>());
                    }
                }
            });
            if (!sent) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the device clock: epoch seconds, milliseconds and the time zone offset in minutes.
     */
    public boolean setTime(long timeMillis, int timeZoneOffsetMinutes, final ConfigurationCallback callback) {
        // 10 bytes: 2 header bytes, 4 for seconds, 2 for milliseconds and 2 for the offset; 1500
        // ms gives 1 second and 500 ms.
        ByteBuffer buffer = buffer(10, ShineRequest.SET, CMD_TIME);
        buffer.putInt((int) (timeMillis / 1000));
        buffer.putShort((short) (timeMillis % 1000));
        buffer.putShort((short) timeZoneOffsetMinutes);
        return send(new ShineRequest("setTime", buffer.array(), true), new Completion() {
            @Override
            public void onDone(boolean success, byte[] response) {
                callback.onConfigCompleted(ShineActionID.SET_TIME, result(success), new Hashtable<ShineProperty, Object>());
            }
        });
    }

    public boolean setAlarm(AlarmSettings alarm, final ConfigurationCallback callback) {
        // 7 bytes: the 2 header bytes, ALARM_SET, hour, minute, days mask and the repeat flag.
        ByteBuffer buffer = buffer(7, ShineRequest.SET, CMD_ALARM);
        buffer.put(ALARM_SET);
        buffer.put((byte) alarm.hour);
        buffer.put((byte) alarm.minute);
        buffer.put((byte) alarm.daysMask);
        buffer.put((byte) (alarm.repeat ? 1 : 0));
        return send(new ShineRequest("setAlarm", buffer.array(), true), new Completion() {
            @Override
            public void onDone(boolean success, byte[] response) {
                callback.onConfigCompleted(ShineActionID.SET_ALARM, result(success), new Hashtable<ShineProperty, Object>());
            }
        });
    }

    /**
     * Write-only: clears every alarm of the device, ahead of the alarms set after it.
     */
    public boolean clearAllAlarms() {
        ClearAllAlarmsRequest request = new ClearAllAlarmsRequest();
        request.buildRequestData();
        // The request builds its own bytes; with a null completion nothing is called back, and its
        // pending entry is removed only when the request completes or fails.
        return send(request, null);
    }

    public boolean setMappings(List<ButtonMapping> mappings, final ConfigurationCallback callback) {
        Charset utf8 = Charset.forName("UTF-8");
        // 3 covers the two header bytes and the count byte; each mapping adds 5 (two shorts and a
        // length byte) plus its UTF-8 extra bytes, so two mappings, one with extra "ab", need 3 +
        // 5 + 7 = 15.
        int size = 3;
        for (ButtonMapping mapping : mappings) {
            size += 5 + (mapping.extraInfo == null ? 0 : mapping.extraInfo.getBytes(utf8).length);
        }
        ByteBuffer buffer = buffer(size, ShineRequest.SET, CMD_SET_MAPPINGS);
        // The count and each extra length are single bytes, so values above 255 wrap when cast.
        buffer.put((byte) mappings.size());
        for (ButtonMapping mapping : mappings) {
            // Encoded again with the same charset, so each length matches what the size loop
            // added.
            byte[] extra = mapping.extraInfo == null ? new byte[0] : mapping.extraInfo.getBytes(utf8);
            buffer.putShort((short) mapping.gesture);
            buffer.putShort((short) mapping.action);
            buffer.put((byte) extra.length);
            buffer.put(extra);
        }
        return send(new ShineRequest("setMappings", buffer.array(), true), new Completion() {
            @Override
            public void onDone(boolean success, byte[] response) {
                callback.onConfigCompleted(ShineActionID.SET_MAPPINGS, result(success), new Hashtable<ShineProperty, Object>());
            }
        });
    }

    public boolean clearAllMappings(final ConfigurationCallback callback) {
        return send(new ShineRequest("clearAllMappings", new byte[]{ShineRequest.SET, CMD_CLEAR_MAPPINGS}, true),
                new Completion() {
                    @Override
                    public void onDone(boolean success, byte[] response) {
                        callback.onConfigCompleted(ShineActionID.CLEAR_MAPPINGS, result(success), new Hashtable<ShineProperty, Object>());
                    }
                });
    }

    public boolean startStreaming(final StreamingCallback callback) {
        // Stored before sending, so streamed events are delivered as soon as they arrive;
        // stopStreaming does not clear it.
        streamingCallback = callback;
        // A third byte of 1 turns streaming on; stopStreaming sends 0.
        return send(new ShineRequest("startStreaming", new byte[]{ShineRequest.SET, CMD_STREAMING, 1}, true),
                new Completion() {
                    @Override
                    public void onDone(boolean success, byte[] response) {
                        callback.onStartStreamingCompleted(result(success));
                    }
                });
    }

    public boolean stopStreaming(final StreamingCallback callback) {
        return send(new ShineRequest("stopStreaming", new byte[]{ShineRequest.SET, CMD_STREAMING, 0}, true),
                new Completion() {
                    @Override
                    public void onDone(boolean success, byte[] response) {
                        callback.onStopStreamingCompleted(result(success));
                    }
                });
    }

    public boolean setHidConnection(final boolean connect, final ShineDevice.ShineHIDConnectionCallback callback) {
        byte on = (byte) (connect ? 1 : 0);
        return send(new ShineRequest(connect ? "hidConnect" : "hidDisconnect",
                new byte[]{ShineRequest.SET, CMD_HID, on}, true), new Completion() {
            @Override
            public void onDone(boolean success, byte[] response) {
                // On failure the opposite of the request is reported: a failed connect reports
                // HID_DISCONNECTED and a failed disconnect reports HID_CONNECTED.
                boolean connected = success ? connect : !connect;
                callback.onHIDConnectionStateChanged(device,
                        connected ? ShineDevice.HID_CONNECTED : ShineDevice.HID_DISCONNECTED);
            }
        });
    }

    public boolean requestHandsControl(final ConfigurationCallback callback) {
        return send(new ShineRequest("requestHandsControl", new byte[]{ShineRequest.SET, CMD_HANDS, HANDS_REQUEST}, true),
                new Completion() {
                    @Override
                    public void onDone(boolean success, byte[] response) {
                        callback.onConfigCompleted(ShineActionID.REQUEST_HANDS_CONTROL, result(success), new Hashtable<ShineProperty, Object>());
                    }
                });
    }

    public boolean releaseHandsControl(int delayBeforeRelease, final ConfigurationCallback callback) {
        // SetReleaseHandsControlRequest builds the command bytes from the delay.
        SetReleaseHandsControlRequest request = new SetReleaseHandsControlRequest();
        request.setDelayBeforeRelease(delayBeforeRelease);
        return send(request, new Completion() {
            @Override
            public void onDone(boolean success, byte[] response) {
                callback.onConfigCompleted(ShineActionID.RELEASE_HANDS_CONTROL, result(success), new Hashtable<ShineProperty, Object>());
            }
        });
    }

    public boolean getHandPositions(final ConfigurationCallback callback) {
        return send(new ShineRequest("getHandPositions", new byte[]{ShineRequest.GET, CMD_HANDS, HANDS_POSITIONS}, true),
                new Completion() {
                    @Override
                    public void onDone(boolean success, byte[] response) {
                        HandPositions positions = null;
                        // 9 bytes: type, command, status, then three 16-bit angles at offsets 3, 5
                        // and 7; a shorter answer marked success is reported as FAILED with an
                        // empty table.
                        if (success && response.length >= 9) {
                            ByteBuffer buffer = ByteBuffer.wrap(response).order(ByteOrder.LITTLE_ENDIAN);
                            // Absolute getShort reads leave the position alone and return signed
                            // values.
                            positions = new HandPositions(buffer.getShort(3), buffer.getShort(5), buffer.getShort(7));
                        }
                        Hashtable<ShineProperty, Object> data = new Hashtable<>();
                        if (positions != null) {
                            data.put(ShineProperty.HAND_POSITIONS, positions);
                        }
                        callback.onConfigCompleted(ShineActionID.GET_HAND_POSITIONS, result(positions != null), data);
                    }
                });
    }

    /**
     * movingType 1 moves to absolute angles, 2 moves by the angles.
     */
    public boolean moveHands(int movingType, List<HandSettings> hands, final ConfigurationCallback callback) {
        // 5 + 5 per hand: header, HANDS_MOVE, movingType and count, then handId, degree (2 bytes),
        // direction and speed for each hand; two hands need 15 bytes.
        ByteBuffer buffer = buffer(5 + hands.size() * 5, ShineRequest.SET, CMD_HANDS);
        buffer.put(HANDS_MOVE);
        buffer.put((byte) movingType);
        buffer.put((byte) hands.size());
        for (HandSettings hand : hands) {
            buffer.put(hand.handId);
            // Degree is narrowed to 16 bits, so values outside -32768..32767 wrap.
            buffer.putShort((short) hand.degree);
            buffer.put(hand.direction);
            buffer.put(hand.speed);
        }
        return send(new ShineRequest("moveHands", buffer.array(), true), new Completion() {
            @Override
            public void onDone(boolean success, byte[] response) {
                callback.onConfigCompleted(ShineActionID.MOVE_HANDS, result(success), new Hashtable<ShineProperty, Object>());
            }
        });
    }

    public boolean playVibration(int numRepeat, boolean isLong, final ConfigurationCallback callback) {
        // numRepeat is narrowed to one byte.
        return send(new ShineRequest("playVibration",
                new byte[]{ShineRequest.SET, CMD_VIBRATION, (byte) numRepeat, (byte) (isLong ? 1 : 0)}, true),
                new Completion() {
                    @Override
                    public void onDone(boolean success, byte[] response) {
                        callback.onConfigCompleted(ShineActionID.PLAY_VIBRATION, result(success), new Hashtable<ShineProperty, Object>());
                    }
                });
    }

    /**
     * Write-only: done once the device took the write.
     */
    public boolean setVibeStrength(int strength, final ConfigurationCallback callback) {
        SetVibeStrengthRequest request = new SetVibeStrengthRequest();
        // Strength is narrowed to a short before the request encodes it.
        request.setVibeStrength((short) strength);
        return send(request, new Completion() {
            @Override
            public void onDone(boolean success, byte[] response) {
                callback.onConfigCompleted(ShineActionID.SET_VIBE_STRENGTH, result(success),
                        new Hashtable<ShineProperty, Object>());
            }
        });
    }

    public boolean setStopWatchSetting(EventMappingEnum.StopWatchSecondHand secondHand,
                                       final ConfigurationCallback callback) {
        return send(new ShineRequest("setStopWatchSetting",
                new byte[]{ShineRequest.SET, CMD_STOP_WATCH, secondHand.getId()}, true), new Completion() {
            @Override
            public void onDone(boolean success, byte[] response) {
                callback.onConfigCompleted(ShineActionID.SET_STOP_WATCH_SETTING, result(success), new Hashtable<ShineProperty, Object>());
            }
        });
    }

    /**
     * Connection interval bounds in 1.25 ms units, slave latency and supervision timeout in 10 ms
     * units. The device answers status 2 when it can't use them.
     */
    public boolean setConnectionParams(int[] params, final ConfigurationCallback callback) {
        // 2 header bytes plus 2 per parameter, written in the caller's order; four parameters give
        // 10 bytes.
        ByteBuffer buffer = buffer(2 + params.length * 2, ShineRequest.SET, CMD_CONNECTION_PARAMS);
        for (int param : params) {
            buffer.putShort((short) param);
        }
        return send(new ShineRequest("setConnectionParams", buffer.array(), true), new Completion() {
            @Override
            public void onDone(boolean success, byte[] response) {
                ShineError error = null;
                if (!success) {
                    // Status byte 2 in the answer selects INCOMPATIBLE_PARAMS; a missing answer
                    // (timeout or failed write) or any other status gives REQUEST_FAILED.
                    error = new ShineError(response != null && response.length > 2 && response[2] == 2
                            ? ShineError.Reason.INCOMPATIBLE_PARAMS : ShineError.Reason.REQUEST_FAILED,
                            ShineError.Event.COMMAND);
                }
                callback.onConfigCompleted(ShineActionID.SET_CONNECTION_PARAMS,
                        new ActionResult(success ? ResultCode.SUCCEEDED : ResultCode.FAILED, error),
                        new Hashtable<ShineProperty, Object>());
            }
        });
    }

    /**
     * Reads the recorded minutes, hands them to the callback, then erases them on the device.
     */
    public boolean sync(final SyncCallback callback) {
        // get() builds the two-byte GET request; the answer's records start after its 3-byte type,
        // command and status header.
        return send(get(CMD_SYNC_DATA), new Completion() {
            @Override
            public void onDone(boolean success, byte[] response) {
                if (!success) {
                    callback.onSyncCompleted(result(false));
                    return;
                }
                // Records are delivered before the erase is sent, so they reach the caller even if
                // erasing fails.
                callback.onSyncDataRead(SyncRecord.readAll(response, 3));
                // Sending from inside a completion works because complete() has already removed
                // the read request from pending.
                boolean sent = send(new ShineRequest("eraseSyncData", new byte[]{ShineRequest.SET, CMD_SYNC_ERASE}, true),
                        new Completion() {
                            @Override
                            public void onDone(boolean success, byte[] response) {
                                callback.onSyncCompleted(result(success));
                            }
                        });
                // If the erase can't be queued, the caller still gets exactly one onSyncCompleted.
                if (!sent) {
                    callback.onSyncCompleted(result(false));
                }
            }
        });
    }

    /**
     * Sends a firmware file: a start command with its length, the file in chunks of
     * OTA_CHUNK_SIZE bytes, then a finish command with its CRC-32 and the target version. The
     * device answers the finish with status 0 only when the CRC matches what it received.
     */
    public boolean ota(final byte[] firmware, final String targetVersion, final OTACallback callback) {
        // 6 bytes: the header plus the file length as a 32-bit value.
        ByteBuffer start = buffer(6, ShineRequest.SET, CMD_OTA_START);
        start.putInt(firmware.length);
        return send(new ShineRequest("otaStart", start.array(), true), new Completion() {
            @Override
            public void onDone(boolean success, byte[] response) {
                // Chunks start only after the device answered the start command; if the first
                // chunk can't be sent, failure is reported here.
                if (!success || !sendOtaChunk(firmware, 0, targetVersion, callback)) {
                    callback.onOTACompleted(result(false));
                }
            }
        });
    }

    private boolean sendOtaChunk(final byte[] firmware, final int offset, final String targetVersion,
                                 final OTACallback callback) {
        // Once every byte is out, or at once for an empty file, the finish command is sent instead
        // of a chunk.
        if (offset >= firmware.length) {
            CRC32 crc = new CRC32();
            crc.update(firmware);
            byte[] version = targetVersion == null ? new byte[0] : targetVersion.getBytes(Charset.forName("UTF-8"));
            // 6 + version bytes: header, the CRC-32 narrowed to 32 bits, then the UTF-8 version
            // with no length prefix, so only the packet's length marks where the version ends.
            ByteBuffer finish = buffer(6 + version.length, ShineRequest.SET, CMD_OTA_FINISH);
            finish.putInt((int) crc.getValue());
            finish.put(version);
            return send(new ShineRequest("otaFinish", finish.array(), true), new Completion() {
                @Override
                public void onDone(boolean success, byte[] response) {
                    if (success) {
                        // Only a successful finish updates firmwareVersion; a later configuration
                        // read overwrites it again.
                        firmwareVersion = targetVersion;
                    }
                    callback.onOTACompleted(result(success));
                }
            });
        }
        // The last chunk is shorter: for a 40-byte file at offset 32, length is 8.
        final int length = Math.min(OTA_CHUNK_SIZE, firmware.length - offset);
        ByteBuffer chunk = buffer(6 + length, ShineRequest.SET, CMD_OTA_DATA);
        // Each chunk carries its 32-bit offset after the header, so 6 + length bytes in all.
        chunk.putInt(offset);
        chunk.put(firmware, offset, length);
        return send(new ShineRequest("otaData", chunk.array(), false), new Completion() {
            @Override
            public void onDone(boolean success, byte[] response) {
                if (!success) {
                    callback.onOTACompleted(result(false));
                    return;
                }
                // Progress is a percentage: after the first 16 of 40 bytes it is 40.0, then 80.0
                // and 100.0.
                callback.onOTAProgressChanged((offset + length) * 100f / firmware.length);
                // The next chunk is sent only from this completion, so chunks go out one at a time
                // and in order; a refused send ends the transfer with failure.
                if (!sendOtaChunk(firmware, offset + length, targetVersion, callback)) {
                    callback.onOTACompleted(result(false));
                }
            }
        });
    }

    // ====================== Transport =======================

    private static ByteBuffer buffer(int size, byte packetType, byte command) {
        // Callers give a size that includes the 2 header bytes and fill it exactly, since array()
        // returns the whole backing array; writing past size throws BufferOverflowException.
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(packetType);
        buffer.put(command);
        return buffer;
    }

    private static ShineRequest get(byte command) {
        // The name appends the command as a decimal number, so CMD_CONFIGURATION (0x20) gives
        // "get32".
        return new ShineRequest("get" + command, new byte[]{ShineRequest.GET, command}, true);
    }

    private static ActionResult result(boolean success) {
        return new ActionResult(success ? ResultCode.SUCCEEDED : ResultCode.FAILED, null);
    }

    private boolean send(BaseRequest request, Completion completion) {
        // Nothing is registered when not connected, so the callback is never called after a false
        // return.
        if (!isConnected()) {
            return false;
        }
        // Registered before enqueueing so the completion is already in place when the connection
        // reports a result, and removed again if the connection refuses the request.
        pending.put(request, completion);
        if (!connection.enqueueOperation(request)) {
            pending.remove(request);
            return false;
        }
        return true;
    }

    /**
     * Configuration answer payload: goal (int), current steps (int), battery, clock state,
     * timestamp (epoch seconds), time zone offset (minutes, short), feature bits, device family,
     * then the firmware version as text.
     */
    private Hashtable<ShineProperty, Object> readConfiguration(byte[] response) {
        // 21 = 3 header bytes + 4 + 4 + 1 + 1 + 4 + 2 + 1 + 1 for the fixed fields; anything after
        // them is the version.
        if (response.length < 21) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(response).order(ByteOrder.LITTLE_ENDIAN);
        // Skips type, command and status.
        buffer.position(3);
        ShineConfiguration configuration = new ShineConfiguration();
        configuration.mGoalInSteps = buffer.getInt();
        configuration.mCurrentSteps = buffer.getInt();
        // Battery is read unsigned; clock state, feature bits and device family are read as signed
        // bytes.
        configuration.mBatteryLevel = buffer.get() & 0xFF;
        configuration.mClockState = buffer.get();
        ConfigurationSession session = new ConfigurationSession();
        session.mShineConfiguration = configuration;
        session.mTimestamp = buffer.getInt() & 0xFFFFFFFFL;
        session.mTimeZoneOffset = buffer.getShort();
        int featureBits = buffer.get();
        deviceFamily = buffer.get();
        // The version takes every remaining byte, so an answer of exactly 21 bytes gives an empty
        // version string.
        byte[] version = new byte[buffer.remaining()];
        buffer.get(version);
        firmwareVersion = new String(version, Charset.forName("UTF-8"));
        batteryLevel = configuration.mBatteryLevel;
        supportedFeatures.clear();
        for (ShineFeature feature : ShineFeature.values()) {
            // Bit n stands for the feature with ordinal n, so 0x05 gives UNMAP_ONE_BUTTON and
            // HAND_CONTROL; reordering ShineFeature changes the decoding.
            if ((featureBits & (1 << feature.ordinal())) != 0) {
                supportedFeatures.add(feature);
            }
        }
        Hashtable<ShineProperty, Object> properties = new Hashtable<>();
        properties.put(ShineProperty.SHINE_CONFIGURATION_SESSION, session);
        properties.put(ShineProperty.FIRMWARE_VERSION, firmwareVersion);
        properties.put(ShineProperty.DEVICE_FAMILY, deviceFamily);
        // A copy, so the reported set doesn't change when a later read clears supportedFeatures.
        properties.put(ShineProperty.SUPPORTED_FEATURES, new HashSet<>(supportedFeatures));
        return properties;
    }

    /**
     * A streamed button event: STREAMING_EVENT, CMD_STREAMING, the gesture and action codes (short
     * each), then the extra info (length byte, UTF-8), as the device holds them in its mapping.
     */
    private void readStreamingEvent(byte[] data) {
        // 7 bytes is the smallest event: two header bytes, two shorts and the extra length byte;
        // unlike command answers there is no status byte, so fields start at offset 2.
        if (streamingCallback == null || data.length < 7 || data[0] != STREAMING_EVENT || data[1] != CMD_STREAMING) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        buffer.position(2);
        int gesture = buffer.getShort();
        int action = buffer.getShort();
        byte[] extra = new byte[buffer.get() & 0xFF];
        buffer.get(extra);
        // A zero length gives a null extraInfo, matching how setMappings writes a null one.
        streamingCallback.onStreamingEvent(new ButtonMapping(gesture, action,
                extra.length == 0 ? null : new String(extra, Charset.forName("UTF-8"))));
    }

    private void complete(RequestContract request, boolean success, byte[] response) {
        // Removing first makes each completion run at most once and lets it send follow-up
        // requests; results for unknown or already finished requests are ignored.
        Completion completion = pending.remove(request);
        if (completion != null) {
            completion.onDone(success, response);
        }
    }

    @Override
    public void onStatusChanged(int status) {
    }

    @Override
    public void onProgress(int percentage, int mode) {
    }

    @Override
    public void onDeviceConnected(BluetoothDevice bluetoothDevice, int status, int resultCode) {
        // Any status other than STATE_CONNECTED counts as disconnected.
        state = status == BluetoothProfile.STATE_CONNECTED ? State.CONNECTED : State.DISCONNECTED;
        if (state == State.DISCONNECTED) {
            // Pending completions are dropped, so their callbacks are not called for requests
            // still in flight.
            pending.clear();
        }
        if (connectionCallback != null) {
            connectionCallback.onConnectionStateChanged(this, state);
        }
    }

    @Override
    public void onRequestCompleted(RequestContract requestContract) {
        if (requestContract instanceof BaseRequest) {
            BaseRequest request = (BaseRequest) requestContract;
            // A finished write doesn't complete the request by itself: onRequestSent(0) is
            // reported to it, and only if it then says it is completed does it complete with
            // success and no response; otherwise its answer is awaited in onCharacteristicChanged.
            request.onRequestSent(0);
            if (request.isCompleted()) {
                complete(request, true, null);
            }
        }
    }

    @Override
    public void onRequestResult(RequestContract requestContract, boolean result) {
        // Reports the connection's own boolean outcome, without response bytes.
        complete(requestContract, result, null);
    }

    @Override
    public void onRequestFailed(RequestContract requestContract, int error) {
        // Failures complete with no response, so completions see null data.
        complete(requestContract, false, null);
    }

    @Override
    public void onNotification(BleCharacteristicEvent event, int error) {
        // Notifications take the same path as characteristic changes.
        onCharacteristicChanged(event, error);
    }

    @Override
    public void onRequestTimeout(RequestContract requestContract, int timeout) {
        // Timeouts also complete with no response.
        complete(requestContract, false, null);
    }

    /**
     * An answer of the device to one of the pending commands, or an event it streams on its own.
     */
    @Override
    public void onCharacteristicChanged(BleCharacteristicEvent event, int error) {
        RequestContract requestContract = event.getOperation();
        // With no operation attached, the device sent this on its own, and it is read as a
        // streamed event.
        if (requestContract == null) {
            readStreamingEvent((byte[]) event.getResult());
            return;
        }
        // Answers for requests that already completed, or that this profile didn't send, are
        // ignored.
        if (!(requestContract instanceof BaseRequest) || !pending.containsKey(requestContract)) {
            return;
        }
        byte[] data = (byte[]) event.getResult();
        // && short-circuits, so the request's handleResponse runs only if the event accepted the
        // data.
        boolean valid = event.handleResponse(data) && ((BaseRequest) requestContract).handleResponse(data);
        // Success needs no transport error, both checks passing, and status byte data[2] equal to
        // 0; the data is passed on even on failure so completions can read the status.
        complete(requestContract, error == 0 && valid && data.length > 2 && data[2] == 0, data);
    }
}
