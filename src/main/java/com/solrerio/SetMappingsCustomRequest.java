/*
 * Builds a JSON array body from a list of mappings and PUTs it to a path that contains the device
 * id. MFInsertMappingListResponse parses the reply.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.portfolio.platform.response.link.MFInsertMappingListResponse;

import java.util.List;

import org.json.JSONArray;

/**
 * Replaces all button mappings of a watch with the given list: PUT of the array to
 * /device/watches/{deviceId}/mapping. The reply gives each mapping's status.
 */
public class SetMappingsCustomRequest extends BearerRequest {
    public List<Mapping> mappings;
    public String deviceId;

    public SetMappingsCustomRequest(Context context, List<Mapping> mappings, String deviceId) {
        // The path is fixed at construction. String.format turns a null deviceId into the literal
        // segment null.
        super(context, HTTPMethod.PUT, String.format("/device/watches/%s/mapping", deviceId));
        this.mappings = mappings;
        this.deviceId = deviceId;
    }

    @Override
    public Object initJsonData() {
        JSONArray jsonArray = new JSONArray();
        // Each mapping becomes one array element, in list order, through MappingJson.toJson. An
        // empty list sends [].
        for (Mapping mapping : mappings) {
            jsonArray.put(MappingJson.toJson(mapping));
        }
        return jsonArray;
    }

    @Override
    public MFResponse initResponse() {
        return new MFInsertMappingListResponse();
    }
}
