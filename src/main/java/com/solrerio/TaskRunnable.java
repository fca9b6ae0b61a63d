package com.solrerio;

public final class TaskRunnable implements Runnable {
    public final DataManager executor;
    public final Command2 request;
    public final RequestCallback callback;

    @Override
    public final void run() {
        // Prepares the worker before executing so that the request runs on a prepared worker. Both
        // calls look the worker up from the same DataManager.
        DataManager.getWorker(executor).prepare();
        DataManager.getWorker(executor).execute(request, callback);
    }

    public TaskRunnable(DataManager executor, Command2 request, RequestCallback callback) {
        this.executor = executor;
        this.request = request;
        this.callback = callback;
    }
}
