package com.portfolio.platform.response.link.favorite;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.model.link.UnsupportedAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the list of unsupported action codes for the device whose serial is given to the
 * constructor.
 */
public class MFGetUnsupportedActionResponse extends MFResponse {

    public UnsupportedAction unsupportedAction;
    public String serial;

    public MFGetUnsupportedActionResponse(String serial) {
        this.serial = serial;
    }

    public UnsupportedAction getUnsupportedAction() {
        return unsupportedAction;
    }

    @Override
    public void parse(JSONObject responseData) {
        super.parse(responseData);
        try {
            // The result object is created before any parsing, so a failure partway leaves a
            // partly filled object instead of null.
            unsupportedAction = new UnsupportedAction();
            unsupportedAction.setDeviceSerial(serial);
            if (responseData.has("unsupportedActions")) {
                JSONArray unsupportedActionRaw = responseData.getJSONArray("unsupportedActions");
                List<Integer> unsupportedActions = new ArrayList<>();
                int count = unsupportedActionRaw != null ? unsupportedActionRaw.length() : 0;
                for (int i = 0; i < count; i++) {
                    // A non-integer entry throws and skips checksum and both times, because they
                    // are read after this loop.
                    unsupportedActions.add((unsupportedActionRaw.getInt(i)));
                }
                unsupportedAction.setUnsupportedAction(unsupportedActions);
            }

            if (responseData.has("checksum")) {
                unsupportedAction.setChecksum(responseData.getString("checksum"));
            }

            // Created and updated times are kept as raw strings here, unlike the favorite mapping
            // responses, which parse them into epoch millis.
            if (responseData.has("createdTime")) {
                unsupportedAction.setCreatedTime(responseData.getString("createdTime"));
            }

            if (responseData.has("updatedTime")) {
                unsupportedAction.setUpdatedTime(responseData.getString("updatedTime"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MFLogger.e(MFGetUnsupportedActionResponse.class.getSimpleName(), "parse - ex=" + e.toString());
        }
    }
}
