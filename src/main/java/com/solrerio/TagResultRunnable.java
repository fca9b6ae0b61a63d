package com.solrerio;

public final class TagResultRunnable implements Runnable {
    public final ServiceClient client;
    public final Event event;

    public TagResultRunnable(ServiceClient serviceClient, Event event) {
        this.client = serviceClient;
        this.event = event;
    }

    @Override
    public final void run() {
        // Only delegates; runs on whatever thread executes this runnable.
        ServiceClient.handleEvent(this.client, this.event);
    }
}
