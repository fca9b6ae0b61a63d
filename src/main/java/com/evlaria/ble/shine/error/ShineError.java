/*
 * Carries the reason and event of a failed operation and, for request failures, also the domain,
 * action and result code. The short constructor fills only reason and event, so domain and
 * actionID stay null and errorCode stays zero. The long constructor always sets the reason to
 * REQUEST_FAILED. The getters and toString expose only the reason and the event.
 */
package com.evlaria.ble.shine.error;

import com.evlaria.ble.shine.ShineActionID;

/**
 * An error of an SDK operation: why it failed and for which request.
 */
public class ShineError {

    public enum Reason {
        UNKNOWN, INVALID_RESPONSE, REQUEST_FAILED, INCOMPATIBLE_PARAMS, NOT_CONNECTED, TIMED_OUT
    }

    public enum Event {
        NONE, ACTIVATE, CLEAR_ALL_ALARMS, CLEAR_ALL_HAND_NOTIFICATIONS, DISPLAY_PAIR_ANIMATION,
        DISPLAY_SYNC_ANIMATION, FILE_ERASE_ACTIVITY, SEND_TEXT_NOTIFICATION, SET_CLOCK_STATE,
        SET_CURRENT_STEPS, SET_EXTRA_ADVERTISING_DATA_STATE, SET_GOAL_IN_STEPS,
        SET_RELEASE_HANDS_CONTROL, SET_SECOND_TIMEZONE, SET_VIBE_STRENGTH, COMMAND
    }

    /**
     * Which layer of the SDK raised the error.
     */
    public enum Domain {
        PHASE_ACTION_ERROR
    }

    public Reason reason;
    public Event event;
    public Domain domain;
    public ShineActionID actionID;
    public int errorCode;

    public ShineError(Reason reason, Event event) {
        this.reason = reason;
        this.event = event;
    }

    /**
     * An error of an operation: the action it ran, the request it failed on and the code of its
     * result.
     */
    public ShineError(Domain domain, ShineActionID actionID, Event event, int errorCode) {
        // Delegating first fixes the reason at REQUEST_FAILED, whatever errorCode the caller
        // passes.
        this(Reason.REQUEST_FAILED, event);
        this.domain = domain;
        this.actionID = actionID;
        this.errorCode = errorCode;
    }

    public Reason getReason() {
        return reason;
    }

    public Event getEvent() {
        return event;
    }

    @Override
    public String toString() {
        return "ShineError{" + reason + ", " + event + "}";
    }
}
