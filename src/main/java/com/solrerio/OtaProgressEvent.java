package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.OtaEvent;

/**
 * event carrying an OtaEvent; the device serial is passed to the base class
 */
public class OtaProgressEvent extends BaseException {
    public OtaEvent event;

    public OtaProgressEvent(OtaEvent otaEvent) {
        super(otaEvent.getSerial());
        this.event = otaEvent;
    }

    public OtaEvent getProgress() {
        return this.event;
    }
}
