package com.portfolio.platform.response.link.favorite;

import android.text.TextUtils;

import com.solrerio.DateHelper2;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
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
 * Parses the saved favorite mapping sets returned for one device family; every parsed set is
 * marked as user saved.
 */
public class MFGetListSavedFavoriteMappingSetResponse extends MFResponse {

    public List<FavoriteMappingSet> listFavoriteMappingSet;
    public MFDeviceFamily deviceFamily;

    public MFGetListSavedFavoriteMappingSetResponse(MFDeviceFamily deviceFamily) {
        this.deviceFamily = deviceFamily;
    }

    public List<FavoriteMappingSet> getListFavoriteMappingSet() {
        return listFavoriteMappingSet;
    }

    @Override
    public void parse(JSONObject responseData) {
        try {
            // Without an "items" key the list stays null rather than empty, so callers must handle
            // both null and an empty list.
            if (!responseData.has("items")) {
                return;
            }
            JSONArray items;
            items = responseData.getJSONArray("items");
            // From here on an empty array yields an empty list, not null.
            listFavoriteMappingSet = new ArrayList<>();
            int count = (items != null) ? items.length() : 0;
            if (count == 0) {
                return;
            }

            // A malformed item or mapping throws out to the outer catch, which ends the whole
            // loop; sets already added are kept and later ones are dropped.
            for (int i = 0; i < count; i++) {
                FavoriteMappingSet mappingSet = new FavoriteMappingSet();
                JSONObject json = items.getJSONObject(i);
                mappingSet.setDeviceFamily(deviceFamily);
                mappingSet.setType(FavoriteMappingSet.MappingSetType.USER_SAVED);
                /**
                 * key mapping
                 */
                if (json.has("mappings")) {
                    JSONArray keyMappings = json.getJSONArray("mappings");
                    List<Mapping> mappingList = new ArrayList<>();
                    // A "mappings" key with an empty array still sets an empty mapping list, while
                    // a missing key leaves the list unset.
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
                            // Throws if the constructor was given a null device family, because
                            // name() is called on the family copied onto the set.
                            objectKeyMapping.setDeviceFamily(mappingSet.getDeviceFamily().name());
                            // The mapping's update time is the parse time on this device, not any
                            // time from the server.
                            objectKeyMapping.setUpdatedAt(DateHelper2.formatDate(Calendar.getInstance().getTime()));
                            mappingList.add(objectKeyMapping);
                        }
                    }
                    mappingSet.setMappingList(mappingList);
                }

                /**
                 * object id
                 */
                if (json.has("objectId")) {
                    // Each scalar field has its own catch so that one bad value is skipped without
                    // losing the rest of the set.
                    try {
                        mappingSet.setObjectId(json.getString("objectId"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                /**
                 * unique id
                 */
                if (json.has("uri")) {
                    try {
                        mappingSet.setId(json.getString("uri"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                /**
                 * name
                 */
                if (json.has("title")) {
                    try {
                        mappingSet.setName(json.getString("title"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                /**
                 * created at
                 */
                if (json.has("createdAt")) {
                    // An empty date string leaves the timestamp unset; a parse failure is caught
                    // here so the item is still added.
                    try {
                        String createAt = json.getString("createdAt");
                        if (!TextUtils.isEmpty(createAt)) {
                            long timeStamp = DateHelper2.parseDate(createAt).getTime();
                            mappingSet.setCreateAt(timeStamp);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                /**
                 * updated at
                 */
                if (json.has("updatedAt")) {
                    try {
                        String updateAt = json.getString("updatedAt");
                        if (!TextUtils.isEmpty(updateAt)) {
                            long timeStamp = DateHelper2.parseDate(updateAt).getTime();
                            mappingSet.setUpdateAt(timeStamp);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                listFavoriteMappingSet.add(mappingSet);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
