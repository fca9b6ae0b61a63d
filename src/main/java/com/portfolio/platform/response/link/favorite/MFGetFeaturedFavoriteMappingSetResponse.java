package com.portfolio.platform.response.link.favorite;

import android.text.TextUtils;

import com.solrerio.DateHelper2;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the list of featured favorite mapping sets for one device; each JSON "settings" entry
 * becomes one set.
 */
public class MFGetFeaturedFavoriteMappingSetResponse extends MFResponse {
    public static final String TAG = MFGetFeaturedFavoriteMappingSetResponse.class.getName();
    public String checksum;
    public long createdTime;
    public MFDeviceFamily deviceFamily;
    public String deviceId;
    public List<FavoriteMappingSet> favoriteMappingSets;
    public long updatedTime;

    public MFGetFeaturedFavoriteMappingSetResponse(String deviceId) {
        super();
        deviceFamily = DeviceIdentityUtils.getDeviceFamily(deviceId);
        this.deviceId = deviceId;
    }

    public String getChecksum() {
        return this.checksum;
    }

    public long getCreatedTime() {
        return this.createdTime;
    }

    public MFDeviceFamily getDeviceFamily() {
        return this.deviceFamily;
    }

    public List<FavoriteMappingSet> getListFeaturedFavoriteMappingSet() {
        return this.favoriteMappingSets;
    }

    public long getUpdatedTime() {
        return this.updatedTime;
    }

    /**
     * The list is always non-null after parse; a missing or empty "settings" leaves it empty.
     */
    public void parse(JSONObject json) {
        this.favoriteMappingSets = new ArrayList<>();
        if (json.has("settings")) {
            try {
                JSONArray settingArray = json.getJSONArray("settings");
                int length = settingArray != null ? settingArray.length() : 0;
                for (int i = 0; i < length; i++) {
                    List<Mapping> mappingList;
                    JSONObject settingObject;
                    FavoriteMappingSet favoriteMappingSet;
                    // An element that is not an object is skipped and the remaining settings are
                    // still read.
                    try {
                        mappingList = new ArrayList<>();
                        settingObject = settingArray.getJSONObject(i);
                        favoriteMappingSet = new FavoriteMappingSet();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        continue;
                    }
                    favoriteMappingSet.setDeviceFamily(this.deviceFamily);
                    favoriteMappingSet.setType(FavoriteMappingSet.MappingSetType.FEATURE);
                    // A random id per set on every parse, so ids are not stable across parses.
                    favoriteMappingSet.setId(UUID.randomUUID().toString());
                    // a failure inside one setting still keeps the set with the mappings read so far
                    try {
                        if (settingObject.has("objectId")) {
                            favoriteMappingSet.setObjectId(settingObject.getString("objectId"));
                        }
                        if (settingObject.has("title")) {
                            favoriteMappingSet.setName(settingObject.getString("title"));
                        }
                        if (settingObject.has("localizedTitle")) {
                            favoriteMappingSet.setLocalizedName(settingObject.getString("localizedTitle"));
                        }
                        if (settingObject.has("subTitle")) {
                            favoriteMappingSet.setSubName(settingObject.getString("subTitle"));
                        }
                        if (settingObject.has("localizedSubtitle")) {
                            favoriteMappingSet.setLocalizedSubName(settingObject.getString("localizedSubtitle"));
                        }
                        if (settingObject.has("thumbnail")) {
                            favoriteMappingSet.setThumbnail(settingObject.getString("thumbnail"));
                        }
                        if (settingObject.has("mappings")) {
                            int j;
                            JSONArray mappingArray = settingObject.getJSONArray("mappings");
                            int mappingLength = mappingArray != null ? mappingArray.length() : 0;
                            if (mappingLength > 0) {
                                for (j = 0; j < mappingLength; j++) {
                                    Mapping mapping = new Mapping();
                                    JSONObject mappingObject = mappingArray.getJSONObject(j);
                                    // Both keys are optional here, unlike the default-set parser;
                                    // a mapping without "deviceAction" keeps Mapping's initial
                                    // action.
                                    if (mappingObject.has("deviceGesture")) {
                                        mapping.setGesture(Gesture.fromInt(mappingObject.getInt("deviceGesture")));
                                    }
                                    if (mappingObject.has("deviceAction")) {
                                        mapping.setAction(mappingObject.getInt("deviceAction"));
                                    }
                                    // A malformed "extraInfo" only loses the ringtone, never the
                                    // mapping.
                                    try {
                                        if (mappingObject.has("extraInfo")) {
                                            JSONObject extraInfoObject = mappingObject.getJSONObject("extraInfo");
                                            if (extraInfoObject.has("ringtone")) {
                                                String ringtone = extraInfoObject.getString("ringtone");
                                                if (!TextUtils.isEmpty(ringtone)) {
                                                    mapping.setExtraInfo(ringtone);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        MFLogger.d(TAG, e.toString());
                                    }
                                    mapping.setDeviceFamily(this.deviceFamily.name());
                                    mapping.setDeviceId(this.deviceId);
                                    // Local parse time, not a value from the response.
                                    mapping.setUpdatedAt(DateHelper2.formatDate(Calendar.getInstance().getTime()));
                                    // The filter comes after the fields are filled, so only
                                    // mappings with a nonzero action reach the set.
                                    if (mapping.getAction() != 0) {
                                        mappingList.add(mapping);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    favoriteMappingSet.setMappingList(mappingList);
                    this.favoriteMappingSets.add(favoriteMappingSet);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Each top-level field has its own try, so a bad checksum or timestamp does not stop the
        // others or lose the parsed sets.
        if (json.has("checksum")) {
            try {
                this.checksum = json.getString("checksum");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (json.has("createdTime")) {
            try {
                this.createdTime = json.getLong("createdTime");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (json.has("updatedTime")) {
            try {
                this.updatedTime = json.getLong("updatedTime");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
