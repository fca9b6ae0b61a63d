/*
 * Maps one row of the "countdown" table: a named countdown with its occasion, a device serial, a
 * uri, a note, an end value, a status and creation and update times. CountDownProviderImpl finds
 * the active one by status, pages completed ones by end value, and looks rows up by uri or by name
 * together with end value.
 */
package com.solrerio.wearables.fsl.countdown;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.solrerio.wearables.fsl.shared.BaseModel;

/**
 * A countdown to a date, shown on the watch while it is active.
 */
@DatabaseTable(tableName = "countdown")
public class CountDown extends BaseModel {
    /**
     * Not unique by itself: deleteCountDown removes every row with this name, and getCountDown
     * pairs it with endedAt.
     */
    @DatabaseField(columnName = "name")
    protected String name;

    @DatabaseField(columnName = "type")
    protected CountDownType type;

    @DatabaseField(columnName = "deviceSerial")
    protected String deviceSerial;

    /**
     * The key getCountDownByClientId searches by.
     */
    @DatabaseField(columnName = "uri")
    protected String uri;

    @DatabaseField(columnName = "note")
    protected String note;

    /**
     * Milliseconds from System.currentTimeMillis when made with the full constructor; 0 after the
     * no-argument one until set.
     */
    @DatabaseField(columnName = "createdAt")
    protected long createdAt;

    /**
     * Only the full constructor sets this; no setter updates it, so a caller changing fields must
     * set it itself.
     */
    @DatabaseField(columnName = "updatedAt")
    protected long updatedAt;

    /**
     * Sort key of the past-countdown list, latest first, and half of the name-plus-end lookup.
     */
    @DatabaseField(columnName = "endedAt")
    protected long endedAt;

    /**
     * ACTIVE rows feed getActiveCountDown, COMPLETED rows the paged history; REMOVED rows appear
     * in neither query.
     */
    @DatabaseField(columnName = "status")
    protected CountDownStatus status;

    /**
     * ORMLite builds rows through this constructor before filling the fields.
     */
    public CountDown() {
    }

    public CountDown(String name, CountDownType type, String deviceSerial, String uri, long endedAt, CountDownStatus status, String note) {
        this.name = name;
        this.type = type;
        this.deviceSerial = deviceSerial;
        this.uri = uri;
        this.endedAt = endedAt;
        this.status = status;
        this.note = note;
        this.createdAt = System.currentTimeMillis();
        // Both times start equal, so a fresh countdown shows no update.
        this.updatedAt = this.createdAt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CountDownType getType() {
        return type;
    }

    public void setType(CountDownType type) {
        this.type = type;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public long getEndedAt() {
        return endedAt;
    }

    public void setEndedAt(long endedAt) {
        this.endedAt = endedAt;
    }

    public CountDownStatus getStatus() {
        return status;
    }

    public void setStatus(CountDownStatus status) {
        this.status = status;
    }
}
