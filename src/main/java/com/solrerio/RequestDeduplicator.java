package com.solrerio;

import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.util.Pair;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Concurrent requests for the same (first, second) pair share one Continuation until it completes.
 */
public final class RequestDeduplicator {
    public final Executor executor;
    public final Map<Pair<String, String>, Continuation<String>> ongoingRequests = new ArrayMap<>();

    public RequestDeduplicator(Executor executor) {
        this.executor = executor;
    }

    /**
     * Removing the pair lets the next call start a fresh request. It takes the same lock as
     * getOrStartRequest, and the task is returned unchanged.
     */
    public final Continuation onRequestCompleted(Pair pair, Continuation task) throws Exception {
        synchronized (this) {
            ongoingRequests.remove(pair);
            return task;
        }
    }

    public final synchronized Continuation<String> getOrStartRequest(String first, String second, StringTaskSource source) {
        Pair<String, String> pair;
        Continuation<String> task;
        pair = new Pair<>(first, second);
        Continuation<String> existing = ongoingRequests.get(pair);
        if (existing != null) {
            if (Log.isLoggable("FirebaseInstanceId", Log.DEBUG)) {
                String valueOf = String.valueOf(pair);
                // 29 is the length of "Joining ongoing request for: ", and 24 below is the length
                // of "Making new request for: ".
                StringBuilder sb = new StringBuilder(valueOf.length() + 29);
                sb.append("Joining ongoing request for: ");
                sb.append(valueOf);
                Log.d("FirebaseInstanceId", sb.toString());
            }
            return existing;
        }
        if (Log.isLoggable("FirebaseInstanceId", Log.DEBUG)) {
            String valueOf2 = String.valueOf(pair);
            StringBuilder sb2 = new StringBuilder(valueOf2.length() + 24);
            sb2.append("Making new request for: ");
            sb2.append(valueOf2);
            Log.d("FirebaseInstanceId", sb2.toString());
        }
        // The map stores the continuation, so callers who join wait for the same chained task.
        task = source.getStringTask().continueWith(executor, new CompletionHandler(this, pair));
        ongoingRequests.put(pair, task);
        return task;
    }
}
