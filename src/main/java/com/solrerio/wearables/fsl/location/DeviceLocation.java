/*
 * Adds only a timestamp to the dbRowId generated through BaseModel; LocationProviderImpl registers
 * it as its single entity.
 */
package com.solrerio.wearables.fsl.location;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.solrerio.wearables.fsl.shared.BaseModel;

import java.io.Serializable;

/**
 * Where and when a watch was last seen; handed between screens as a Serializable extra.
 */
@DatabaseTable(tableName = "devicelocation")
public class DeviceLocation extends BaseModel implements Serializable {
    /**
     * Stored as given, and 0 until set.
     */
    @DatabaseField(columnName = "timeStamp")
    protected long timeStamp;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
