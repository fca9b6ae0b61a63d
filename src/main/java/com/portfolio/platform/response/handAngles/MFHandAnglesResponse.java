package com.portfolio.platform.response.handAngles;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.data.HandAngles;
import com.portfolio.platform.data.HandAnglesSetting;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response wrapper that turns the hand-angles JSON object into a HandAngles value with its list of
 * per-setting entries.
 */
public class MFHandAnglesResponse extends MFResponse {
    public HandAngles mHandAngles;

    public MFHandAnglesResponse() {
        super();
    }

    public HandAngles getHandAngles() {
        return mHandAngles;
    }

    /**
     * Each key is optional; a missing key leaves that field at whatever HandAngles or
     * HandAnglesSetting starts with.
     */
    public void parse(JSONObject json) {
        super.parse(json);
        if (json != null) {
            try {
                // Created only for non-null input, so getHandAngles() stays null when parse gets
                // null.
                mHandAngles = new HandAngles();
                if (json.has("createdTime")) {
                    mHandAngles.setCreatedTime(json.getLong("createdTime"));
                }
                if (json.has("updatedTime")) {
                    mHandAngles.setUpdateTime(json.getLong("updatedTime"));
                }
                if (json.has("settings")) {
                    JSONArray handAnglesSettingArray = json.getJSONArray("settings");
                    // An empty "settings" array never calls setHandAnglesSettingList, so the list
                    // keeps its initial state rather than becoming an empty list.
                    if (handAnglesSettingArray != null && handAnglesSettingArray.length() > 0) {
                        List<HandAnglesSetting> list = new ArrayList<>();
                        for (int i = 0; i < handAnglesSettingArray.length(); i++) {
                            HandAnglesSetting handAnglesSetting = new HandAnglesSetting();
                            JSONObject handAnglesSettingJSONObject = handAnglesSettingArray.getJSONObject(i);
                            if (handAnglesSettingJSONObject.has("hour")) {
                                handAnglesSetting.setHour(handAnglesSettingJSONObject.getInt("hour"));
                            }
                            if (handAnglesSettingJSONObject.has("minute")) {
                                handAnglesSetting.setMinute(handAnglesSettingJSONObject.getInt("minute"));
                            }
                            if (handAnglesSettingJSONObject.has("subeye")) {
                                handAnglesSetting.setSubEye(handAnglesSettingJSONObject.getInt("subeye"));
                            }
                            if (handAnglesSettingJSONObject.has("color")) {
                                handAnglesSetting.setColor(handAnglesSettingJSONObject.getString("color"));
                            }
                            list.add(handAnglesSetting);
                        }
                        mHandAngles.setHandAnglesSettingList(list);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                MFLogger.e("MFHandAnglesResponse",
                        "Error Inside MFHandAnglesResponse.parse - ex= " + e.toString());
            }
        }
    }

}
