/*
 * Holds one device record that ORMLite maps to the devicemodel table, with plain getters and
 * setters and no logic of its own. When ORMLite reads a row it fills the annotated fields directly
 * and builds the object through the no-argument constructor the compiler supplies, so adding a
 * constructor with arguments would also require declaring an empty one. Two fields carry no column
 * and exist only in memory. Identifiers and timestamps stay strings, so any conversion to dates
 * happens in the code that reads them.
 */
package com.portfolio.platform.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A watch the user owns, as the server and the phone describe it; dates are the server's text.
 */
@DatabaseTable(tableName = "devicemodel")
public class DeviceModel {
    /**
     * The database assigns this on insert because generatedId is set, and it stays 0 on a new
     * object until it is saved. This number, not deviceId, is the primary key, so nothing here
     * stops two rows from sharing a deviceId.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    protected int id;

    @DatabaseField(columnName = "deviceId")
    protected String deviceId;

    @DatabaseField(columnName = "macAddress")
    protected String macAddress;

    @DatabaseField(columnName = "sku")
    protected String sku;

    @DatabaseField(columnName = "deviceType")
    protected String deviceType;

    @DatabaseField(columnName = "firmwareRevision")
    protected String firmwareRevision;

    /**
     * Stored as a plain int with no range check; an object that was never given a level reads 0.
     */
    @DatabaseField(columnName = "batteryLevel")
    protected int batteryLevel;

    /**
     * Raw mode number stored as received; nothing here gives meaning to its values.
     */
    @DatabaseField(columnName = "mode")
    protected int mode;

    @DatabaseField(columnName = "owner")
    protected String owner;

    @DatabaseField(columnName = "manufacturer")
    protected String manufacturer;

    /** Sent with the device to the server; not stored locally. */
    protected String hardwareRevision;

    /**
     * Carries no DatabaseField either, so a row read back from the table leaves it null.
     */
    protected String softwareRevision;

    @DatabaseField(columnName = "productDisplayName")
    protected String productDisplayName;

    /**
     * The host columns are independent free text; nothing here ties them to one another or checks
     * their contents.
     */
    @DatabaseField(columnName = "hostMaker")
    protected String hostMaker;

    @DatabaseField(columnName = "hostModel")
    protected String hostModel;

    @DatabaseField(columnName = "hostOS")
    protected String hostOS;

    @DatabaseField(columnName = "hostOSVersion")
    protected String hostOSVersion;

    @DatabaseField(columnName = "hostSystemLanguage")
    protected String hostSystemLanguage;

    @DatabaseField(columnName = "hostSystemLocale")
    protected String hostSystemLocale;

    /**
     * These are stored as text, so a query that orders or compares these columns does so character
     * by character, not by time. That matches time order only when every value has the same fixed
     * format.
     */
    @DatabaseField(columnName = "lastConnection")
    protected String lastConnection;

    @DatabaseField(columnName = "lastDisconnection")
    protected String lastDisconnection;

    @DatabaseField(columnName = "lastFirmwareUpdate")
    protected String lastFirmwareUpdate;

    @DatabaseField(columnName = "lastRecoveryModeStart")
    protected String lastRecoveryModeStart;

    @DatabaseField(columnName = "lastRecoveryModeEnd")
    protected String lastRecoveryModeEnd;

    /**
     * Nothing here links this flag across rows; if several devices are marked current, all of them
     * stay so until a caller clears them.
     */
    @DatabaseField(columnName = "isCurrent")
    protected boolean isCurrent;

    @DatabaseField(columnName = "createdAt")
    protected String createdAt;

    @DatabaseField(columnName = "updatedAt")
    protected String updatedAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    public void setFirmwareRevision(String firmwareRevision) {
        this.firmwareRevision = firmwareRevision;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * The hardware and software revisions have setters but no getters, so only code in this
     * package or in subclasses can read them back.
     */
    public void setHardwareRevision(String hardwareRevision) {
        this.hardwareRevision = hardwareRevision;
    }

    public void setSoftwareRevision(String softwareRevision) {
        this.softwareRevision = softwareRevision;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getProductDisplayName() {
        return productDisplayName;
    }

    public void setProductDisplayName(String productDisplayName) {
        this.productDisplayName = productDisplayName;
    }

    public String getHostMaker() {
        return hostMaker;
    }

    public void setHostMaker(String hostMaker) {
        this.hostMaker = hostMaker;
    }

    public String getHostModel() {
        return hostModel;
    }

    public void setHostModel(String hostModel) {
        this.hostModel = hostModel;
    }

    public String getHostOS() {
        return hostOS;
    }

    public void setHostOS(String hostOS) {
        this.hostOS = hostOS;
    }

    public String getHostOSVersion() {
        return hostOSVersion;
    }

    public void setHostOSVersion(String hostOSVersion) {
        this.hostOSVersion = hostOSVersion;
    }

    public String getHostSystemLanguage() {
        return hostSystemLanguage;
    }

    public void setHostSystemLanguage(String hostSystemLanguage) {
        this.hostSystemLanguage = hostSystemLanguage;
    }

    public String getHostSystemLocale() {
        return hostSystemLocale;
    }

    public void setHostSystemLocale(String hostSystemLocale) {
        this.hostSystemLocale = hostSystemLocale;
    }

    public String getLastConnection() {
        return lastConnection;
    }

    public void setLastConnection(String lastConnection) {
        this.lastConnection = lastConnection;
    }

    public String getLastDisconnection() {
        return lastDisconnection;
    }

    public void setLastDisconnection(String lastDisconnection) {
        this.lastDisconnection = lastDisconnection;
    }

    public String getLastFirmwareUpdate() {
        return lastFirmwareUpdate;
    }

    public void setLastFirmwareUpdate(String lastFirmwareUpdate) {
        this.lastFirmwareUpdate = lastFirmwareUpdate;
    }

    public String getLastRecoveryModeStart() {
        return lastRecoveryModeStart;
    }

    public void setLastRecoveryModeStart(String lastRecoveryModeStart) {
        this.lastRecoveryModeStart = lastRecoveryModeStart;
    }

    public String getLastRecoveryModeEnd() {
        return lastRecoveryModeEnd;
    }

    public void setLastRecoveryModeEnd(String lastRecoveryModeEnd) {
        this.lastRecoveryModeEnd = lastRecoveryModeEnd;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * The setter is named setIsCurrent while the getter is isCurrent(), so bean-style tools see
     * two properties, current and isCurrent. ORMLite maps the field itself, so persistence is not
     * affected.
     */
    public void setIsCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    /**
     * These accessors are named UpdateAt while the field and the column are updatedAt; only the
     * accessor names differ, and the stored column is unchanged.
     */
    public String getUpdateAt() {
        return updatedAt;
    }

    public void setUpdateAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
