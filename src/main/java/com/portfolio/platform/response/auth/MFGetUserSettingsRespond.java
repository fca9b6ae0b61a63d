package com.portfolio.platform.response.auth;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.solrerio.UserSetting;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.helper.GsonConvertDateTime;
import com.portfolio.platform.response.goalTracking.MFGetGoalEventRespond;

import org.joda.time.DateTime;
import org.json.JSONObject;

public class MFGetUserSettingsRespond extends MFResponse {

    /**
     * The tag is taken from the goal event response class, so these log lines appear under that
     * name.
     */
    public static final String logTag = MFGetGoalEventRespond.class.getName();
    public UserSetting userSettings;

    public UserSetting getUserSettings() {
        return userSettings;
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        // Logs the whole response body at debug level.
        MFLogger.d(logTag, "Inside " + logTag + ".parse - requestId=" + requestId + ", json=" + json);
        try {
            GsonBuilder gsonBuilderFactory = new GsonBuilder();
            // Registers the date time adapter so date fields deserialize as joda DateTime values.
            gsonBuilderFactory.registerTypeAdapter(DateTime.class, new GsonConvertDateTime());
            userSettings = (UserSetting) gsonBuilderFactory.create().fromJson(json.toString(), new TypeToken<UserSetting>() {
            }.getType());
        } catch (Exception e) {
            MFLogger.e(logTag, "Error Inside " + logTag + ".parse - User Setting e=" + e.toString());
        }
    }

}
