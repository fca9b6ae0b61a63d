/*
 * One row of the hournotification table, and a Parcelable of the same data. It ties a contact or
 * app id and a device family to the hour shown, the vibration flag, the type, the colour and
 * hand-angle indexes, the default-colour flag and a count. ORMLite maps the annotated fields to
 * columns and generates dbRowId. CREATOR and writeToParcel move all ten fields in one fixed order,
 * so a field added to one must be added to the other at the same position. The vibration flag has
 * three getter names and three setter names, all on the same field.
 */
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * What the watch shows for one contact or app on a device family: the hour the hands point at, the colour, and whether it vibrates.
 */
@DatabaseTable(tableName = "hournotification")
public class HourNotification implements Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; a boolean comes back as
     * true only when its int is 1.
     */
    public static final Creator<HourNotification> CREATOR = new Creator<HourNotification>() {
        @Override
        public HourNotification createFromParcel(Parcel in) {
            HourNotification hourNotification = new HourNotification();
            hourNotification.dbRowId = in.readLong();
            hourNotification.id = in.readString();
            hourNotification.deviceFamily = in.readString();
            hourNotification.hour = in.readInt();
            hourNotification.vibration = in.readInt() == 1;
            hourNotification.type = in.readInt();
            hourNotification.colorIndex = in.readInt();
            hourNotification.handAnglesIndex = in.readInt();
            hourNotification.useDefaultColor = in.readInt() == 1;
            hourNotification.count = in.readInt();
            return hourNotification;
        }

        @Override
        public HourNotification[] newArray(int size) {
            return new HourNotification[size];
        }
    };

    /**
     * ORMLite fills this on insert; a new object holds 0 until it is stored.
     */
    @DatabaseField(columnName = "dbRowId", generatedId = true)
    protected long dbRowId;

    /**
     * The contact or app identifier; null or empty marks a placeholder (see isEmpty).
     */
    @DatabaseField(columnName = "id")
    protected String id;

    @DatabaseField(columnName = "deviceFamily")
    protected String deviceFamily;

    @DatabaseField(columnName = "hour")
    protected int hour;

    @DatabaseField(columnName = "vibration")
    protected boolean vibration;

    /**
     * Neither constructor sets this, so it stays 0 unless setType is called.
     */
    @DatabaseField(columnName = "type")
    protected int type;

    @DatabaseField(columnName = "colorIndex")
    protected int colorIndex;

    @DatabaseField(columnName = "handAnglesIndex")
    protected int handAnglesIndex;

    @DatabaseField(columnName = "useDefaultColor")
    protected boolean useDefaultColor;

    @DatabaseField(columnName = "count")
    protected int count;

    /**
     * ORMLite builds rows through the no-argument constructor, and CREATOR uses it before filling
     * every field.
     */
    public HourNotification() {
    }

    /**
     * type, colorIndex, handAnglesIndex and count stay 0, useDefaultColor stays false, and dbRowId
     * stays 0 until the row is stored.
     */
    public HourNotification(int hour, boolean vibration, String id, String deviceFamily) {
        this.hour = hour;
        this.vibration = vibration;
        this.id = id;
        this.deviceFamily = deviceFamily;
    }

    public long getDbRowId() {
        return dbRowId;
    }

    public void setDbRowId(long dbRowId) {
        this.dbRowId = dbRowId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceFamily() {
        return deviceFamily;
    }

    public void setDeviceFamily(String deviceFamily) {
        this.deviceFamily = deviceFamily;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public int getHandAnglesIndex() {
        return handAnglesIndex;
    }

    public void setHandAnglesIndex(int handAnglesIndex) {
        this.handAnglesIndex = handAnglesIndex;
    }

    public boolean isUseDefaultColor() {
        return useDefaultColor;
    }

    public void setUseDefaultColor(boolean useDefaultColor) {
        this.useDefaultColor = useDefaultColor;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * True for a placeholder that belongs to no contact or app.
     */
    public boolean isEmpty() {
        // TextUtils.isEmpty treats both null and a zero-length string as empty.
        return TextUtils.isEmpty(id);
    }

    /**
     * isVibrationOn and isVibrationEnabled return the same field.
     */
    public boolean isVibrationOn() {
        return vibration;
    }

    public boolean isVibrationEnabled() {
        return vibration;
    }

    public void setVibration(boolean vibration) {
        this.vibration = vibration;
    }

    /**
     * setVibration, setVibrationOn and setVibrationEnabled all assign the same field.
     */
    public void setVibrationOn(boolean vibration) {
        this.vibration = vibration;
    }

    public void setVibrationEnabled(boolean vibration) {
        this.vibration = vibration;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    /** Travels between screens in an intent; every stored field goes along. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(dbRowId);
        out.writeString(id);
        out.writeString(deviceFamily);
        out.writeInt(hour);
        // Written as 1 or 0 to match CREATOR, which compares the int with 1.
        out.writeInt(vibration ? 1 : 0);
        out.writeInt(type);
        out.writeInt(colorIndex);
        out.writeInt(handAnglesIndex);
        out.writeInt(useDefaultColor ? 1 : 0);
        out.writeInt(count);
    }
}
