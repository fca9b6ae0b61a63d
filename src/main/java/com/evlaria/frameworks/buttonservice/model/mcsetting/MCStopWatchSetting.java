package com.evlaria.frameworks.buttonservice.model.mcsetting;

import com.evlaria.ble.setting.flashlink.EventMappingEnum;

public class MCStopWatchSetting extends MCSetting {
    public EventMappingEnum.StopWatchSecondHand stopWatchSecondHand;

    public MCStopWatchSetting(EventMappingEnum.StopWatchSecondHand stopWatchSecondHand) {
        this.stopWatchSecondHand = stopWatchSecondHand;
    }

    /**
     * Any move-hand type other than MINUTE_HAND_SHOW_SECOND maps to HOUR, including the default
     * MINUTE_HAND_SHOW_MINUTE used when the JSON is null or malformed.
     */
    public static MCStopWatchSetting parse(String extra) {
        StopWatchExtra stopWatchExtra = StopWatchExtra.fromJson(extra);
        EventMappingEnum.StopWatchSecondHand stopWatchSecondHand;
        if (stopWatchExtra.getMoveHandType() == StopWatchExtra.StopWatchMoveHandType.MINUTE_HAND_SHOW_SECOND) {
            stopWatchSecondHand = EventMappingEnum.StopWatchSecondHand.MINUTE;
        } else {
            stopWatchSecondHand = EventMappingEnum.StopWatchSecondHand.HOUR;
        }
        return new MCStopWatchSetting(stopWatchSecondHand);
    }

    public EventMappingEnum.StopWatchSecondHand getStopWatchSecondHand() {
        return this.stopWatchSecondHand;
    }

    public void setStopWatchSecondHand(EventMappingEnum.StopWatchSecondHand stopWatchSecondHand) {
        this.stopWatchSecondHand = stopWatchSecondHand;
    }
}
