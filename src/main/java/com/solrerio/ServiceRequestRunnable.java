package com.solrerio;

public final class ServiceRequestRunnable implements Runnable {
    public final ServiceClient client;

    public ServiceRequestRunnable(ServiceClient serviceClient) {
        this.client = serviceClient;
    }

    @Override
    public final void run() {
        // Always reports failure with code 4 to the client's handler.
        ServiceClient.getHandler(this.client).onFailure(new ApiException2(4));
    }
}
