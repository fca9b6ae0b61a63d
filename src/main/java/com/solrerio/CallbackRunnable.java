package com.solrerio;

public final class CallbackRunnable implements Runnable {
    public final CompletionListener completionListener;

    public CallbackRunnable(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public final void run() {
        // Reads and calls the listener under the lock, so a concurrent clear cannot null it
        // between the check and the call.
        synchronized (CompletionListener.getLock(this.completionListener)) {
            if (CompletionListener.getListener(this.completionListener) != null) {
                CompletionListener.getListener(this.completionListener).onComplete();
            }
        }
    }
}
