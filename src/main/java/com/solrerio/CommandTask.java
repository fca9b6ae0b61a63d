package com.solrerio;

public class CommandTask extends BaseTask<Command> {
    public final Scheduler scheduler;

    public CommandTask(Command command, Scheduler scheduler) {
        super(command);
        this.scheduler = scheduler;
    }

    /**
     * Size is measured on the command payload.
     */
    @Override
    public int getSize() {
        return SizeUtils.sizeOf(this.value.getPayload());
    }

    @Override
    public void release() {
        // Release hands the payload to the scheduler instead of dropping it.
        this.scheduler.schedule(this.value.getPayload());
    }
}
