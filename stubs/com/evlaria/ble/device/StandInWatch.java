// Stand-in for the watch itself (a hardware device): keeps what the app writes to it and answers
// each command the SDK sends over its link from that state, and streams the wearer's button
// presses while the app has streaming on. Tests register one per Bluetooth address;
// AndroidBleDevice (the stand-in link) finds it there.
package com.evlaria.ble.device;

import android.os.Handler;
import android.os.Looper;

import com.evlaria.ble.obfuscated.BleCharacteristicEvent;
import com.evlaria.ble.obfuscated.BleEventListener;
import com.evlaria.ble.obfuscated.RequestContract;
import com.evlaria.ble.shine.ShineProfile;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

public class StandInWatch {
    private static final Map<String, StandInWatch> WATCHES = new HashMap<>();
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** One alarm as the watch keeps it. */
    public static class Alarm {
        public final int hour;
        public final int minute;
        public final int daysMask;
        public final boolean repeat;

        Alarm(int hour, int minute, int daysMask, boolean repeat) {
            this.hour = hour;
            this.minute = minute;
            this.daysMask = daysMask;
            this.repeat = repeat;
        }
    }

    public final String serial;
    public final int deviceFamily;
    public String firmwareVersion;
    public int featureBits;
    public int batteryLevel = 80;
    /** False: the watch is out of reach and answers nothing, not even a connect. */
    public boolean answering = true;

    public long goalInSteps;
    public long currentSteps;
    public long clockSetAtMillis = -1;
    public int timeZoneOffsetMinutes;
    public final List<Alarm> alarms = new ArrayList<>();
    /** gesture code -> {action, extra info} */
    public final Map<Integer, Object[]> mappings = new LinkedHashMap<>();
    public boolean streaming;
    public boolean hidConnected;
    public boolean handsControlled;
    public final int[] handDegrees = new int[3];
    public int vibrations;
    public int vibrationStrength;
    public int stopWatchSecondHand;
    public final List<byte[]> records = new ArrayList<>();
    public byte[] firmwareInstalled;
    private byte[] firmwareReceiving;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The link the app talks over, where the watch streams its events. */
    private BleEventListener link;

    public StandInWatch(String serial, int deviceFamily, String firmwareVersion, int featureBits) {
        this.serial = serial;
        this.deviceFamily = deviceFamily;
        this.firmwareVersion = firmwareVersion;
        this.featureBits = featureBits;
    }

    public static void register(String address, StandInWatch watch) {
        WATCHES.put(address, watch);
    }

    public static StandInWatch forAddress(String address) {
        return WATCHES.get(address);
    }

    public static void clear() {
        WATCHES.clear();
    }

    /** Loads one recorded minute: epoch seconds, steps and sleep state (0 awake, 1 light, 2 deep). */
    public void record(long timestamp, int steps, int sleepState) {
        record(timestamp, steps, sleepState, 0xFF);
    }

