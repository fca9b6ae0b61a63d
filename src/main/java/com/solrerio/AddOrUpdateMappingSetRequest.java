/*
 * Builds the JSON body from the mapping set and device serial, and names the response type that
 * parses the reply with the same serial. The method and path are fixed in the constructor. The
 * fields are public and initJsonData reads them when it is called, so a change after construction
 * still shows in the body.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.response.link.favorite.MFUpdateSavedFavoriteMappingSetResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves a user's button mapping set for a watch: POST to /link/mapping-sets (with its objectId it
 * replaces the stored set). The reply is the stored set.
 */
public class AddOrUpdateMappingSetRequest extends BearerRequest {
    public String deviceSerial;
    public FavoriteMappingSet mappingSet;


    public AddOrUpdateMappingSetRequest(Context context, String deviceSerial, FavoriteMappingSet mappingSet) {
        super(context, HTTPMethod.POST, "/link/mapping-sets");
        this.deviceSerial = deviceSerial;
        this.mappingSet = mappingSet;
    }

    @Override
    public Object initJsonData() {
        // A field that fails to go in leaves the body without it rather than failing the request.
        JSONObject jsonObject = new JSONObject();
        try {
            // A set not yet on the server has an empty id; the server gives it one.
            if (mappingSet.getObjectId() != null && !mappingSet.getObjectId().isEmpty()) {
                jsonObject.put("objectId", mappingSet.getObjectId());
            }
            jsonObject.put("deviceId", deviceSerial);
            jsonObject.put("title", mappingSet.getName());
            jsonObject.put("isActive", mappingSet.isActive());
            JSONArray mappings = new JSONArray();
            // Each button mapping becomes one array element through MappingJson, in list order; an
            // empty list still sends an empty mappings array.
            for (Mapping mapping : mappingSet.getMappingList()) {
                mappings.put(MappingJson.toJson(mapping));
            }
            jsonObject.put("mappings", mappings);
        } catch (JSONException e) {
            // Returns what was built so far. For example, a failure while converting mappings
            // leaves objectId, deviceId, title and isActive in place but no mappings key.
            return jsonObject;
        }
        return jsonObject;
    }

    @Override
    public MFResponse initResponse() {
        // The response is built with the same serial that went into the body.
        return new MFUpdateSavedFavoriteMappingSetResponse(deviceSerial);
    }
}
