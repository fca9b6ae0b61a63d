package com.solrerio;

import android.os.Bundle;

/**
 * Task that sends a null bundle to the owning controller's connection listener.
 */
public final class ControllerCallback extends BaseTask {
    public final ClientController owner;

    public ControllerCallback(ClientController owner, TaskExecutor executor) {
        super(executor);
        this.owner = owner;
    }

    @Override
    public final void sendEmptyBundle() {
        ClientController.getConnection(this.owner).listener.deliver((Bundle) null);
    }
}
