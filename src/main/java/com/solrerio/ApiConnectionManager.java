package com.solrerio;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * connection lifecycle plus submission of operations; enqueue and execute return the same type as
 * the operation they receive
 */
public interface ApiConnectionManager {
    void clearRequests();

    void connect();

    void disconnect();

    void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr);

    <A extends ApiOption.ApiOptions, T extends ResultOperation<? extends Result2, A>> T enqueue(T t);

    <A extends ApiOption.ApiOptions, R extends Result2, T extends ResultOperation<R, A>> T execute(T t);

    ApiException2 getApiClient();

    boolean hasRequest(ApiRequest apiRequest);

    boolean isConnected();

    boolean isConnecting();

    void reconnect();
}
