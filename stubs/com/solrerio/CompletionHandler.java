// Stand-in for Firebase instance ID's request-finished continuation (firebase-iid not served):
// drops the finished request from the deduplicator's ongoing ones.
package com.solrerio;

import android.util.Pair;

/**
 * Removes one request from the deduplicator and hands on its task.
 */
public final class CompletionHandler implements TaskContinuation<String, Continuation<String>> {
    public final RequestDeduplicator owner;
    public final Pair pair;

    public CompletionHandler(RequestDeduplicator owner, Pair pair) {
        this.owner = owner;
        this.pair = pair;
    }

    @Override
    public Continuation<String> continueWith(Continuation<String> task) throws Exception {
        return this.owner.onRequestCompleted(this.pair, task);
    }
}
