package com.evlaria.frameworks.buttonservice.model.mcsetting;

import com.solrerio.GsonConverter;
import com.google.gson.JsonSyntaxException;

/**
 * Extra data for a stopwatch micro app, read from and written to JSON.
 */
public class StopWatchExtra {
    public int microAppType;
    public int moveHandType;

    public StopWatchExtra(int microAppType, int moveHandType) {
        this.microAppType = microAppType;
        this.moveHandType = moveHandType;
    }

    /**
     * Never returns null: input that parses to null or has bad syntax yields the default of micro
     * app 2007 with MINUTE_HAND_SHOW_MINUTE.
     */
    public static StopWatchExtra fromJson(String jsonObject) {
        StopWatchExtra stopWatchExtra;
        GsonConverter gsonConverter = new GsonConverter();
        try {
            stopWatchExtra = gsonConverter.fromJson(jsonObject, StopWatchExtra.class);
            if (stopWatchExtra == null) {
                stopWatchExtra = new StopWatchExtra(2007, StopWatchMoveHandType.MINUTE_HAND_SHOW_MINUTE);
            }
        } catch (JsonSyntaxException e) {
            stopWatchExtra = new StopWatchExtra(2007, StopWatchMoveHandType.MINUTE_HAND_SHOW_MINUTE);
        }
        return stopWatchExtra;
    }

    public int getMicroAppType() {
        return this.microAppType;
    }

    public int getMoveHandType() {
        return this.moveHandType;
    }

    public void setMicroAppType(int microAppType) {
        this.microAppType = microAppType;
    }

    public void setMoveHandType(int moveHandType) {
        this.moveHandType = moveHandType;
    }

    @Override
    public String toString() {
        GsonConverter gsonConverter = new GsonConverter();
        return gsonConverter.toJson(this);
    }

    /**
     * Plain int constants rather than an enum so they match the int field that is stored in JSON.
     */
    public static class StopWatchMoveHandType {
        public static int MINUTE_HAND_SHOW_MINUTE = 0;
        public static int MINUTE_HAND_SHOW_SECOND = 1;
    }
}
