/*
 * Reuses SingleMappingRequest, passing the mapping up, and overrides only the path, which is built
 * from the inherited mapping's device id and object id.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.buttonservice.model.Mapping;

/**
 * Changes one stored button mapping: POST to /device/watches/{deviceId}/mapping/{objectId}. The
 * reply is the stored mapping.
 */
public class UpdateMappingRequest extends SingleMappingRequest {

    public UpdateMappingRequest(Context context, Mapping mapping) {
        super(context, mapping);
    }

    @Override
    public String initApiMethod() {
        return String.format("/device/watches/%s/mapping/%s", mapping.getDeviceId(), mapping.getObjectId());
    }
}
