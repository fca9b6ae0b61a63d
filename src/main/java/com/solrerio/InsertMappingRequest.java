/*
 * Request that adds a mapping to a watch; the base class carries the mapping, and this class
 * supplies only the endpoint path.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.buttonservice.model.Mapping;

/**
 * Adds one button mapping to its watch: POST to /device/watches/{deviceId}/mapping. The reply is
 * the stored mapping.
 */
public class InsertMappingRequest extends SingleMappingRequest {

    public InsertMappingRequest(Context context, Mapping mapping) {
        super(context, mapping);
    }

    @Override
    public String initApiMethod() {
        // The device id is inserted into the path as text; a null id would appear as the word
        // null.
        return String.format("/device/watches/%s/mapping", mapping.getDeviceId());
    }
}
