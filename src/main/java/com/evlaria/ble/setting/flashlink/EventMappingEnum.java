/*
 * Groups the byte codes that event mapping code works with: stop-watch hand ids, the command kind
 * byte, button ids and the stored-event marker. Each constant carries its wire value in a field
 * instead of relying on its ordinal, so reordering constants does not change what is sent.
 */
package com.evlaria.ble.setting.flashlink;

/**
 * Codes used by event mapping commands.
 */
public class EventMappingEnum {

    /**
     * Which hand shows the seconds while the stopwatch runs.
     */
    public enum StopWatchSecondHand {
        /**
         * The id is what ShineProfile.setStopWatchSetting sends as the third byte of its command.
         */
        HOUR((byte) 1), MINUTE((byte) 2);

        private final byte id;

        StopWatchSecondHand(byte id) {
            this.id = id;
        }

        public byte getId() {
            return id;
        }
    }

    /**
     * The kind of an event mapping command, sent as its first byte.
     */
    public enum ActionType {
        UNMAP_ONE_BUTTON((byte) 0x0B);

        private final byte value;

        ActionType(byte value) {
            this.value = value;
        }

        public byte getValue() {
            return value;
        }
    }

    /**
     * A button of the watch, by its id on the device.
     */
    public enum Button {
        TOP((byte) 1), MIDDLE((byte) 2), BOTTOM((byte) 3);

        private final byte value;

        Button(byte value) {
            this.value = value;
        }

        public byte getValue() {
            return value;
        }
    }

    /**
     * The device's stored event a mapping refers to; NO_EVENT for a mapping that stores none.
     */
    public enum MemEventNumber {
        NO_EVENT
    }
}
