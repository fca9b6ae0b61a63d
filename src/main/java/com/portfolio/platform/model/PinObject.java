/*
 * Stores one pending request as a row of the pinobject table: a type string, the payload as a JSON
 * string and the creation time in milliseconds. The two-argument constructor serializes the
 * payload once, when the pin is made, so later changes to the original object do not reach the
 * stored text.
 */
package com.portfolio.platform.model;

import com.google.gson.GsonBuilder;
import com.portfolio.platform.helper.GsonConvertDateTime;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.joda.time.DateTime;

/**
 * A request that could not reach the server, kept by type until it is retried.
 */
@DatabaseTable(tableName = "pinobject")
public class PinObject {
    /**
     * The database assigns this on insert, and it stays 0 until the pin is saved.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    protected int id;

    /**
     * Neither constructor sets this, so it stays null unless a caller sets it.
     */
    @DatabaseField(columnName = "uuid")
    protected String uuid;

    @DatabaseField(columnName = "type")
    protected String type;

    @DatabaseField(columnName = "jsonData")
    protected String jsonData;

    @DatabaseField(columnName = "createdAt")
    protected long createdAt;

    public PinObject() {
    }

    /**
     * A request of the given type to retry; text data is kept as it is, anything else as JSON
     * (dates as the ISO 8601 text the readers of the pins take).
     */
    public PinObject(String type, Object data) {
        this.type = type;
        // A String payload is stored unchanged, because Gson would wrap it in quotes. A null
        // payload goes to Gson, which writes the text null. A new Gson instance is built on every
        // call.
        this.jsonData = data instanceof String ? (String) data
                : new GsonBuilder().registerTypeAdapter(DateTime.class, new GsonConvertDateTime()).create().toJson(data);
        // Wall-clock milliseconds since the epoch, so the value can jump if the phone's clock is
        // changed.
        this.createdAt = System.currentTimeMillis();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
