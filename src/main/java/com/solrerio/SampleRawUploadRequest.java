/*
 * Sends raw fitness samples to the server. Callers first turn the samples into a JSON string with
 * toJson, pass it to the constructor, and initJsonData parses it back into a JSONArray body.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.google.gson.GsonBuilder;
import com.solrerio.wearables.fsl.fitness.SampleRaw;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

/**
 * Uploads raw fitness samples: POST of /fitness/samples with the samples as a JSON array, times in
 * ISO 8601 as SampleRawRequest reads them back.
 */
public class SampleRawUploadRequest extends BearerRequest {
    /** Pins of the samples a sync stored and the server doesn't hold yet. */
    public static final String PIN_TYPE = "FitnessSampleUpload";

    /**
     * Stored as text and parsed again each time the body is built.
     */
    public final String samples;

    /**
     * @param samples the JSON array toJson made
     */
    public SampleRawUploadRequest(Context context, String samples) {
        super(context, HTTPMethod.POST, "/fitness/samples");
        this.samples = samples;
    }

    public static String toJson(List<SampleRaw> samples) {
        // Gson writes dates with milliseconds and the zone offset, for example
        // 2020-01-02T03:04:05.678+0000.
        return new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create().toJson(samples);
    }

    @Override
    public Object initJsonData() {
        try {
            return new JSONArray(samples);
        } catch (JSONException e) {
            // Text that isn't a JSON array gives a null body instead of an exception.
            return null;
        }
    }
}
