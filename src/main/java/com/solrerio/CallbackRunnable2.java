package com.solrerio;

/**
 * Runs the owner's outer a(...) with the stored callback, so it can be posted to a handler or
 * executor.
 */
public final class CallbackRunnable2 implements Runnable {
    public final k01.d owner;

    public final d11 callback;

    public CallbackRunnable2(k01.d owner, d11 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        owner.this$0.a(callback);
    }
}
