package com.solrerio;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Report identity serialised to JSON. deviceId starts as "0", and version and timestamp start as 0
 * until assigned.
 */
public class StatConfig {
    public String appKey = null;
    public String deviceId = "0";
    public String mcc = null;
    public int type;
    public String userId = null;
    public int version = 0;
    public long timestamp = 0;

    public StatConfig(String userId, String mcc, int type) {
        this.userId = userId;
        this.mcc = mcc;
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getMcc() {
        return this.mcc;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Keys are short names: ui, mc, mid, aid, ts, ver. A JSONException is swallowed, so the
     * returned object may be missing later keys.
     */
    public JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            JsonHelper.put(jSONObject, "ui", this.userId);
            JsonHelper.put(jSONObject, "mc", this.mcc);
            JsonHelper.put(jSONObject, "mid", this.deviceId);
            JsonHelper.put(jSONObject, "aid", this.appKey);
            jSONObject.put("ts", this.timestamp);
            jSONObject.put("ver", this.version);
        } catch (JSONException unused) {
        }
        return jSONObject;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
