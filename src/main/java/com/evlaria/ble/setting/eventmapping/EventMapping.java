/*
 * Base type for one event mapping command: it keeps the command kind and the stored event number
 * given at construction, and each subclass supplies the bytes to send through payload().
 */
package com.evlaria.ble.setting.eventmapping;

import com.evlaria.ble.setting.flashlink.EventMappingEnum;

/**
 * One event mapping command: its kind, the stored event it refers to and the bytes sent for it.
 */
public abstract class EventMapping {
    private final EventMappingEnum.ActionType actionType;
    private final EventMappingEnum.MemEventNumber memEventNumber;

    public EventMapping(EventMappingEnum.ActionType actionType, EventMappingEnum.MemEventNumber memEventNumber) {
        this.actionType = actionType;
        this.memEventNumber = memEventNumber;
    }

    public EventMappingEnum.ActionType getActionType() {
        return actionType;
    }

    public EventMappingEnum.MemEventNumber getMemEventNumber() {
        return memEventNumber;
    }

    /**
     * Each subclass builds its own command bytes; the base class never reads them or adds to them.
     */
    public abstract byte[] payload();
}
