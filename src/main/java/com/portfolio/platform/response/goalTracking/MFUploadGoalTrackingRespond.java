package com.portfolio.platform.response.goalTracking;

import com.google.gson.GsonBuilder;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.helper.GsonConvertDateTime;

import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONObject;

/**
 * Server response to a goal tracking upload, parsed into MFGoalTrackingResParse.
 */
public class MFUploadGoalTrackingRespond extends MFResponse {
    public static final String TAG = MFUploadGoalTrackingRespond.class.getName();
    public MFGoalTrackingResParse goalTrackingParse;

    public MFUploadGoalTrackingRespond() {
        super();
    }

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
            goalTrackingParse = gsonBuilderFactory.create().fromJson(json.toString(), MFGoalTrackingResParse.class);

            MFLogger.d(TAG, "------------------------------------xxxxx goalTracking=" + this.goalTrackingParse);
        } catch (Exception e) {
            MFLogger.e(TAG, "Error Inside " + TAG
                    + ".parse - ------------------------------------xxxxx goalTracking e=" + e.toString());
        }
    }

    /**
     * Both getters throw if parse failed or was never called.
     */
    public GoalTracking getGoalTracking() {
        return goalTrackingParse.getGoalTracking();
    }

    public List<GoalPhase> getGoalPhases() {
        return goalTrackingParse.getGoalPhases();
    }
}
