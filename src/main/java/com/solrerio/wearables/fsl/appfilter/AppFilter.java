/*
 * ORMLite entity for the appfilter table. It adds a type string and a deviceFamily int to the
 * fields inherited from BaseFeatureModel, and declares no uniqueness or index on either column.
 */
package com.solrerio.wearables.fsl.appfilter;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.solrerio.wearables.fsl.shared.BaseFeatureModel;

/**
 * Notification filter for one app, identified by its type (package name or app kind).
 */
@DatabaseTable(tableName = "appfilter")
public class AppFilter extends BaseFeatureModel {
    @DatabaseField(columnName = "type")
    protected String type;

    /**
     * deviceFamily is a primitive int, so a row saved without setting it stores 0.
     */
    @DatabaseField(columnName = "deviceFamily")
    protected int deviceFamily;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDeviceFamily() {
        return deviceFamily;
    }

    public void setDeviceFamily(int deviceFamily) {
        this.deviceFamily = deviceFamily;
    }
}
