package com.portfolio.platform.response.secondTimezone;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.model.SecondTimezone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class for respond SecondTimezone
 */
public class MFSecondTimezoneResponse extends MFResponse {
    public SecondTimezone secondTimezone;


    public SecondTimezone getSecondTimezone() {
        return secondTimezone;
    }

    @Override
    public void parse(JSONObject json) {
        // A fresh object is created even when the JSON has none of the keys, so after parse this
        // is never null.
        secondTimezone = new SecondTimezone();
        try {
            if (json.has("objectId")) {
                secondTimezone.setObjectId(json.getString("objectId"));
            }
            if (json.has("timeZoneName")) {
                // The timeZoneName key maps to the timezone type, the same as in the list
                // response.
                secondTimezone.setTimezoneType(json.getString("timeZoneName"));
            }
            if (json.has("timeZoneId")) {
                secondTimezone.setTimezoneId(json.getString("timeZoneId"));
            }

            if (json.has("cityName")) {
                secondTimezone.setTimezoneCityName(json.getString("cityName"));
            }

            if (json.has("rawOffset")) {
                secondTimezone.setTimezoneOffset(json.getInt("rawOffset"));
            }
            if (json.has("isActive")) {
                secondTimezone.setActive(json.getBoolean("isActive"));
            }
            if (json.has("updatedAt")) {
                secondTimezone.setUpdatedAt(json.getString("updatedAt"));
            }
            if (json.has("createdAt")) {
                secondTimezone.setCreatedAt(json.getString("createdAt"));
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
