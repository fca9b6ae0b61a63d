// Stand-in for the analytics SDK's stored device record (the SDK is not served): the address last
// reported, the device's two ids and when the record was written; kept as JSON text.
package com.solrerio;

import org.json.JSONException;
import org.json.JSONObject;

public class ProviderRecord {
    public String ip;
    public String primaryId;
    public String secondaryId;
    public long timestamp;

    /** The record in text, or null when it isn't a stored record. */
    public static ProviderRecord parse(String text) {
        try {
            JSONObject json = new JSONObject(text);
            ProviderRecord record = new ProviderRecord();
            record.ip = json.optString("ip", null);
            record.primaryId = json.optString("primaryId", null);
            record.secondaryId = json.optString("secondaryId", null);
            record.timestamp = json.optLong("timestamp", 0L);
            return record;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("ip", ip);
            json.put("primaryId", primaryId);
            json.put("secondaryId", secondaryId);
            json.put("timestamp", timestamp);
        } catch (JSONException ignored) {
            // only strings and numbers
        }
        return json.toString();
    }
}
