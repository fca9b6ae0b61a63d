package com.solrerio;

/**
 * Each enqueue call returns a Continuation instead of blocking. Only enqueueQuery yields a String.
 */
public interface DeviceCommandApi {
    Continuation<Void> enqueueCommand(String str, String str2);

    Continuation<Void> enqueueCommandWithArg(String str, String str2, String str3);

    Continuation<String> enqueueQuery(String str, String str2, String str3, String str4);

    Continuation<Void> enqueueUpdate(String str, String str2, String str3);

    boolean isConnected();

    boolean isReady();
}
