package com.portfolio.platform.response.goalTracking;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.helper.GsonConvertDateTime;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;

public class MFGetGoalListRespond extends MFResponse {
    public static final String TAG = MFGetGoalListRespond.class.getName();

    public List<MFGoalTrackingResParse> getGoalTrackingParse() {
        return goalTrackingParse;
    }

    public List<MFGoalTrackingResParse> goalTrackingParse;

    @Override
    public void parse(JSONArray json) {
        super.parse(json);

        MFLogger.d(TAG, "Inside " + TAG + ".parse - requestId=" + requestId + ", json=" + json);

        try {
            GsonBuilder fb = new GsonBuilder();
            fb.registerTypeAdapter(DateTime.class, new GsonConvertDateTime());
            Type type = new TypeToken<List<MFGoalTrackingResParse>>(){}.getType();
            goalTrackingParse = fb.create().fromJson(json.toString(), type);
            // The sort runs after deserialization so callers see the most recently touched goal
            // first.
            Collections.sort(goalTrackingParse, new GoalTrackingComparator());
            MFLogger.d(TAG, "------------------------------------xxxxx goalTracking=" + goalTrackingParse);
        } catch (Exception e) {
            MFLogger.e(TAG, "Error Inside " + TAG + ".parse - ------------------------------------xxxxx goalTracking e=" + e.toString());
        }
    }

    /**
     * Orders goals by their latest created/updated time, newest first.
     */
    public class GoalTrackingComparator implements Comparator<MFGoalTrackingResParse> {
        private GoalTrackingComparator() {
        }

        @Override
        public int compare(MFGoalTrackingResParse o1, MFGoalTrackingResParse o2) {
            if (o1 == null) {
                return -1;
            }
            if (o2 == null) {
                return 1;
            }
            if (o1.getCreatedAt() == null) {
                o1.setCreatedAt(new DateTime());
            }
            if (o1.getUpdatedAt() == null) {
                o1.setUpdatedAt(new DateTime());
            }

            if (o2.getCreatedAt() == null) {
                o2.setCreatedAt(new DateTime());
            }
            if (o2.getUpdatedAt() == null) {
                o2.setUpdatedAt(new DateTime());
            }
            // Each goal's key is the later of its two timestamps. For example, created 1000 and
            // updated 5000 gives a key of 5000.
            long a = Math.max(o1.getCreatedAt().getMillis(), o1.getUpdatedAt().getMillis());
            long b = Math.max(o2.getCreatedAt().getMillis(), o2.getUpdatedAt().getMillis());
            // The arguments are reversed to give descending order, newest first.
            return Long.compare(b, a);
        }
    }

}
