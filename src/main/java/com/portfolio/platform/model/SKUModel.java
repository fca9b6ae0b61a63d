/*
 * Maps one row of the SKU table, keyed by the sku string, and exposes only three getters and no
 * setters. Gson and ORMLite write the fields directly by reflection, which is how values arrive.
 */
package com.portfolio.platform.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A watch model the server supports, keyed by its SKU; the serial number prefix tells which
 * model a serial belongs to. Read from the server's JSON with Gson and kept in the SKU table.
 */
@DatabaseTable(tableName = "SKU")
public class SKUModel {
    /**
     * Natural key, so saving a second model with the same sku either replaces the first row or
     * fails, depending on the save call; it never adds a second row.
     */
    @DatabaseField(columnName = "sku", id = true)
    protected String sku;

    @DatabaseField(columnName = "serialNumberPrefix")
    protected String serialNumberPrefix;

    @DatabaseField(columnName = "deviceName")
    protected String deviceName;

    @DatabaseField(columnName = "groupName")
    protected String groupName;

    @DatabaseField(columnName = "gender")
    protected String gender;

    @DatabaseField(columnName = "createdAt")
    protected String createdAt;

    @DatabaseField(columnName = "updatedAt")
    protected String updatedAt;

    /**
     * Stored but with no getter here, like deviceName, gender and the dates, so only this package
     * and subclasses can read it.
     */
    @DatabaseField(columnName = "deviceType")
    protected String deviceType;

    public String getSku() {
        return sku;
    }

    public String getSerialNumberPrefix() {
        return serialNumberPrefix;
    }

    public String getGroupName() {
        return groupName;
    }
}
