/*
 * Sorts an action code by the transport it needs, checking the HID ranges before the streaming
 * ones; goal tracking and watch app codes match neither and give NONE. Example: 505 gives
 * STREAMING, 1050 gives NONE.
 */
package com.evlaria.frameworks.buttonservice.model;

import com.evlaria.frameworks.common.enums.Action;

/**
 * How the app must serve an action while connected: over HID (music, photo), over streaming
 * (ring phone, streamed apps) or not at all (the watch handles it).
 */
public enum MicroAppMode {
    NONE, HID, STREAMING;

    public static MicroAppMode fromAction(int action) {
        if (Action.Music.isActionBelongToThisType(action) || Action.Selfie.isActionBelongToThisType(action)) {
            return HID;
        }
        if (Action.RingPhone.isActionBelongToThisType(action) || Action.StreamingApp.isActionBelongToThisType(action)) {
            return STREAMING;
        }
        return NONE;
    }
}
