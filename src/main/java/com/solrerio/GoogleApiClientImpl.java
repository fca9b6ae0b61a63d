package com.solrerio;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

/**
 * Client whose behaviour is delegated to a swappable state object: disconnected, connecting or
 * connected.
 */
public final class GoogleApiClientImpl implements ConnectionController, ConnectionFailureListener {
    public final Context context;
    public final Lock lock;
    public final ApiSettings clientSettings;
    public final Map<ApiOption.ClientKey<?>, ApiOption.Client> clientsMap;
    public final SignInConfig signInOptions;
    public final Map<ApiOption<?>, Boolean> requiredApis;
    public final ApiOption.ClientBuilder<? extends SignInApiClient, SignInParameters> clientBuilder;
    public final ConnectionHost lifecycleListener;
    public final StateCallbacks callbacks;
    public final StateHandler handler;
    public final Condition stateChanged;
    public final Map<ApiOption.ClientKey<?>, ApiException2> pendingResults = new HashMap<>();
    public ApiException2 lastResult = null;
    /**
     * Volatile so isConnected and isConnecting see state swaps made under the lock from other
     * threads.
     */
    public volatile TaskExecutor connectionState;
    public int connectionCounter;

    public GoogleApiClientImpl(Context context, ConnectionHost lifecycleListener, Lock lock, Looper looper, ApiSettings clientSettings,
            Map<ApiOption.ClientKey<?>, ApiOption.Client> clientsMap, SignInConfig signInOptions, Map<ApiOption<?>, Boolean> requiredApis,
            ApiOption.ClientBuilder<? extends SignInApiClient, SignInParameters> clientBuilder, ArrayList<ApiCallbacks> apiCallbacksList,
            StateCallbacks callbacks) {
        this.context = context;
        this.lock = lock;
        this.clientSettings = clientSettings;
        this.clientsMap = clientsMap;
        this.signInOptions = signInOptions;
        this.requiredApis = requiredApis;
        this.clientBuilder = clientBuilder;
        this.lifecycleListener = lifecycleListener;
        this.callbacks = callbacks;
        int size = apiCallbacksList.size();
        int i = 0;
        // Every callback is attached before the handler and initial state exist.
        while (i < size) {
            ApiCallbacks apiCallbacks = apiCallbacksList.get(i);
            i++;
            apiCallbacks.attach(this);
        }
        this.handler = new StateHandler(this, looper);
        this.stateChanged = lock.newCondition();
        // Starts disconnected; connect() moves it on through the state object.
        this.connectionState = new DisconnectedState(this);
    }

    @Override
    public final <A extends ApiOption.AnyClient, T extends ApiCall<? extends ApiResult, A>> T enqueue(T call) {
        call.prepare();
        return this.connectionState.enqueue(call);
    }

    @Override
    public final <A extends ApiOption.AnyClient, R extends ApiResult, T extends ApiCall<R, A>> T execute(T call) {
        call.prepare();
        return this.connectionState.execute(call);
    }

    @Override
    public final boolean isConnected() {
        return this.connectionState instanceof ConnectedState;
    }

    @Override
    public final boolean isConnecting() {
        return this.connectionState instanceof ConnectingState;
    }

    @Override
    public final void disconnect() {
        // Pending results are dropped only when the state reports that it actually disconnected.
        if (this.connectionState.disconnect()) {
            this.pendingResults.clear();
        }
    }

    @Override
    public final void connect() {
        this.connectionState.connect();
    }

    @Override
    public final void maybeSignOut() {
        if (isConnected()) {
            ((ConnectedState) this.connectionState).signOut();
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        this.lock.lock();
        try {
            this.connectionState.onConnectionSuspended(i);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final ApiException2 blockingConnect() {
        connect();
        // Wait until the connecting state has been left.
        while (isConnecting()) {
            try {
                // await needs the lock held by the caller; this method does not take it.
                this.stateChanged.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // Interruption restores the thread's flag and returns status 15 instead of waiting
                // further.
                return new ApiException2(15, null);
            }
        }
        if (isConnected()) {
            return ApiException2.SUCCESS;
        }
        // Falls back to status 13 when no failure result was recorded.
        ApiException2 serviceRequest = this.lastResult;
        return serviceRequest != null ? serviceRequest : new ApiException2(13, null);
    }

    public final void startConnecting() {
        this.lock.lock();
        try {
            // Each transition swaps the state, begins it, then wakes waiters, all under the lock
            // so waiters see a begun state.
            this.connectionState = new ConnectingState(this, this.signInOptions, this.requiredApis, this.clientSettings, this.clientBuilder, this.lock, this.context);
            this.connectionState.begin();
            this.stateChanged.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    public final void setConnected() {
        this.lock.lock();
        try {
            // The listener is told before the connected state is installed.
            this.lifecycleListener.onConnectionEstablished();
            this.connectionState = new ConnectedState(this);
            this.connectionState.begin();
            this.stateChanged.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    public static TaskExecutor getConnectionState(GoogleApiClientImpl client) {
        return client.connectionState;
    }

    @Override
    public final void onConnectionFailed(ApiException2 result, ApiOption<?> api, boolean optional) {
        this.lock.lock();
        try {
            this.connectionState.onConnectionFailed(result, api, optional);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final boolean maybeSignIn(SignInListener listener) {
        return false;
    }

    // Message 1 carries a task for the handler.
    public final void sendTask(BaseTask task) {
        Message message = this.handler.obtainMessage(1, task);
        this.handler.sendMessage(message);
    }

    // Message 2 carries an exception for the handler.
    public final void sendException(RuntimeException runtimeException) {
        Message message = this.handler.obtainMessage(2, runtimeException);
        this.handler.sendMessage(message);
    }

    public final void failConnection(ApiException2 result) {
        this.lock.lock();
        try {
            // Recorded before the swap so blockingConnect can return this result once woken.
            this.lastResult = result;
            this.connectionState = new DisconnectedState(this);
            this.connectionState.begin();
            this.stateChanged.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.lock.lock();
        try {
            this.connectionState.onConnected(bundle);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args) {
        // Nested client dumps are indented two spaces deeper than this client's lines.
        String innerPrefix = String.valueOf(prefix).concat("  ");
        printWriter.append(prefix).append("mState=").println(this.connectionState);
        for (ApiOption<?> api : this.requiredApis.keySet()) {
            printWriter.append(prefix).append(api.getName()).println(":");
            // Assumes every required API has a client in clientsMap.
            this.clientsMap.get(api.getClientKey()).dump(innerPrefix, fileDescriptor, printWriter, args);
        }
    }

    public static Lock getLock(GoogleApiClientImpl client) {
        return client.lock;
    }

    @Override
    public final void release() {}
}
