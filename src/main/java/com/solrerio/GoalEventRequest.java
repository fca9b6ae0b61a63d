package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.goalTracking.MFGetGoalEventRespond;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API call to fetch multiple goal event data.
 */
public class GoalEventRequest extends MFBaseRequest {

    public String goalId;
    public int limit;
    public int offset;

    /**
     * Constructor.
     * @param context The current context.
     * @param goalId ID of goal.
     * @param limit Number of goal event in response.
     * @param offset Paging offset.
     */
    public GoalEventRequest(Context context, String goalId, int limit, int offset) {
        super(context);
        this.goalId = goalId;
        this.limit = limit;
        this.offset = offset;
    }

    /**
     * String, ID of goal.
     */
    public String getGoalId() {
        return goalId;
    }

    /**
     * Number of goal event in response.
     */
    public int getLimit() {
        return limit;
    }

    /**
     * Paging offset.
     */
    public int getOffset() {
        return offset;
    }

    @Override
    public MFResponse initResponse() {
        // The reply is parsed into MFGetGoalEventRespond.
        return new MFGetGoalEventRespond();
    }

    @Override
    public MFConfiguration initConfiguration() {
        // Requests are authorized with the user's bearer token configuration.
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(context);
    }

    @Override
    public HTTPMethod initHttpMethod() {
        return HTTPMethod.GET;
    }

    @Override
    public String initApiMethod() {
        // goalId is the path segment. A null goalId formats as the literal "null".
        return String.format("/goal-tracking/goal/%s/event", goalId);
    }

    @Override
    public Object initJsonData() {
        // Paging goes in the JSON data. If a JSONException occurs, null data is returned instead
        // of throwing.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("limit", limit);
            jsonObject.put("offset", offset);
        } catch (JSONException e) {
            return null;
        }
        return jsonObject;
    }
}
