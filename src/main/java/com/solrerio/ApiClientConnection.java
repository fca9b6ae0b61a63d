package com.solrerio;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.util.ArrayMap;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

/**
 * Manages a group of API clients behind one lock: connects them together, queues submitted work
 * until connected, and tracks each client's connection result.
 */
public final class ApiClientConnection implements ClientConnectionCallbacks {
    public final Map<ApiOption.ClientKey<?>, ClientWrapper<?>> clientsByKey = new HashMap<>();
    public ApiException2 connectionError;
    public final DownloadRegistry clientTimeoutHelper;
    public final Condition condition;
    /**
     * Null means the connection is not established; isConnected and isConnecting depend on this.
     */
    public Map<ApiKey<?>, ApiException2> currentResults;
    public AuthTask currentAuthTask;
    public boolean connecting;
    public Map<ApiKey<?>, ApiException2> pendingResults;
    public final boolean signInAvailable;
    /**
     * Holds operations submitted before connect; flushQueue drains it and disconnect cancels it.
     */
    public final Queue<ResultOperation<?, ?>> pendingQueue;
    public final GoogleApiAvailabilityHelper apiAvailability;
    public final boolean autoManage;
    public final Map<ApiOption.ClientKey<?>, ClientWrapper<?>> authClientsByKey;
    public final TaskRunner taskRunner;
    public final Lock lock;
    public final Map<ApiOption<?>, Boolean> requiredScopes;
    public final Looper looper;
    public final ClientSettings clientSettings;

    public ApiClientConnection(Context context, Lock lock, Looper looper, GoogleApiAvailabilityHelper googleApiAvailabilityHelper, Map<ApiOption.ClientKey<?>, ApiOption.Client> clients, ClientSettings clientSettings, Map<ApiOption<?>, Boolean> requiredScopes, ApiOption.ClientBuilder<? extends SignInClient, SignInOptions> clientBuilder, ArrayList<ClientRegistration> clientsByApi, TaskRunner taskRunner, boolean autoManage) {
        this.authClientsByKey = new HashMap<>();
        this.pendingQueue = new LinkedList<>();
        this.lock = lock;
        this.looper = looper;
        this.condition = lock.newCondition();
        this.apiAvailability = googleApiAvailabilityHelper;
        this.taskRunner = taskRunner;
        this.requiredScopes = requiredScopes;
        this.clientSettings = clientSettings;
        this.autoManage = autoManage;
        Map<ApiOption.ClientKey<?>, ApiOption<?>> apisByKey = new HashMap<>();
        for (ApiOption<?> api : requiredScopes.keySet()) {
            apisByKey.put(api.getClientKey(), api);
        }
        Map<ApiOption<?>, ClientRegistration> registrationMap = new HashMap<>();
        for (ClientRegistration clientRegistration : clientsByApi) {
            registrationMap.put(clientRegistration.api, clientRegistration);
        }
        boolean anyRequiresSignIn = false;
        boolean allRequireSignIn = true;
        boolean hasOptionalSignIn = false;
        for (Map.Entry<ApiOption.ClientKey<?>, ApiOption.Client> entry : clients.entrySet()) {
            ApiOption<?> api = apisByKey.get(entry.getKey());
            ApiOption.Client client = entry.getValue();
            if (client.requiresSignIn()) {
                // Throws if a client's key has no matching API in requiredScopes, since get
                // returns null and is unboxed.
                if (!this.requiredScopes.get(api).booleanValue()) {
                    hasOptionalSignIn = true;
                }
                anyRequiresSignIn = true;
            } else {
                allRequireSignIn = false;
            }
            ClientWrapper wrapper = new ClientWrapper<>(context, api, looper, client, registrationMap.get(api), clientSettings, clientBuilder);
            this.clientsByKey.put(entry.getKey(), wrapper);
            if (client.requiresAuth()) {
                this.authClientsByKey.put(entry.getKey(), wrapper);
            }
        }
        // Sign-in is available only when some clients need sign-in but not all, and every sign-in
        // client is required. For example, two clients where one is required and needs sign-in and
        // the other needs none gives true.
        this.signInAvailable = anyRequiresSignIn && !allRequireSignIn && !hasOptionalSignIn;
        this.clientTimeoutHelper = DownloadRegistry.getInstance();
    }

