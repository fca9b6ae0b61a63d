package com.solrerio;

import android.content.Context;
import android.text.TextUtils;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.goalTracking.MFGetGoalListRespond;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paged goal-tracking list request. The date range and updatedAt are optional filters, while limit
 * and offset are always sent.
 */
public class GetGoalTrackingListRequest extends MFBaseRequest {
    public String fromDate;
    public int limit;
    public int offset;
    public String toDate;
    public String updatedAt;

    /**
     * Takes offset before limit. Both are int, so swapped arguments at a call site compile without
     * error.
     */
    public GetGoalTrackingListRequest(Context context, String fromDate, String toDate, int offset, int limit) {
        super(context);
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.limit = limit;
        this.offset = offset;
    }

    public String getFromDate() {
        return this.fromDate;
    }

    public int getOffset() {
        return this.offset;
    }

    public String getToDate() {
        return this.toDate;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    @Override // com.evlaria.frameworks.network.request.MFBaseRequest
    public String initApiMethod() {
        return "/goal-tracking/goal";
    }

    @Override // com.evlaria.frameworks.network.request.MFBaseRequest
    public MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override // com.evlaria.frameworks.network.request.MFBaseRequest
    public HTTPMethod initHttpMethod() {
        return HTTPMethod.GET;
    }

    @Override // com.evlaria.frameworks.network.request.MFBaseRequest
    public Object initJsonData() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The range is sent only when both dates are non-empty; a single date on its own is
            // dropped.
            if (!TextUtils.isEmpty(this.fromDate) && !TextUtils.isEmpty(this.toDate)) {
                jsonObject.put("fromDate", this.fromDate);
                jsonObject.put("toDate", this.toDate);
            }
            // Null unless set by the six-argument constructor, so it is omitted by default.
            if (!TextUtils.isEmpty(this.updatedAt)) {
                jsonObject.put("updatedAt", this.updatedAt);
            }
            jsonObject.put("limit", this.limit);
            jsonObject.put("offset", this.offset);
            return jsonObject;
        } catch (JSONException e) {
            // Callers receive null instead of the exception.
            return null;
        }
    }

    @Override // com.evlaria.frameworks.network.request.MFBaseRequest
    public MFResponse initResponse() {
        return new MFGetGoalListRespond();
    }

    /**
     * Delegates first, then adds updatedAt, so the other fields match the five-argument form.
     */
    public GetGoalTrackingListRequest(Context context, String fromDate, String toDate, int offset, int limit, String updatedAt) {
        this(context, fromDate, toDate, offset, limit);
        this.updatedAt = updatedAt;
    }
}
