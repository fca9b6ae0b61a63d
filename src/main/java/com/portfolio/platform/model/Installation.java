/*
 * Plain holder for an installation record whose objectId the constructor leaves null; it is set
 * only by direct assignment to the public field.
 */
package com.portfolio.platform.model;

/**
 * This app installation as the API keeps it: the installation's own id, the platform and the app
 * version. The server gives the saved record its objectId.
 */
public class Installation {
    public String objectId;
    public String installationId;
    public String deviceType;
    public String appVersion;

    public Installation(String installationId, String deviceType, String appVersion) {
        this.installationId = installationId;
        this.deviceType = deviceType;
        this.appVersion = appVersion;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getInstallationId() {
        return installationId;
    }
}
