package com.portfolio.platform.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.solrerio.GsonConverter;
import com.google.gson.JsonParser;
import com.google.gson.JsonElement;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Persisted by ORMLite with productCode as the primary key, so every serial sharing the same first
 * five characters maps to one row. The settings list itself is not a column; it is stored as
 * settingsJson.
 */
@DatabaseTable(tableName = "handAngles")
public class HandAngles implements Parcelable {
    public static final Creator<HandAngles> CREATOR = new Creator<HandAngles>() {
        @Override
        public HandAngles createFromParcel(Parcel in) {
            return new HandAngles(in);
        }

        @Override
        public HandAngles[] newArray(int size) {
            return new HandAngles[size];
        }
    };
    public static final String COLUMN_CREATED_TIME = "createdTime";
    public static final String COLUMN_PRODUCT_CODE = "productCode";
    public static final String COLUMN_SETTINGS_JSON = "settingsJson";
    public static final String COLUMN_UPDATED_TIME = "updatedTime";
    @DatabaseField(columnName = "createdTime")
    public long mCreatedTime;
    public List<HandAnglesSetting> mHandAnglesSettingList;
    @DatabaseField(columnName = "productCode", id = true)
    public String mProductCode;
    public String mSerialNumber;
    @DatabaseField(columnName = "updatedTime")
    public long mUpdateTime;
    @DatabaseField(columnName = "settingsJson")
    public String settingsJsonString;

    public HandAngles(String serialNumber, long createdTime, long updatedTime, List<HandAnglesSetting> handAnglesSettingList) {
        this.mSerialNumber = serialNumber;
        this.mCreatedTime = createdTime;
        this.mUpdateTime = updatedTime;
        this.mHandAnglesSettingList = handAnglesSettingList;
        // Throws if the serial is shorter than five characters; a serial of "ABCDEFGH" yields
        // product code "ABCDE".
        this.mProductCode = serialNumber.substring(0, 5);
    }

    public HandAngles() {
    }

    /**
     * Rebuilds the list from settingsJsonString, one element per JSON array entry. A null or empty
     * string gives an empty list, never null.
     */
    private List<HandAnglesSetting> getHandAnglesSettingsFromJson() {
        GsonConverter gson = new GsonConverter();
        JsonParser parser = new JsonParser();
        List<HandAnglesSetting> hanngleList = new ArrayList<>();
        if (!(this.settingsJsonString == null || this.settingsJsonString.isEmpty())) {
            for (JsonElement element : parser.parse(this.settingsJsonString).getAsJsonArray()) {
                hanngleList.add(gson.fromJson(element, HandAnglesSetting.class));
            }
        }
        return hanngleList;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either order corrupts
     * every field after the change.
     */
    public HandAngles(Parcel in) {
        this.mSerialNumber = in.readString();
        this.mHandAnglesSettingList = in.createTypedArrayList(HandAnglesSetting.CREATOR);
        this.mProductCode = in.readString();
        this.mCreatedTime = in.readLong();
        this.mUpdateTime = in.readLong();
        this.settingsJsonString = in.readString();
    }

    public String getSerialNumber() {
        return this.mSerialNumber;
    }

    /**
     * Lazily parses the stored JSON when the in-memory list is null or empty, so a row loaded from
     * the database returns its settings. May still return null when both the list and the JSON are
     * absent.
     */
    public List<HandAnglesSetting> getHandAnglesSettingList() {
        if ((this.mHandAnglesSettingList == null || this.mHandAnglesSettingList.size() == 0) && !TextUtils.isEmpty(this.settingsJsonString)) {
            this.mHandAnglesSettingList = getHandAnglesSettingsFromJson();
        }
        return this.mHandAnglesSettingList;
    }

    public long getCreatedTime() {
        return this.mCreatedTime;
    }

    public long getUpdateTime() {
        return this.mUpdateTime;
    }

    public String getProductCode() {
        return this.mProductCode;
    }

    /**
     * Keeps the list and its JSON column in step; assigning mHandAnglesSettingList directly would
     * leave the persisted JSON stale.
     */
    public void setHandAnglesSettingList(List<HandAnglesSetting> handAnglesSettingList) {
        this.mHandAnglesSettingList = handAnglesSettingList;
        this.settingsJsonString = new GsonConverter().toJson(handAnglesSettingList);
    }

    /**
     * Also rederives the primary key, so changing the serial moves this object to a different row
     * on save.
     */
    public void setSerialNumber(String serialNumber) {
        this.mSerialNumber = serialNumber;
        this.mProductCode = serialNumber.substring(0, 5);
    }

    public void setCreatedTime(long createdTime) {
        this.mCreatedTime = createdTime;
    }

    public void setUpdateTime(long updatedTime) {
        this.mUpdateTime = updatedTime;
    }

    /**
     * Unlike the getter, this always replaces the list, dropping any unsaved in-memory edits.
     */
    public void setSettingsJsonToList() {
        this.mHandAnglesSettingList = getHandAnglesSettingsFromJson();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The list and the JSON copy are both written, so the two can arrive out of step if they were
     * out of step before.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mSerialNumber);
        dest.writeTypedList(this.mHandAnglesSettingList);
        dest.writeString(this.mProductCode);
        dest.writeLong(this.mCreatedTime);
        dest.writeLong(this.mUpdateTime);
        dest.writeString(this.settingsJsonString);
    }
}
