package com.solrerio;

public final class SequencedTaskRunnable implements Runnable {
    public final ErrorHandler errorHandler;
    public final AppContextHolder contextHolder;

    public SequencedTaskRunnable(ErrorHandler errorHandler, AppContextHolder appContextHolder) {
        this.errorHandler = errorHandler;
        this.contextHolder = appContextHolder;
    }

    @Override
    public final void run() {
        // The holder is applied first so refresh() runs with it in place.
        ErrorHandler.applyHolder(this.errorHandler, this.contextHolder);
        this.errorHandler.refresh();
    }
}
