package com.solrerio;

/**
 * Posts a fixed boolean to the service holder when run, so the value can be set on another thread.
 */
public final class BooleanSetterRunnable implements Runnable {
    public final ServiceHolder serviceHolder;
    public final boolean value;

    public BooleanSetterRunnable(ServiceHolder serviceHolder, boolean value) {
        this.serviceHolder = serviceHolder;
        this.value = value;
    }

    @Override
    public final void run() {
        ServiceHolder.setValue(this.serviceHolder, this.value);
    }
}
