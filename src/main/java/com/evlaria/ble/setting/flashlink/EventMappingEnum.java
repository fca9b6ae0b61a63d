package com.evlaria.ble.setting.flashlink;

/**
 * Codes used by event mapping commands.
 */
public class EventMappingEnum {

    /**
     * Which hand shows the seconds while the stopwatch runs.
     */
    public enum StopWatchSecondHand {
        HOUR((byte) 1), MINUTE((byte) 2);

        private final byte id;

        StopWatchSecondHand(byte id) {
            this.id = id;
        }

        public byte getId() {
            return id;
        }
    }
}
