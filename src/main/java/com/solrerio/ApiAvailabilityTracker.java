package com.solrerio;

import android.support.v4.util.ArrayMap;
import com.google.android.gms.common.api.AvailabilityException;

import java.util.Map;
import java.util.Set;

/**
 * Gathers one result per API key. Once every key has reported, the task completes with the status
 * messages, or with an AvailabilityException if any result failed.
 */
public final class ApiAvailabilityTracker {
    public final ArrayMap<ApiKey<?>, String> statusMessages = new ArrayMap<>();
    public final TaskCompletionHelper<Map<ApiKey<?>, String>> taskSource = new TaskCompletionHelper<>();
    public boolean hasError = false;
    public final ArrayMap<ApiKey<?>, ApiException2> results = new ArrayMap<>();
    public int pendingCount;

    public ApiAvailabilityTracker(Iterable<? extends GoogleApi<?>> googleApis) {
        for (GoogleApi<?> api : googleApis) {
            this.results.put(api.getApiKey(), null);
        }
        // Keys are stored in a map, so duplicate APIs collapse and the count is the number of
        // distinct keys.
        this.pendingCount = this.results.keySet().size();
    }

    public final Continuation<Map<ApiKey<?>, String>> getTask() {
        return this.taskSource.getTask();
    }

    public final Set<ApiKey<?>> getKeySet() {
        return this.results.keySet();
    }

    /**
     * result must be non-null. Each call lowers the count by one, even for a key that has already
     * reported.
     */
    public final void setResult(ApiKey<?> apiKey, ApiException2 result, String optionalStatusMessage) {
        this.results.put(apiKey, result);
        this.statusMessages.put(apiKey, optionalStatusMessage);
        this.pendingCount--;
        if (!result.isSuccess()) {
            this.hasError = true;
        }
        // Complete the task once every key has reported
        if (this.pendingCount == 0) {
            if (this.hasError) {
                this.taskSource.setException(new AvailabilityException(this.results));
            } else {
                this.taskSource.setResult(this.statusMessages);
            }
        }
    }
}
