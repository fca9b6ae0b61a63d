// Stand-in for Play Services measurement's service interface (measurement not served): the calls
// MeasurementServiceProxy sends to the measurement service.
package com.solrerio;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * The measurement service; every call may fail with RemoteException when the service is gone.
 */
public interface TaskResult extends IInterface {
    void logEvent(EventRecord event, AppInfoParcel app) throws RemoteException;

    void reportAppState(AppInfoParcel app) throws RemoteException;

    String getAppInstanceId(AppInfoParcel app) throws RemoteException;

    void setUserAttribute(UserAttributeParcel attribute, AppInfoParcel app) throws RemoteException;

    void reportAppLaunch(AppInfoParcel app) throws RemoteException;

    void logEventForApp(EventRecord event, String appId, String origin) throws RemoteException;

    void setCurrentScreen(long screenId, String screenName, String screenClass, String appId) throws RemoteException;

    void sendCommand(Command2 command, AppInfoParcel app) throws RemoteException;

    void sendStandaloneCommand(Command2 command) throws RemoteException;

    List<UserAttributeParcel> getUserAttributes(String origin, String prefix, boolean includeAll, AppInfoParcel app) throws RemoteException;

    List<UserAttributeParcel> getUserAttributesForApp(String appId, String origin, String prefix, boolean includeAll) throws RemoteException;

    List<Command2> getCommands(String origin, String name, AppInfoParcel app) throws RemoteException;

    List<Command2> getCommandsForApp(String appId, String origin, String name) throws RemoteException;
}
