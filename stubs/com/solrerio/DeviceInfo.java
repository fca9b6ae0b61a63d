package com.solrerio;

/**
 * Stand-in for the device and app description attached to analytics sessions: the values
 * DeviceInfoFactory gathers, in its order.
 */
public class DeviceInfo {
    public final String appBundleId;
    public final String executionId;
    public final String installationId;
    public final String androidId;
    public final String deviceToken;
    public final String buildId;
    public final String osVersion;
    public final String deviceModel;
    public final String appIdentifier;
    public final String appVersionName;

    public DeviceInfo(String appBundleId, String executionId, String installationId, String androidId,
                      String deviceToken, String buildId, String osVersion, String deviceModel,
                      String appIdentifier, String appVersionName) {
        this.appBundleId = appBundleId;
        this.executionId = executionId;
        this.installationId = installationId;
        this.androidId = androidId;
        this.deviceToken = deviceToken;
        this.buildId = buildId;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.appIdentifier = appIdentifier;
        this.appVersionName = appVersionName;
    }
}
