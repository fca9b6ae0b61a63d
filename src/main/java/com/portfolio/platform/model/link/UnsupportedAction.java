package com.portfolio.platform.model.link;

import com.solrerio.GsonConverter;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@DatabaseTable(tableName = UnsupportedAction.TABLE_NAME)
public class UnsupportedAction {

    public static final String TABLE_NAME = "unsupportedAction";

    public static final String COLUMN_CREATED_TIME = "createdTime";
    public static final String COLUMN_UPDATED_TIME = "updatedTime";
    public static final String COLUMN_DEVICE_ID = "deviceId";
    public static final String COLUMN_CHECKSUM = "checksum";
    /**
     * The column name is plural while the field is singular; queries must use this constant, not
     * the field name.
     */
    public static final String COLUMN_UNSUPPORTED_ACTION = "unsupportedActions";

    @DatabaseField(columnName = COLUMN_CREATED_TIME)
    public String createdTime;

    @DatabaseField(columnName = COLUMN_UPDATED_TIME)
    public String updatedTime;

    /**
     * The device serial is the primary key, so there is one row per device and saving another row
     * with the same serial replaces the stored one.
     */
    @DatabaseField(columnName = COLUMN_DEVICE_ID, id = true)
    public String deviceSerial;

    @DatabaseField(columnName = COLUMN_CHECKSUM)
    public String checksum;

    // JSON-encoded list of action ids
    @DatabaseField(columnName = COLUMN_UNSUPPORTED_ACTION)
    public String unsupportedAction;

    public String getChecksum() {
        return checksum;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    /**
     * Each call parses the stored JSON again and returns a fresh list, so changes to that list are
     * not saved until it is passed back through the setter.
     */
    public List<Integer> getUnsupportedAction() {
        GsonConverter gson = new GsonConverter();
        return gson.fromJson(unsupportedAction, new TypeToken<List<Integer>>() {
        }.getType());
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    /**
     * The list is stored as JSON text in a single column, so the getter must read it back with the
     * same element type.
     */
    public void setUnsupportedAction(List<Integer> unsupportedActionList) {
        GsonConverter gson = new GsonConverter();
        unsupportedAction = gson.toJson(unsupportedActionList);
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

}
