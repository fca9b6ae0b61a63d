package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

/**
 * Removes one tracked goal by its id: DELETE of /goal-tracking/goal/{goalId}.
 */
public class DeleteGoalTrackingRequest extends MFBaseRequest {
    public String goalId;

    public DeleteGoalTrackingRequest(Context context, String goalId) {
        super(context);
        this.goalId = goalId;
    }

    @Override
    public MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    public HTTPMethod initHttpMethod() {
        return HTTPMethod.DELETE;
    }

    @Override
    public String initApiMethod() {
        return String.format("/goal-tracking/goal/%s", goalId);
    }

    @Override
    public Object initJsonData() {
        return null;
    }

    @Override
    public MFResponse initResponse() {
        return new MFResponse();
    }
}
