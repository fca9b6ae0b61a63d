/*
 * Base of session log events: each has a fixed name and a JSON form built by its subclass.
 */
package com.evlaria.ble.obfuscated;

import org.json.JSONObject;

/**
 * An event of the SDK's session log, written out as JSON.
 */
public abstract class BaseEvent {
    public final String name;

    public BaseEvent(String name) {
        this.name = name;
    }

    public abstract JSONObject toJson();
}
