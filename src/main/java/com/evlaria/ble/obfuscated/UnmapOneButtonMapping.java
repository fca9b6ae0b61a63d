package com.evlaria.ble.obfuscated;

import com.evlaria.ble.setting.eventmapping.EventMapping;
import com.evlaria.ble.setting.flashlink.EventMappingEnum;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class UnmapOneButtonMapping extends EventMapping {
    public EventMappingEnum.Button buttonId;

    public UnmapOneButtonMapping(EventMappingEnum.Button buttonId) {
        super(EventMappingEnum.ActionType.UNMAP_ONE_BUTTON, EventMappingEnum.MemEventNumber.NO_EVENT);
        this.buttonId = buttonId;
    }

    @Override
    public byte[] payload() {
        // Two bytes: the action type, then the button id. Byte order has no effect on single-byte
        // puts.
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(0, getActionType().getValue());
        buffer.put(1, this.buttonId.getValue());
        return buffer.array();
    }

    @Override
    public String toString() {
        return "EventMapping{actionType=" + getActionType() + ", buttonId=" + buttonId.getValue() + '}';
    }
}
