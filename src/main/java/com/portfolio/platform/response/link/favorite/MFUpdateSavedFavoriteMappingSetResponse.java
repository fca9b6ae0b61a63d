package com.portfolio.platform.response.link.favorite;

import android.text.TextUtils;

import com.solrerio.DateHelper2;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a single saved favorite mapping set from the response to an update, with the device
 * family taken from the device id.
 */
public class MFUpdateSavedFavoriteMappingSetResponse extends MFResponse {
    public FavoriteMappingSet favoriteMappingSet;
    public String deviceId;

    public MFUpdateSavedFavoriteMappingSetResponse(String deviceId) {
        this.deviceId = deviceId;
    }

    public FavoriteMappingSet getFavoriteMappingSet() {
        return favoriteMappingSet;
    }

    @Override
    public void parse(JSONObject responseData) {
        // The set, its family and its type are assigned before the try, so a set always exists
        // even when the JSON is malformed.
        favoriteMappingSet = new FavoriteMappingSet();
        favoriteMappingSet.setDeviceFamily(DeviceIdentityUtils.getDeviceFamily(deviceId));
        favoriteMappingSet.setType(FavoriteMappingSet.MappingSetType.USER_SAVED);
        try {
            /**
             * key mapping
             */
            if (responseData.has("mappings")) {
                // A bad mapping entry throws to the outer catch, which also skips the object id,
                // name and both dates that follow.
                JSONArray keyMappings = responseData.getJSONArray("mappings");
                List<Mapping> mappingList = new ArrayList<>();
                int numberMapping = (keyMappings != null) ? keyMappings.length() : 0;
                if (numberMapping > 0) {
                    for (int mappingIndex = 0; mappingIndex < numberMapping; mappingIndex++) {
                        Mapping objectKeyMapping = new Mapping();
                        JSONObject keyMappingJson = keyMappings.getJSONObject(mappingIndex);
                        if (keyMappingJson.has("extraInfo")) {
                            objectKeyMapping.setExtraInfo(keyMappingJson.getString("extraInfo"));
                        }

                        if (keyMappingJson.has("action")) {
                            objectKeyMapping.setAction(keyMappingJson.getInt("action"));
                        }

                        if (keyMappingJson.has("gesture")) {
                            objectKeyMapping.setGesture(Gesture.fromInt(keyMappingJson.getInt("gesture")));
                        }
                        // Throws if no device family is resolved from the device id, because
                        // name() is called on the family.
                        objectKeyMapping.setDeviceFamily(favoriteMappingSet.getDeviceFamily().name());
                        // Unlike the list response, each mapping here also carries the device id.
                        objectKeyMapping.setDeviceId(deviceId);
                        objectKeyMapping.setUpdatedAt(DateHelper2.formatDate(Calendar.getInstance().getTime()));
                        mappingList.add(objectKeyMapping);
                    }
                }
                favoriteMappingSet.setMappingList(mappingList);
            }

            /**
             * object id
             */
            if (responseData.has("objectId")) {
                try {
                    favoriteMappingSet.setObjectId(responseData.getString("objectId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            /**
             * name
             */
            if (responseData.has("title")) {
                try {
                    favoriteMappingSet.setName(responseData.getString("title"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            /**
             * created at
             */
            if (responseData.has("createdAt")) {
                // Catching Exception here also covers a failure inside the date helper, not just a
                // bad JSON value.
                try {
                    String createAt = responseData.getString("createdAt");
                    if (!TextUtils.isEmpty(createAt)) {
                        long timeStamp = DateHelper2.parseDate(createAt).getTime();
                        favoriteMappingSet.setCreateAt(timeStamp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            /**
             * updated at
             */
            if (responseData.has("updatedAt")) {
                try {
                    String updateAt = responseData.getString("updatedAt");
                    if (!TextUtils.isEmpty(updateAt)) {
                        long timeStamp = DateHelper2.parseDate(updateAt).getTime();
                        favoriteMappingSet.setUpdateAt(timeStamp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
