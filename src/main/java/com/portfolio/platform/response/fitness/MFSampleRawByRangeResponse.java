/*
 * Reads a page's counters and its samples from an object reply, and maps the samples with Gson
 * using a fixed date pattern.
 */
package com.portfolio.platform.response.fitness;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.solrerio.wearables.fsl.fitness.SampleRaw;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of raw fitness samples: {"total", "offset", "size", "items": [...]}, times in ISO 8601.
 */
public class MFSampleRawByRangeResponse extends MFResponse {
    public List<SampleRaw> listSampleRaw;
    public int total;
    public int offset;
    public int size;

    public List<SampleRaw> getListSampleRaw() {
        return listSampleRaw;
    }

    public int getTotal() {
        return total;
    }

    public int getOffset() {
        return offset;
    }

    public int getSize() {
        return size;
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        // optInt gives 0 for a missing or non-numeric field, so absent counters read as 0.
        total = json.optInt("total");
        offset = json.optInt("offset");
        size = json.optInt("size");
        JSONArray items = json.optJSONArray("items");
        // Without an items array, listSampleRaw stays null rather than empty, so callers must
        // check it.
        if (items != null) {
            Type typeOfT = new TypeToken<List<SampleRaw>>(){}.getType();
            // The pattern expects times with three millisecond digits and a numeric zone offset
            // such as +0700. A date in another shape makes Gson throw.
            listSampleRaw = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().fromJson(items.toString(), typeOfT);
        }
    }
}
