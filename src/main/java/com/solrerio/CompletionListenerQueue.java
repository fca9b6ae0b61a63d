package com.solrerio;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Queue of completion listeners. Each is run once and then removed, and a queued listener is not
 * called again on a later notify.
 */
public final class CompletionListenerQueue<TResult> {
    public final Object lock = new Object();
    public Queue<OnCompleteListener<TResult>> pendingListeners;
    public boolean syncObj;

    public final void addListener(OnCompleteListener<TResult> listener) {
        synchronized (this.lock) {
            if (this.pendingListeners == null) {
                this.pendingListeners = new ArrayDeque();
            }
            this.pendingListeners.add(listener);
        }
    }

    public final void notifyComplete(Continuation<TResult> task) {
        synchronized (this.lock) {
            // A notify that comes in while another is draining returns at once, and that first
            // notify also runs listeners added meanwhile.
            if (this.pendingListeners == null || this.syncObj) {
                return;
            }
            this.syncObj = true;
        }
        // Listeners are called outside the lock, one at a time
        while (true) {
            OnCompleteListener<TResult> onCompleteListener;
            synchronized (this.lock) {
                onCompleteListener = (OnCompleteListener) this.pendingListeners.poll();
                if (onCompleteListener == null) {
                    // The flag is cleared under the lock only when the queue is empty, so no
                    // listener is left behind.
                    this.syncObj = false;
                    return;
                }
            }
            onCompleteListener.onComplete(task);
        }
    }
}
