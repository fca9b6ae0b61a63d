package com.solrerio;

/**
 * Runnable whose run does nothing; useful where a Runnable is required but no work is wanted.
 */
public final class NoOpRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
