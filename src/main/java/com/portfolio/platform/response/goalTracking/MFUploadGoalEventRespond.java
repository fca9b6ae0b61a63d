package com.portfolio.platform.response.goalTracking;

import com.google.gson.GsonBuilder;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingEvent;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.helper.GsonConvertDateTime;

import org.joda.time.DateTime;
import org.json.JSONObject;

/**
 * Server response to a goal event upload, parsed into MFGoalEventParse.
 */
public class MFUploadGoalEventRespond extends MFResponse {
    /**
     * The tag is taken from MFGetGoalEventRespond, so log lines read as that class.
     */
    public static final String TAG = MFGetGoalEventRespond.class.getName();
    public MFGoalEventParse goalEventParse;

    @Override
    public void parse(JSONObject json) {
        super.parse(json);

        MFLogger.d(TAG, "Inside " + TAG
                + ".parse - requestId=" + requestId
                + ", json=" + json);

        // Parse response
        try {
            GsonBuilder gsonBuilderFactory = new GsonBuilder();
            gsonBuilderFactory.registerTypeAdapter(DateTime.class, new GsonConvertDateTime());
            goalEventParse = gsonBuilderFactory.create().fromJson(json.toString(), MFGoalEventParse.class);

            MFLogger.d(TAG, "------------------------------------xxxxx goalTracking event=" + this.goalEventParse);
        } catch (Exception e) {
            MFLogger.e(TAG, "Error Inside " + TAG
                    + ".parse - ------------------------------------xxxxx goalTracking event e=" + e.toString());
        }
    }

    public GoalTrackingEvent getGoalTrackingEvent() {
        // Throws if parse failed or was never called.
        return goalEventParse.getGoalTrackingEvent();
    }
}
