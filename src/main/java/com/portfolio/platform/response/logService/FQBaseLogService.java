/*
 * Plain holder for the common log-entry fields; the constructor fills them once and they are read
 * through the public fields.
 */
package com.portfolio.platform.response.logService;

/**
 * Fields every log-service entry carries: the device, the log queue state and where in the app the
 * entry was made.
 */
public class FQBaseLogService {
    public String deviceSerial;
    public int logItemCount;
    public int netWorkTypeConnection;
    public String deviceVersion;
    public int logWorkerServicePendingItem;
    public String deviceName;
    /**
     * The constructor keeps the caller's array itself, not a copy, so later changes the caller
     * makes to it show up here.
     */
    public int[] deviceActions;
    public String functionName;
    public String fileName;
    public String fileLocation;

    /**
     * Every field is set only here and nothing is checked, so null strings or a null array are
     * kept as given.
     */
    public FQBaseLogService(String deviceSerial, int logItemCount, int netWorkTypeConnection,
            String deviceVersion, int logWorkerServicePendingItem, String deviceName,
            int[] deviceActions, String functionName, String fileName, String fileLocation) {
        this.deviceSerial = deviceSerial;
        this.logItemCount = logItemCount;
        this.netWorkTypeConnection = netWorkTypeConnection;
        this.deviceVersion = deviceVersion;
        this.logWorkerServicePendingItem = logWorkerServicePendingItem;
        this.deviceName = deviceName;
        this.deviceActions = deviceActions;
        this.functionName = functionName;
        this.fileName = fileName;
        this.fileLocation = fileLocation;
    }
}