    public static boolean isSignInAvailable(ApiClientConnection connection) {
        return connection.signInAvailable;
    }

    public static Condition getConnectionCondition(ApiClientConnection connection) {
        return connection.condition;
    }

    public static Map getAuthClients(ApiClientConnection connection) {
        return connection.authClientsByKey;
    }

    @Override
    public final <A extends ApiOption.BaseClient, T extends ResultOperation<? extends Result2, A>> T execute(T operation) {
        ApiOption.ClientKey<?> clientKey = operation.getClientKey();
        // With autoManage, error code 4 for this client fails the operation at once instead of
        // running it.
        if (this.autoManage && this.rejectIfStopped(operation)) {
            return operation;
        }
        this.taskRunner.resultTracker.track(operation);
        // Throws if no client is registered for the key.
        this.clientsByKey.get(clientKey).execute(operation);
        return operation;
    }

    @Override
    public final <A extends ApiOption.BaseClient, R extends Result2, T extends ResultOperation<R, A>> T submit(T operation) {
        if (this.autoManage && this.rejectIfStopped(operation)) {
            return operation;
        }
        // Operations submitted while not connected wait in the queue rather than fail.
        if (!this.isConnected()) {
            this.pendingQueue.add(operation);
            return operation;
        }
        this.taskRunner.resultTracker.track(operation);
        this.clientsByKey.get(operation.getClientKey()).submit(operation);
        return operation;
    }

    public final <T extends ResultOperation<? extends Result2, ? extends ApiOption.BaseClient>> boolean rejectIfStopped(T operation) {
        ApiOption.ClientKey<?> clientKey = operation.getClientKey();
        ApiException2 resultForKey = this.getResultForKey(clientKey);
        // Code 4 is the value cancelPending stores for every auth client.
        if (resultForKey != null && resultForKey.getErrorCode() == 4) {
            operation.setFailedResult(new Status(4, null, this.clientTimeoutHelper.getErrorResolution(this.clientsByKey.get(clientKey).getApiKey(), System.identityHashCode(this.taskRunner))));
            return true;
        }
        return false;
    }