    /**
     * Loads one recorded minute in which the wearer pressed the goal-tracking button of the goal
     * its mapping names by goalTrackingId (0xFF: no press).
     */
    public void record(long timestamp, int steps, int sleepState, int goalTrackingId) {
        ByteBuffer buffer = ByteBuffer.allocate(ShineProfile.SYNC_RECORD_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt((int) timestamp).putShort((short) steps).put((byte) sleepState).put((byte) goalTrackingId);
        records.add(buffer.array());
    }

    public Object[] mappingOf(int gesture) {
        return mappings.get(gesture);
    }

    /**
     * Takes one command; answers later on the main looper, as a radio would.
     */
    public void receive(final RequestContract request, final BleEventListener listener) {
        if (!answering) {
            return;
        }
        link = listener;
        final byte[] answer = handle(request.getData());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (answer == null) {
                    listener.onRequestCompleted(request);
                } else {
                    listener.onCharacteristicChanged(new Notification(request, answer), 0);
                }
            }
        });
    }

    /**
     * The wearer presses a button: with streaming on, the watch streams the mapping it holds for
     * the gesture (gesture, action and extra info); unmapped, or with streaming off, the app hears
     * nothing.
     */
    public void press(int gesture) {
        final Object[] mapping = mappings.get(gesture);
        final BleEventListener listener = link;
        if (!answering || !streaming || mapping == null || listener == null) {
            return;
        }
        byte[] extra = mapping[1] == null ? new byte[0] : ((String) mapping[1]).getBytes(UTF8);
        ByteBuffer out = ByteBuffer.allocate(7 + extra.length).order(ByteOrder.LITTLE_ENDIAN);
        out.put(ShineProfile.STREAMING_EVENT).put(ShineProfile.CMD_STREAMING);
        out.putShort((short) gesture).putShort(((Integer) mapping[0]).shortValue()).put((byte) extra.length).put(extra);
        final Notification event = new Notification(null, out.array());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCharacteristicChanged(event, 0);
            }
        });
    }

    /**
     * Applies a command; returns the answer, or null for a command the watch takes silently.
     */
    byte[] handle(byte[] data) {
        ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        byte type = in.get();
        byte command = in.get();
        switch (command) {
            case ShineProfile.CMD_GOAL:
                goalInSteps = in.getInt();
                return null;
            case 0x11:
                currentSteps = in.getInt();
                return null;
            case ShineProfile.CMD_TIME:
                clockSetAtMillis = (in.getInt() & 0xFFFFFFFFL) * 1000 + in.getShort();
                timeZoneOffsetMinutes = in.getShort();
                return answer(type, command, 0);
            case ShineProfile.CMD_ALARM:
                return alarm(in, type, command);
            case ShineProfile.CMD_CONFIGURATION:
                return configuration();
            case ShineProfile.CMD_SET_MAPPINGS:
                int count = in.get();
                for (int i = 0; i < count; i++) {
                    int gesture = in.getShort();
                    int action = in.getShort();
                    byte[] extra = new byte[in.get() & 0xFF];
                    in.get(extra);
                    mappings.put(gesture, new Object[]{action, extra.length == 0 ? null : new String(extra, UTF8)});
                }
                return answer(type, command, 0);
            case ShineProfile.CMD_CLEAR_MAPPINGS:
                mappings.clear();
                return answer(type, command, 0);
            case ShineProfile.CMD_STREAMING:
                streaming = in.get() == 1;
                return answer(type, command, 0);
            case ShineProfile.CMD_HID:
                hidConnected = in.get() == 1;
                return answer(type, command, 0);
            case ShineProfile.CMD_HANDS:
                return hands(in, type, command);
            case ShineProfile.CMD_VIBRATION:
                vibrations++;
                return answer(type, command, 0);
            case 0x0F:
                in.get();
                vibrationStrength = in.get() & 0xFF;
                return null;
            case ShineProfile.CMD_STOP_WATCH:
                stopWatchSecondHand = in.get();
                return answer(type, command, 0);
            case ShineProfile.CMD_CONNECTION_PARAMS:
                int minInterval = in.getShort();
                int maxInterval = in.getShort();
                return answer(type, command, minInterval >= 6 && minInterval <= maxInterval ? 0 : 2);
            case ShineProfile.CMD_SYNC_DATA:
                ByteBuffer out = ByteBuffer.allocate(3 + records.size() * ShineProfile.SYNC_RECORD_SIZE);
                out.put(type).put(command).put((byte) 0);
                for (byte[] record : records) {
                    out.put(record);
                }
                return out.array();
            case ShineProfile.CMD_SYNC_ERASE:
                records.clear();
                return answer(type, command, 0);
            case ShineProfile.CMD_OTA_START:
                firmwareReceiving = new byte[in.getInt()];
                return answer(type, command, 0);
            case ShineProfile.CMD_OTA_DATA:
                int offset = in.getInt();
                in.get(firmwareReceiving, offset, in.remaining());
                return null;
            case ShineProfile.CMD_OTA_FINISH:
                long crcSent = in.getInt() & 0xFFFFFFFFL;
                byte[] version = new byte[in.remaining()];
                in.get(version);
                CRC32 crc = new CRC32();
                crc.update(firmwareReceiving);
                if (crc.getValue() != crcSent) {
                    return answer(type, command, 1);
                }
                firmwareInstalled = firmwareReceiving;
                firmwareVersion = new String(version, UTF8);
                return answer(type, command, 0);
            default:
                return answer(type, command, 0xFF);
        }
    }

    private byte[] alarm(ByteBuffer in, byte type, byte command) {
        byte sub = in.get();
        if (sub == 14) {
            alarms.clear();
            return null;
        }
        Alarm alarm = new Alarm(in.get(), in.get(), in.get(), in.get() == 1);
        for (int i = alarms.size() - 1; i >= 0; i--) {
            if (alarms.get(i).hour == alarm.hour && alarms.get(i).minute == alarm.minute) {
                alarms.remove(i);
            }
        }
        alarms.add(alarm);
        return answer(type, command, 0);
    }

    /**
     * Hands move only while the app holds control. A POSITION move goes to the angles, a
     * DISTANCE move turns by them (counter-clockwise backwards).
     */
    private byte[] hands(ByteBuffer in, byte type, byte command) {
        byte sub = in.get();
        if (sub == ShineProfile.HANDS_REQUEST) {
            handsControlled = true;
            return answer(type, command, 0);
        }
        if (sub == 2) {
            handsControlled = false;
            return null;
        }
        if (sub == ShineProfile.HANDS_POSITIONS) {
            ByteBuffer out = ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN);
            out.put(type).put(command).put((byte) 0);
            out.putShort((short) handDegrees[0]).putShort((short) handDegrees[1]).putShort((short) handDegrees[2]);
            return out.array();
        }
        if (!handsControlled) {
            return answer(type, command, 1);
        }
        int movingType = in.get();
        int count = in.get();
        for (int i = 0; i < count; i++) {
            int hand = in.get() - 1;
            int degree = in.getShort();
            int direction = in.get();
            in.get();
            if (movingType == 1) {
                handDegrees[hand] = ((degree % 360) + 360) % 360;
            } else {
                int step = direction == 2 ? -degree : degree;
                handDegrees[hand] = (((handDegrees[hand] + step) % 360) + 360) % 360;
            }
        }
        return answer(type, command, 0);
    }

    private byte[] configuration() {
        byte[] version = firmwareVersion.getBytes(UTF8);
        ByteBuffer out = ByteBuffer.allocate(22 + version.length).order(ByteOrder.LITTLE_ENDIAN);
        out.put(ShineRequestTypes.GET).put(ShineProfile.CMD_CONFIGURATION).put((byte) 0);
        out.putInt((int) goalInSteps).putInt((int) currentSteps);
        out.put((byte) batteryLevel).put((byte) 1);
        out.putInt((int) (Math.max(clockSetAtMillis, 0) / 1000)).putShort((short) timeZoneOffsetMinutes);
        out.put((byte) featureBits).put((byte) deviceFamily);
        out.put(version);
        return Arrays.copyOf(out.array(), out.position());
    }

    private static byte[] answer(byte type, byte command, int status) {
        return new byte[]{type, command, (byte) status};
    }

    /** Packet types of the link. */
    private static class ShineRequestTypes {
        static final byte GET = 1;
    }

    /**
     * The watch's answer to one command, or an event it streams (no command), as it arrives on the
     * command characteristic.
     */
    private static class Notification implements BleCharacteristicEvent {
        private final RequestContract request;
        private final byte[] data;

        Notification(RequestContract request, byte[] data) {
            this.request = request;
            this.data = data;
        }

        @Override
        public String getName() {
            return request == null ? "streaming" : request.getUuid();
        }

        @Override
        public boolean handleResponse(byte[] response) {
            return response != null;
        }

        @Override
        public Object getResult() {
            return data;
        }

        @Override
        public RequestContract getOperation() {
            return request;
        }
    }
}
