package com.portfolio.platform.response.alarm;

import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.network.responses.MFResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MFAlarmResponse extends MFResponse {
    public Alarm alarm;

    public Alarm getAlarm() {
        return alarm;
    }

    @Override
    public void parse(JSONObject json) {
        // A fresh alarm is built on every parse, so fields absent from the JSON keep the alarm's
        // defaults.
        alarm = new Alarm();
        try {
            if (json.has("objectId")) {
                alarm.setObjectId(json.getString("objectId"));
            }
            if (json.has("hour")) {
                // Stores the hour as minutes of day, so hour 7 becomes 420 before the minute is
                // added.
                alarm.setAlarmMinute(json.getInt("hour") * 60);
            }
            if (json.has("minute")) {
                // Adds onto whatever the hour step left; with no "hour" key the result is just the
                // minute value, relying on the alarm's initial minute.
                alarm.setAlarmMinute(alarm.getAlarmMinute() + json.getInt("minute"));
            }
            if (json.has("isRepeated")) {
                alarm.setRepeat(json.getBoolean("isRepeated"));
            }
            if (json.has("isActive")) {
                alarm.setActive(json.getBoolean("isActive"));
            }
            if (json.has("title")) {
                alarm.setAlarmTitle(json.getString("title"));
            }
            if (json.has("updatedAt")) {
                alarm.setUpdatedAt(json.getString("updatedAt"));
            }
            if (json.has("uri")) {
                alarm.setUri(json.getString("uri"));
            }
            if (json.has("days")) {
                JSONArray jsonArr = json.getJSONArray("days");
                int length = 0;
                if (jsonArr != null) {
                    length = jsonArr.length();
                }
                // An empty "days" array leaves the alarm's days unset rather than setting a
                // zero-length array.
                if (length > 0) {
                    int[] days = new int[length];
                    for (int i = 0; i < length; i++) {
                        // Non-numeric entries become 0 instead of failing the parse.
                        days[i] = jsonArr.optInt(i);
                    }
                    alarm.setDays(days);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
