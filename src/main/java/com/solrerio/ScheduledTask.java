package com.solrerio;

/**
 * Task that hands the request's target and the service callback to ConnectionManager2 when the
 * executor runs it.
 */
public final class ScheduledTask extends BaseTask {
    public final ApiException2 callback;
    public final TaskRequest taskRunner;

    public ScheduledTask(TaskRequest taskRequest, TaskExecutor taskExecutor, ApiException2 serviceRequest) {
        super(taskExecutor);
        this.taskRunner = taskRequest;
        this.callback = serviceRequest;
    }

    @Override
    public final void runTask() {
        ConnectionManager2.dispatch(this.taskRunner.target, this.callback);
    }
}
