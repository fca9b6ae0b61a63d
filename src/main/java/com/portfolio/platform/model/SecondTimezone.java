/*
 * Maps one second time zone to the secondtimezone table with uri as the primary key. The key field
 * uses useGetSet, so ORMLite reads it through getUri, which falls back to a key built from
 * timezoneId and the city name when no uri was set. A zone built without a uri therefore still
 * gets a key that stays the same for the same id and city. The other fields are plain mutable
 * values.
 */
package com.portfolio.platform.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A second time zone for the watch, kept by its uri; at most one is active. Dates are the server's text.
 */
@DatabaseTable(tableName = "secondtimezone")
public class SecondTimezone {
    /**
     * useGetSet makes ORMLite call getUri and setUri instead of reading the field, which is what
     * lets the fallback key reach the database.
     */
    @DatabaseField(columnName = "uri", id = true, useGetSet = true)
    protected String uri;

    @DatabaseField(columnName = "objectId")
    protected String objectId;

    @DatabaseField(columnName = "timezoneCityName")
    protected String timezoneCityName;

    @DatabaseField(columnName = "timezoneId")
    protected String timezoneId;

    /**
     * The column name uses an underscore and differs from the field name, so raw queries must use
     * timezone_offset.
     */
    @DatabaseField(columnName = "timezone_offset")
    protected int timezoneOffset;

    @DatabaseField(columnName = "timezoneType")
    protected String timezoneType;

    /**
     * The isActive column holds the field named active; nothing here clears the flag on other
     * zones when one is set.
     */
    @DatabaseField(columnName = "isActive")
    protected boolean active;

    @DatabaseField(columnName = "createdAt")
    protected String createdAt;

    @DatabaseField(columnName = "updatedAt")
    protected String updatedAt;

    /**
     * The key given, else the zone's time zone id and city, which the server's copy of the zone
     * carries too: the copy the server answers with is the same zone.
     */
    public String getUri() {
        // With uri null, a timezoneId of Europe/Paris and a city of Paris, this returns
        // Europe/Paris/Paris. If both are null it returns the text null/null, so every such zone
        // shares one key.
        return uri != null ? uri : timezoneId + "/" + timezoneCityName;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getTimezoneCityName() {
        return timezoneCityName;
    }

    public void setTimezoneCityName(String timezoneCityName) {
        this.timezoneCityName = timezoneCityName;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public int getTimezoneOffset() {
        return timezoneOffset;
    }

    public void setTimezoneOffset(int timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }

    public String getTimezoneType() {
        return timezoneType;
    }

    public void setTimezoneType(String timezoneType) {
        this.timezoneType = timezoneType;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
