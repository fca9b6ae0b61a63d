package com.portfolio.platform.response.logService;

/**
 * Log entry for a device setup session, adding a device count and a setup result to the base log
 * fields.
 */
public class FQLogServiceSetupDeviceSession extends FQBaseLogService {
    public int devicesCount = 0;
    /**
     * Keeps 999 only when the field is not set through the constructor; the constructor always
     * assigns the caller's value.
     */
    public int setupResult = 999;

    public FQLogServiceSetupDeviceSession(int logItemCount, int netWorkTypeConnection, int
            logWorkerServicePendingItem, int devicesCount, int setupResult, String
                                                  deviceSerial, String deviceVersion, String
                                                  deviceName, int[] deviceActions, String
                                                  functionName, String fileName, String
                                                  fileLocation) {
        super(deviceSerial, logItemCount, netWorkTypeConnection, deviceVersion,
                logWorkerServicePendingItem, deviceName, deviceActions, functionName, fileName,
                fileLocation);
        this.devicesCount = devicesCount;
        this.setupResult = setupResult;
    }

    public int getDevicesCount() {
        return devicesCount;
    }

    public int getSetupResult() {
        return setupResult;
    }

    public void setDevicesCount(int devicesCount) {
        this.devicesCount = devicesCount;
    }

    public void setSetupResult(int setupResult) {
        this.setupResult = setupResult;
    }
}
