package com.portfolio.platform.response.link.favorite;

import android.text.TextUtils;

import com.emporioarmani.connected.R;
import com.solrerio.DateHelper2;
import com.solrerio.ResourceHelper;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the default favorite mapping set for one device; family and device id come from the
 * constructor, not the JSON.
 */
public class MFGetDefaultFavoriteMappingSetResponse extends MFResponse {
    public static final String TAG = MFGetDefaultFavoriteMappingSetResponse.class.getName();
    public MFDeviceFamily deviceFamily;
    public FavoriteMappingSet favoriteMappingSet;
    public long createdTime;
    public long updatedTime;
    public String deviceId;

    public MFGetDefaultFavoriteMappingSetResponse(String deviceId) {
        super();
        deviceFamily = DeviceIdentityUtils.getDeviceFamily(deviceId);
        this.deviceId = deviceId;
    }

    public long getCreatedTime() {
        return this.createdTime;
    }

    public MFDeviceFamily getDeviceFamily() {
        return this.deviceFamily;
    }

    public FavoriteMappingSet getFavoriteMappingSet() {
        return this.favoriteMappingSet;
    }

    public long getUpdatedTime() {
        return this.updatedTime;
    }

    /**
     * Type, family, name and a fresh random id are set before any JSON is read, so they survive a
     * parse failure. Each parse gives the set a new id, so two parses of the same JSON yield
     * different ids.
     */
    public void parse(JSONObject json) {
        this.favoriteMappingSet = new FavoriteMappingSet();
        this.favoriteMappingSet.setDeviceFamily(this.deviceFamily);
        this.favoriteMappingSet.setType(FavoriteMappingSet.MappingSetType.DEFAULT);
        this.favoriteMappingSet.setId(UUID.randomUUID().toString());
        this.favoriteMappingSet.setName(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.default_setup));

        try {
            if (json.has("localizedTitle")) {
                this.favoriteMappingSet.setLocalizedName(json.getString("localizedTitle"));
            }
            if (json.has("subTitle")) {
                this.favoriteMappingSet.setSubName(json.getString("subTitle"));
            }
            if (json.has("localizedSubtitle")) {
                this.favoriteMappingSet.setLocalizedSubName(json.getString("localizedSubtitle"));
            }
            if (json.has("mappings")) {
                int i;
                JSONArray mappingArray = json.getJSONArray("mappings");
                List<Mapping> mappingList = new ArrayList<>();
                int length = mappingArray != null ? mappingArray.length() : 0;
                for (i = 0; i < length; i++) {
                    Mapping mapping = new Mapping();
                    JSONObject mappingObject = mappingArray.getJSONObject(i);
                    // Both keys are read unguarded: a mapping lacking either throws, ending the
                    // loop and skipping the checksum and times below, and the set then has no
                    // mapping list.
                    int gesture = mappingObject.getInt("deviceGesture");
                    int action = mappingObject.getInt("deviceAction");
                    // mappings without an action are skipped
                    if (action != 0) {
                        // Its own try, so a malformed "extraInfo" only loses the ringtone; the
                        // mapping itself is still added.
                        try {
                            if (mappingObject.has("extraInfo")) {
                                JSONObject extraInfoObject = mappingObject.getJSONObject("extraInfo");
                                if (extraInfoObject.has("ringtone")) {
                                    String ringtone = extraInfoObject.getString("ringtone");
                                    // An empty ringtone string is treated as absent.
                                    if (!TextUtils.isEmpty(ringtone)) {
                                        mapping.setExtraInfo(ringtone);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            MFLogger.d(TAG, e.toString());
                        }
                        mapping.setAction(action);
                        mapping.setGesture(Gesture.fromInt(gesture));
                        mapping.setDeviceFamily(this.deviceFamily.name());
                        mapping.setDeviceId(this.deviceId);
                        // The timestamp is the local parse time, not a server value, so it changes
                        // on every parse.
                        mapping.setUpdatedAt(DateHelper2.formatDate(Calendar.getInstance().getTime()));
                        mappingList.add(mapping);
                    }
                }
                this.favoriteMappingSet.setMappingList(mappingList);
            }
            if (json.has("checksum")) {
                this.favoriteMappingSet.setChecksum(json.getString("checksum"));
            }
            if (json.has("updatedTime")) {
                this.updatedTime = json.getLong("updatedTime");
            }
            if (json.has("createdTime")) {
                this.createdTime = json.getLong("createdTime");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
