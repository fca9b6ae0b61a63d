package com.solrerio;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import java.util.HashSet;
import java.util.Set;

/**
 * Represents a service binding and all of the connections that correspond to it.
 */
public final class ServiceBindingConnection implements ServiceConnection {

    public final Set<ServiceConnection> connections;

    // 1: connected, 2: disconnected, 3: binding
    public int state;

    public boolean bound;

    public IBinder binder;

    public ComponentName componentName;

    public ServiceBindingConnection(ConnectionManager connectionManager, ServiceSupervisor.ConnectionConfig serviceCall) {
        this.manager = connectionManager;
        this.request = serviceCall;
        connections = new HashSet<>();
        // A new binding starts disconnected.
        state = 2;
    }

    public final void bind(String string) {
        // State is set to binding before the call, because the system may report the connection
        // right away.
        state = 3;

        bound = ConnectionManager.getConnectionTracker(manager)
                .bindService(ConnectionManager.getContext(manager), string, this.request.getIntent(ConnectionManager.getContext(manager)), this, this.request.getBindFlags());

        if (bound) {
            // Timeout message. It is removed on connect, disconnect or unbind, so it fires only if
            // the service stays silent past the bind timeout.
            Message message =
                    ConnectionManager.getHandler(manager).obtainMessage(1, this.request);
            ConnectionManager.getHandler(manager).sendMessageDelayed(message, ConnectionManager.getBindTimeout(manager));
        } else {
            state = 2;
            // Unbinds even after a failed bind. The IllegalArgumentException thrown when nothing
            // is registered is ignored.
            try {
                ConnectionManager.getConnectionTracker(manager).unbindService(ConnectionManager.getContext(manager), this);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    public final void unbind(String string) {
        ConnectionManager.getHandler(manager).removeMessages(1, request);
        ConnectionManager.getConnectionTracker(manager).unbindService(ConnectionManager.getContext(manager), this);
        bound = false;
        state = 2;
    }

    public final int getState() {
        return state;
    }

    public final boolean isBound() {
        return bound;
    }

    public final boolean hasNoConnections() {
        return connections.isEmpty();
    }

    public final IBinder getBinder() {
        return binder;
    }

    public final ComponentName getComponentName() {
        return componentName;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        synchronized (ConnectionManager.getLock(manager)) {
            ConnectionManager.getHandler(manager).removeMessages(1, request);
            binder = iBinder;
            this.componentName = componentName;
            // Runs under the manager's lock. State turns connected only after every client has
            // been called, so a client that reads state inside its callback still sees binding.
            for (ServiceConnection serviceConnection : connections) {
                serviceConnection.onServiceConnected(componentName, iBinder);
            }
            state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (ConnectionManager.getLock(manager)) {
            ConnectionManager.getHandler(manager).removeMessages(1, request);
            binder = null;
            // The component name is kept after disconnect; only the binder is cleared.
            this.componentName = componentName;
            for (ServiceConnection serviceConnection : connections) {
                serviceConnection.onServiceDisconnected(componentName);
            }
            state = 2;
        }
    }

    public final void addConnection(ServiceConnection serviceConnection, String string) {
        ConnectionManager.getConnectionTracker(this.manager);
        ConnectionManager.getContext(this.manager);

        this.request.getIntent(ConnectionManager.getContext(this.manager));

        // A set, so adding the same connection twice keeps one entry.
        connections.add(serviceConnection);
    }

    public final void removeConnection(ServiceConnection serviceConnection, String string) {
        ConnectionManager.getConnectionTracker(this.manager);
        ConnectionManager.getContext(this.manager);
        // Removing the last client does not unbind. Callers check hasNoConnections and call unbind
        // themselves.
        connections.remove(serviceConnection);
    }

    public final boolean containsConnection(ServiceConnection serviceConnection) {
        return connections.contains(serviceConnection);
    }

    public final ConnectionManager manager;

    public final ServiceSupervisor.ConnectionConfig request;
}
