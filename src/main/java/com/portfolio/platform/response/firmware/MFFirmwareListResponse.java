/*
 * Maps the firmware reply array straight to Firmware objects with Gson.
 */
package com.portfolio.platform.response.firmware;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.model.Firmware;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The firmware the server offers; empty until parsed.
 */
public class MFFirmwareListResponse extends MFResponse {
    public List<Firmware> firmwareList = new ArrayList<Firmware>();

    public List<Firmware> getFirmwareList() {
        return firmwareList;
    }

    @Override
    public void parse(JSONArray json) {
        super.parse(json);
        // The anonymous TypeToken subclass keeps the List<Firmware> element type, which a plain
        // List.class would lose to erasure, so Gson builds Firmware objects rather than maps.
        Type typeOfT = new TypeToken<List<Firmware>>(){}.getType();
        firmwareList = new GsonBuilder().create().fromJson(json.toString(), typeOfT);
    }
}
