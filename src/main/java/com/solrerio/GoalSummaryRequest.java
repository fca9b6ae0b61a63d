package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.goalTracking.MFGetGoalSummaryResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoalSummaryRequest extends MFBaseRequest {

    public int offset;
    public int limit;
    public List<String> goalIds;

    /**
     * The arguments come in limit-then-offset order, the reverse of the field order.
     */
    public GoalSummaryRequest(Context currentContext, List<String> goalIds, int limit, int offset) {
        super(currentContext);
        this.goalIds = goalIds;
        this.offset = offset;
        this.limit = limit;
    }

    public List<String> getGoalIds() {
        return goalIds;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    @Override
    public MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(context);
    }

    @Override
    public HTTPMethod initHttpMethod() {
        return HTTPMethod.GET;
    }

    @Override
    public Object initJsonData() {
        // Joins the ids with commas, so ["a", "b", "c"] becomes "a,b,c". goalIds must hold at
        // least one id: an empty list leads to get(-1), which throws, and only JSONException is
        // caught here.
        try {
            JSONObject jsonObject = new JSONObject();
            StringBuilder ids = new StringBuilder();

            // Setup ids.
            int counter = goalIds.size();
            // This local limit shadows the field and holds the index of the last id. The last id
            // is appended after the loop with no trailing comma.
            int limit = counter - 1;
            for (int i = 0; i < limit; i++) {
                ids.append(goalIds.get(i));
                ids.append(',');
            }
            ids.append(goalIds.get(limit));

            jsonObject.put("offset", offset);
            jsonObject.put("goalIds", ids.toString());

            return jsonObject;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public MFResponse initResponse() {
        return new MFGetGoalSummaryResponse();
    }

    @Override
    public String initApiMethod() {
        return "/goal-tracking/summaries";
    }
}
