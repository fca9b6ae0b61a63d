/*
 * Scheduler subclass that forwards each tick from DelayedTaskScheduler to the stored TaskHost
 * through its static handleTick.
 */
package com.solrerio;

public final class HostTaskRunner extends DelayedTaskScheduler {
    public final TaskHost host;

    public HostTaskRunner(TaskHost taskHost, AppComponent4 appComponent4) {
        super(appComponent4);
        this.host = taskHost;
    }

    @Override // com.solrerio.DelayedTaskScheduler
    public final void onTick() {
        TaskHost.handleTick(this.host);
    }
}
