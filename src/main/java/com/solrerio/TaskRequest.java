package com.solrerio;

import java.util.ArrayList;
import java.util.Map;

public final class TaskRequest extends ConnectionStep {
    public final /* synthetic */ ConnectionManager2 manager;
    public final Map<ApiOption.Client, ServiceBindingCallback> callbacks;

    public TaskRequest(ConnectionManager2 connectionManager, Map map) {
        super(connectionManager, null);
        this.manager = connectionManager;
        this.callbacks = map;
    }

    @Override
    public final void perform() {
        // One checker serves both the pre-check and the per-client checks below.
        AvailabilityChecker checker = new AvailabilityChecker(ConnectionManager2.getAvailability(this.manager));
        ArrayList strictClients = new ArrayList();
        ArrayList otherClients = new ArrayList();
        for (ApiOption.Client client : this.callbacks.keySet()) {
            // Clients that skip the check, or whose callback allows retry, never block the
            // pre-check the way strict ones do.
            if (!client.needsAvailabilityCheck() || ServiceBindingCallback.isAllowRetry(this.callbacks.get(client))) {
                otherClients.add(client);
            } else {
                strictClients.add(client);
            }
        }
        // Stays -1 when there are no clients at all, and that is then reported as a failure.
        int status = -1;
        if (strictClients.isEmpty()) {
            // Any single available client is enough
            int size = otherClients.size();
            int index = 0;
            while (index < size) {
                Object item = otherClients.get(index);
                index++;
                status = checker.check(ConnectionManager2.getContext(this.manager), (ApiOption.Client) item);
                if (status == 0) {
                    break;
                }
            }
        } else {
            // Every strict client has to be available
            int size = strictClients.size();
            // While any strict client exists, the other clients are not checked here.
            int index = 0;
            while (index < size) {
                Object item = strictClients.get(index);
                index++;
                status = checker.check(ConnectionManager2.getContext(this.manager), (ApiOption.Client) item);
                if (status != 0) {
                    break;
                }
            }
        }
        // On failure no client connects; the error is posted to the callback handler.
        if (status != 0) {
            ConnectionManager2.getCallbackHandler(this.manager).post(new ConnectionFailureRunnable(this, this.manager, new ApiException2(status, null)));
            return;
        }
        if (ConnectionManager2.hasPendingClient(this.manager)) {
            // The pending client starts before any client connects.
            ConnectionManager2.getPendingClient(this.manager).start();
        }
        for (ApiOption.Client client : this.callbacks.keySet()) {
            BaseClient.ConnectCallback callback = this.callbacks.get(client);
            // Each client that needs a check is checked again; one that fails is reported through
            // the handler while the rest still connect.
            if (!client.needsAvailabilityCheck() || checker.check(ConnectionManager2.getContext(this.manager), client) == 0) {
                client.connect(callback);
            } else {
                ConnectionManager2.getCallbackHandler(this.manager).post(new ClientUnavailableRunnable(this, this.manager, callback));
            }
        }
    }
}
