/*
 * Builds a bearer-authenticated DELETE request for one mapping set, keeping its objectId in a
 * public field.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;

/**
 * Removes one saved mapping set by its objectId: DELETE of /link/mapping-sets/{objectId}.
 */
public class DeleteMappingSetRequest extends BearerRequest {
    public String objectId;

    public DeleteMappingSetRequest(Context context, String objectId) {
        // String.format turns a null objectId into the path segment "null".
        super(context, HTTPMethod.DELETE, String.format("/link/mapping-sets/%s", objectId));
        this.objectId = objectId;
    }
}
