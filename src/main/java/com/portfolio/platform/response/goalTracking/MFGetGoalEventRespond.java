package com.portfolio.platform.response.goalTracking;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.helper.GsonConvertDateTime;

import java.lang.reflect.Type;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;

public class MFGetGoalEventRespond extends MFResponse {
    public static final String TAG = MFGetGoalEventRespond.class.getName();
    public List<MFGoalEventParse> goalEventParses;

    public List<MFGoalEventParse> getGoalEventParses() {
        return goalEventParses;
    }

    @Override
    public void parse(JSONArray jsonArray) {
        super.parse(jsonArray);

        MFLogger.d(TAG, "Inside " + TAG + ".parse - requestId=" + requestId + ", json=" + jsonArray);
        try {
            GsonBuilder gsonBuilderFactory = new GsonBuilder();
            // This uses the full date-time converter, not the short-date one used by the fitness
            // responses.
            gsonBuilderFactory.registerTypeAdapter(DateTime.class, new GsonConvertDateTime());
            Type goalEventType = new TypeToken<List<MFGoalEventParse>>(){}.getType();
            goalEventParses = gsonBuilderFactory.create().fromJson(jsonArray.toString(), goalEventType);
            MFLogger.d(TAG, "------------------------------------xxxxx goalTracking events=" + goalEventParses);
        } catch (Exception e) {
            MFLogger.e(TAG, "Error Inside " + TAG + ".parse - ------------------------------------xxxxx goalTracking events e=" + e.toString());
        }
    }
}
