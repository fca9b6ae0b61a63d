/*
 * Builds a bearer-authenticated DELETE request for one second time zone entry, keeping its
 * objectId in a public field.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;

/**
 * Removes one second time zone by its objectId: DELETE of /second-
 * timezone/secondtimezone/{objectId}.
 */
public class DeleteSecondTimezoneRequest extends BearerRequest {
    public String objectId;

    public DeleteSecondTimezoneRequest(Context context, String objectId) {
        // String.format places objectId as the last path segment, and null becomes "null".
        super(context, HTTPMethod.DELETE, String.format("/second-timezone/secondtimezone/%s", objectId));
        this.objectId = objectId;
    }
}
