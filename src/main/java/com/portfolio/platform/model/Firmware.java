/*
 * Describes one firmware release per device model and is stored by ORMLite in the firmware table
 * with deviceModel as the primary key. Because of that key each model has at most one row, and
 * saving a newer release for the same model has to replace the old row rather than add another.
 * The image comes either from downloadUrl and checksum or, when embedded is true, from resourceId.
 */
package com.portfolio.platform.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The latest firmware for a device model: downloaded from its address, or embedded in the app as a raw resource.
 */
@DatabaseTable(tableName = "firmware")
public class Firmware {
    /**
     * A natural key that the caller sets; it is not generated. The embedded constructor leaves it
     * null, so it must be set before the object is saved.
     */
    @DatabaseField(columnName = "deviceModel", id = true)
    protected String deviceModel;

    @DatabaseField(columnName = "versionNumber")
    protected String versionNumber;

    @DatabaseField(columnName = "downloadUrl")
    protected String downloadUrl;

    @DatabaseField(columnName = "checksum")
    protected String checksum;

    @DatabaseField(columnName = "embedded")
    protected boolean embedded;

    /**
     * Stays 0 unless it is set, which is what a row built through the empty constructor for
     * downloaded firmware holds.
     */
    @DatabaseField(columnName = "resourceId")
    protected int resourceId;

    /**
     * ORMLite uses this empty constructor to create objects when it reads rows.
     */
    public Firmware() {
    }

    /**
     * Firmware shipped in the app as a raw resource.
     */
    public Firmware(String versionNumber, boolean embedded, int resourceId) {
        this.versionNumber = versionNumber;
        this.embedded = embedded;
        this.resourceId = resourceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public boolean isEmbedded() {
        return embedded;
    }

    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
