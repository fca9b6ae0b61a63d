package com.portfolio.platform.response.secondTimezone;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.model.SecondTimezone;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class for respond list SecondTimezone
 */
public class MFListSecondTimezoneResponse extends MFResponse {
    /**
     * The list starts empty, so getListSecondTimezone never returns null. Each call to parse
     * appends to it and does not replace it.
     */
    public List<SecondTimezone> secondTimezoneList = new ArrayList<SecondTimezone>();


    public MFListSecondTimezoneResponse() {
        super();
    }

    public List<SecondTimezone> getListSecondTimezone() {
        return secondTimezoneList;
    }

    @Override
    public void parse(org.json.JSONArray json) {
        try {
            // An empty array adds nothing and leaves the list as it was.
            if (json.length() > 0) {
                for (int i = 0; i < json.length(); i++) {
                    JSONObject jsonTimezone = json.getJSONObject(i);
                    SecondTimezone secondTimezone = new SecondTimezone();
                    // Every field is optional. A missing key leaves that SecondTimezone field at
                    // its default instead of failing the entry.
                    if (jsonTimezone.has("objectId")) {
                        secondTimezone.setObjectId(jsonTimezone.getString("objectId"));
                    }
                    if (jsonTimezone.has("timeZoneName")) {
                        // The JSON key timeZoneName is stored as the timezone type, not as a name.
                        secondTimezone.setTimezoneType(jsonTimezone.getString("timeZoneName"));
                    }
                    if (jsonTimezone.has("timeZoneId")) {
                        secondTimezone.setTimezoneId(jsonTimezone.getString("timeZoneId"));
                    }

                    if (jsonTimezone.has("cityName")) {
                        secondTimezone.setTimezoneCityName(jsonTimezone.getString("cityName"));
                    }

                    if (jsonTimezone.has("rawOffset")) {
                        // The rawOffset key must hold an int; a non-numeric value throws and stops
                        // the loop.
                        secondTimezone.setTimezoneOffset(jsonTimezone.getInt("rawOffset"));
                    }
                    if (jsonTimezone.has("isActive")) {
                        secondTimezone.setActive(jsonTimezone.getBoolean("isActive"));
                    }
                    if (jsonTimezone.has("updatedAt")) {
                        secondTimezone.setUpdatedAt(jsonTimezone.getString("updatedAt"));
                    }
                    if (jsonTimezone.has("createdAt")) {
                        secondTimezone.setCreatedAt(jsonTimezone.getString("createdAt"));
                    }
                    // Only an entry that parsed fully is added.
                    secondTimezoneList.add(secondTimezone);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
