package com.solrerio;

public final class ProgressUpdateTask extends BaseTask {
    public final StepCounter counter;

    public ProgressUpdateTask(StepCounter counter, TaskScheduler executor) {
        super(executor);
        this.counter = counter;
    }

    @Override
    public final void onStep() {
        // Each step advances the counter by exactly one.
        this.counter.advance(1);
    }
}
