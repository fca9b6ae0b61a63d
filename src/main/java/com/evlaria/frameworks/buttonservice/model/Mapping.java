/*
 * A button mapping stored as an ORMLite row and passed between processes as a Parcelable. Equality
 * ignores deviceId, deviceFamily, objectId, updatedAt and id, so identical mappings on two devices
 * compare equal. hashCode leaves out extra info, and that still agrees with equals because equal
 * mappings always share gesture and action. The parcel form carries every field except id, so a
 * mapping that crosses a parcel arrives with a null id.
 */
package com.evlaria.frameworks.buttonservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlaria.frameworks.common.enums.Gesture;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One button mapping: a gesture on the watch and the action it triggers, with the action's extra
 * info (e.g. a goal id). Two mappings are equal when gesture, action and extra info match.
 */
@DatabaseTable(tableName = "mapping")
public class Mapping implements Parcelable {
    /** The row key in the app's mapping table: the device family name followed by the gesture. */
    @DatabaseField(columnName = "id", id = true)
    public String id;
    /**
     * Starts as NONE, so a mapping made by the no-arg constructor never begins with a null
     * gesture.
     */
    @DatabaseField(columnName = "gesture")
    public Gesture gesture = Gesture.NONE;
    @DatabaseField(columnName = "action")
    public int action;
    @DatabaseField(columnName = "extraInfo")
    public String extraInfo;
    @DatabaseField(columnName = "deviceId")
    public String deviceId;
    @DatabaseField(columnName = "deviceFamily")
    public String deviceFamily;
    @DatabaseField(columnName = "objectId")
    public String objectId;
    @DatabaseField(columnName = "updatedAt")
    public String updatedAt;

    /**
     * ORMLite builds rows through this constructor before filling the columns; every field except
     * gesture starts null or zero.
     */
    public Mapping() {
    }

    public Mapping(Gesture gesture, int action) {
        this.gesture = gesture;
        this.action = action;
    }

    public Mapping(Gesture gesture, int action, String extraInfo) {
        this(gesture, action);
        this.extraInfo = extraInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Gesture getGesture() {
        return gesture;
    }

    public void setGesture(Gesture gesture) {
        this.gesture = gesture;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceFamily() {
        return deviceFamily;
    }

    public void setDeviceFamily(String deviceFamily) {
        this.deviceFamily = deviceFamily;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Mapping)) {
            return false;
        }
        Mapping other = (Mapping) o;
        // extraInfo is compared null-safely, and null equals only null.
        return gesture == other.gesture && action == other.action
                && (extraInfo == null ? other.extraInfo == null : extraInfo.equals(other.extraInfo));
    }

    @Override
    public int hashCode() {
        // Example: a gesture hashing to h with action 101 gives h*31+101, and a null gesture
        // counts as 0. Mappings that differ only in extra info get the same hash but stay unequal.
        return (gesture == null ? 0 : gesture.hashCode()) * 31 + action;
    }

    @Override
    public String toString() {
        return "Mapping{gesture=" + gesture + ", action=" + action + ", extraInfo=" + extraInfo + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null gesture is written as NONE's code, so writing never calls getValue on null and
        // the reader gets NONE's code back.
        dest.writeInt(gesture == null ? Gesture.NONE.getValue() : gesture.getValue());
        dest.writeInt(action);
        dest.writeString(extraInfo);
        dest.writeString(deviceId);
        dest.writeString(deviceFamily);
        dest.writeString(objectId);
        dest.writeString(updatedAt);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; id is not in the parcel and stays null.
     */
    public Mapping(Parcel in) {
        gesture = Gesture.fromInt(in.readInt());
        action = in.readInt();
        extraInfo = in.readString();
        deviceId = in.readString();
        deviceFamily = in.readString();
        objectId = in.readString();
        updatedAt = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR so Android can rebuild mappings and arrays of mappings.
     */
    public static final Creator<Mapping> CREATOR = new Creator<Mapping>() {
        @Override
        public Mapping createFromParcel(Parcel source) {
            return new Mapping(source);
        }

        @Override
        public Mapping[] newArray(int size) {
            return new Mapping[size];
        }
    };
}