    @Override
    public final void connect() {
        this.lock.lock();
        try {
            // A second connect while connecting is ignored, so only one availability check runs.
            if (this.connecting) {
                return;
            }
            this.connecting = true;
            this.currentResults = null;
            this.pendingResults = null;
            this.currentAuthTask = null;
            this.connectionError = null;
            this.clientTimeoutHelper.reset();
            // Results arrive on the looper's thread through the callback, not on the calling
            // thread.
            this.clientTimeoutHelper.checkAvailability(this.clientsByKey.values()).addListener(new HandlerExecutor(this.looper), new ConnectionResultCallback(this, null));
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void disconnect() {
        this.lock.lock();
        try {
            this.connecting = false;
            this.currentResults = null;
            this.pendingResults = null;
            if (this.currentAuthTask != null) {
                this.currentAuthTask.cancel();
                this.currentAuthTask = null;
            }
            this.connectionError = null;
            // Each queued operation loses its callback and is cancelled, so nothing fires after
            // disconnect.
            while (!this.pendingQueue.isEmpty()) {
                BasePendingResult basePendingResult = this.pendingQueue.remove();
                basePendingResult.a((PendingResultCallback2) null);
                basePendingResult.a();
            }
            // Wakes any blockingConnect waiters; isConnecting is now false, so they exit the loop.
            this.condition.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final boolean isConnected() {
        this.lock.lock();
        try {
            // Connected needs results present and no recorded error.
            return this.currentResults != null && this.connectionError == null;
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final boolean isConnecting() {
        this.lock.lock();
        try {
            return this.currentResults == null && this.connecting;
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void cancelPending() {
        this.lock.lock();
        try {
            this.clientTimeoutHelper.clear();
            if (this.currentAuthTask != null) {
                this.currentAuthTask.cancel();
                this.currentAuthTask = null;
            }
            // Marks every auth client with code 4, and copies into the current results if
            // connected, so later operations are rejected by rejectIfStopped.
            if (this.pendingResults == null) {
                this.pendingResults = new ArrayMap<>(this.authClientsByKey.size());
            }
            ApiException2 connectionResult = new ApiException2(4);
            Iterator<ClientWrapper<?>> iterator = this.authClientsByKey.values().iterator();
            while (iterator.hasNext()) {
                this.pendingResults.put(iterator.next().getApiKey(), connectionResult);
            }
            if (this.currentResults != null) {
                this.currentResults.putAll(this.pendingResults);
            }
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final ApiException2 blockingConnect() {
        this.connect();
        // The condition is awaited under the lock by contract; callers must hold the lock or await
        // throws. Code 15 is returned on interrupt and code 13 if it finished without results or
        // an error.
        while (this.isConnecting()) {
            try {
                this.condition.await();
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
                return new ApiException2(15, null);
            }
        }
        ApiException2 result;
        if (this.isConnected()) {
            result = ApiException2.SUCCESS;
        } else {
            ApiException2 connectionError = this.connectionError;
            if ((result = connectionError) == null) {
                return new ApiException2(13, null);
            }
        }
        return result;
    }

    public static Map getClientsOf(ApiClientConnection connection) {
        return connection.clientsByKey;
    }

    public static ApiException2 pickBestErrorOf(ApiClientConnection connection) {
        return connection.pickBestError();
    }

    public static void flushQueueOf(ApiClientConnection connection) {
        connection.flushQueue();
    }

    public static Map getPendingResultsOf(ApiClientConnection connection) {
        return connection.pendingResults;
    }

    public static ApiException2 getConnectionErrorOf(ApiClientConnection connection) {
        return connection.connectionError;
    }

    public static void updateScopesOf(ApiClientConnection connection) {
        connection.updateClientScopes();
    }

    public static TaskRunner getClientSettingsOf(ApiClientConnection connection) {
        return connection.taskRunner;
    }

    public static boolean isConnectingOf(ApiClientConnection connection) {
        return connection.connecting;
    }

    public static Lock getLockOf(ApiClientConnection connection) {
        return connection.lock;
    }

    public static Map getResultsOf(ApiClientConnection connection) {
        return connection.currentResults;
    }

    public static Map setCurrentResultsOf(ApiClientConnection connection, Map currentResults) {
        connection.currentResults = currentResults;
        return currentResults;
    }

    public static boolean needsSignInOf(ApiClientConnection connection, ClientWrapper clientWrapper, ApiException2 connectionResult) {
        return connection.needsSignIn(clientWrapper, connectionResult);
    }

    public static ApiException2 setConnectionErrorOf(ApiClientConnection connection, ApiException2 connectionError) {
        connection.connectionError = connectionError;
        return connectionError;
    }

    /**
     * The argument is ignored; this always clears the flag and returns false.
     */
    public static boolean clearConnectingOf(ApiClientConnection connection, boolean connecting) {
        connection.connecting = false;
        return false;
    }

    public static Map setPendingResultsOf(ApiClientConnection connection, Map pendingResults) {
        connection.pendingResults = pendingResults;
        return pendingResults;
    }

    public final ApiException2 getResultForKey(ApiOption.ClientKey<?> clientKey) {
        this.lock.lock();
        try {
            ClientWrapper<?> clientWrapper = this.clientsByKey.get(clientKey);
            if (this.currentResults != null && clientWrapper != null) {
                return this.currentResults.get(clientWrapper.getApiKey());
            }
            return null;
        } finally {
            this.lock.unlock();
        }
    }

    public final ApiException2 pickBestError() {
        int stoppedPriority = 0;
        int bestPriority = 0;
        ApiException2 bestStopped = null;
        ApiException2 bestError = null;
        int priority;
        for (ClientWrapper<?> clientWrapper : this.clientsByKey.values()) {
            ApiOption<?> api = clientWrapper.getApi();
            ApiKey<?> key = clientWrapper.getApiKey();
            ApiException2 result = this.currentResults.get(key);
            // Only failed results compete; the lowest priority number wins.
            if (!result.isSuccess()) {
                // Required APIs with unrecoverable errors are skipped here.
                if (this.requiredScopes.get(api).booleanValue() && !result.hasResolution() && !this.apiAvailability.isUserResolvableError(result.getErrorCode())) {
                    continue;
                }
                if (result.getErrorCode() == 4 && this.autoManage) {
                    priority = api.getBuilder().getPriority();
                    if (bestStopped == null || stoppedPriority > priority) {
                        bestStopped = result;
                        stoppedPriority = priority;
                    }
                    continue;
                }
                priority = api.getBuilder().getPriority();
                if (bestError == null || bestPriority > priority) {
                    bestError = result;
                    bestPriority = priority;
                }
            }
        }
        // A code 4 result is returned instead only if its priority number is strictly lower than
        // the best other error's.
        if (bestError != null && bestStopped != null && bestPriority > stoppedPriority) {
            return bestStopped;
        }
        return bestError;
    }

    public final ApiException2 getResultFor(ApiOption<?> apiOption) {
        return this.getResultForKey(apiOption.getClientKey());
    }

    public final boolean isConnectedAndReady() {
        this.lock.lock();
        try {
            // Ready needs connecting, autoManage, and every auth client successful; a missing
            // result counts as not ready.
            if (!this.connecting || !this.autoManage) {
                return false;
            }
            Iterator<ApiOption.ClientKey<?>> iterator = this.authClientsByKey.keySet().iterator();
            while (iterator.hasNext()) {
                ApiException2 resultForKey = this.getResultForKey(iterator.next());
                if (resultForKey == null || !resultForKey.isSuccess()) {
                    return false;
                }
            }
            return true;
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final boolean requestGoogleSignIn(SignInRequest signInRequest) {
        this.lock.lock();
        try {
            // Refused when not connecting or when all auth clients already succeeded.
            if (!this.connecting || this.isConnectedAndReady()) {
                return false;
            }
            this.clientTimeoutHelper.reset();
            // Replaces any earlier auth task without cancelling it.
            this.currentAuthTask = new AuthTask(this, signInRequest);
            this.clientTimeoutHelper.checkAvailability(this.authClientsByKey.values()).addListener(new HandlerExecutor(this.looper), this.currentAuthTask);
            return true;
        } finally {
            this.lock.unlock();
        }
    }

    public final boolean needsSignIn(ClientWrapper<?> clientWrapper, ApiException2 connectionResult) {
        // Needs all of: a failure with no resolution, a required API, a client that needs sign-in,
        // and an error the user can resolve.
        return !connectionResult.isSuccess() && !connectionResult.hasResolution() && this.requiredScopes.get(clientWrapper.getApi()).booleanValue() && clientWrapper.getClient().requiresSignIn() && this.apiAvailability.isUserResolvableError(connectionResult.getErrorCode());
    }

    public final void updateClientScopes() {
        ClientSettings clientSettings = this.clientSettings;
        if (clientSettings == null) {
            // With no settings, requested scopes become empty rather than staying unchanged.
            this.taskRunner.requestedScopes = Collections.emptySet();
            return;
        }
        Set scopes = new HashSet<>(clientSettings.getRequiredScopes());
        Map optionalSettings = this.clientSettings.getOptionalApiSettings();
        for (ApiOption api : (Set<ApiOption>) optionalSettings.keySet()) {
            ApiException2 result = this.getResultFor(api);
            // Scopes of optional APIs are added only if their client connected.
            if (result != null && result.isSuccess()) {
                scopes.addAll(((ClientSettings.OptionalApiSettings) optionalSettings.get(api)).scopes);
            }
        }
        this.taskRunner.requestedScopes = scopes;
    }

    public final void flushQueue() {
        while (!this.pendingQueue.isEmpty()) {
            // Uses execute, not submit, so operations go out directly without re-queueing even if
            // the connection drops meanwhile.
            this.execute(this.pendingQueue.remove());
        }
        // The connected callback fires only after the queue is drained.
        this.taskRunner.onConnected((Bundle) null);
    }

    @Override
    public final void dump(String prefix, FileDescriptor descriptor, PrintWriter writer, String[] args) {
    }
}
