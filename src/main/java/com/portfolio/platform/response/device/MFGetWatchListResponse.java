/*
 * Turns the watch list reply into DeviceModel objects using a GsonConverter. An object reply is
 * unwrapped to its items array and passed on, so both reply shapes end in parse(JSONArray).
 */
package com.portfolio.platform.response.device;

import com.solrerio.GsonConverter;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.model.DeviceModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's watches: either a plain JSON array of devices or an object with them under "items".
 */
public class MFGetWatchListResponse extends MFResponse {
    public List<DeviceModel> deviceInformations = new ArrayList<>();

    public List<DeviceModel> getDeviceInformations() {
        return deviceInformations;
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        try {
            // Without items the list stays as it was, which is empty for a fresh response. If
            // items is not an array, the exception is printed and the list is likewise left
            // untouched.
            if (json.has("items")) {
                parse(json.getJSONArray("items"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void parse(JSONArray json) {
        super.parse(json);
        // The list is replaced rather than appended to, so parsing twice keeps only the latest
        // reply. Entries that are not JSON objects are skipped.
        deviceInformations = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            JSONObject item = json.optJSONObject(i);
            if (item != null) {
                deviceInformations.add(new GsonConverter().fromJson(item.toString(), DeviceModel.class));
            }
        }
    }
}
