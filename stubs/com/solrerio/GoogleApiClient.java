// Stand-in for Play Services' GoogleApiClient (basement not served): a client of the APIs it is
// built with. There is no Play services process here, so connecting succeeds on the main looper
// after the time the real client takes to reach that process, and the stand-in services
// (LocationServices) work against this client.
package com.solrerio;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Connects asynchronously: connect() reports onConnected to the callbacks on the main looper once
 * CONNECT_DELAY_MS have passed.
 */
public class GoogleApiClient {
    /** How long the client takes to bind to the Play services process and hear back. */
    public static final long CONNECT_DELAY_MS = 300;

    /**
     * Told when the client has connected, or its connection was suspended.
     */
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /**
     * Told when connecting failed.
     */
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ApiException2 result);
    }

    /**
     * The same listener under its other name.
     */
    public interface ConnectionFailedListener extends OnConnectionFailedListener {
    }

    public final Context context;
    public final Set<ApiOption<?>> apis;
    public final List<ConnectionCallbacks> connectionCallbacks;
    public final List<OnConnectionFailedListener> failedListeners;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean connected;
    public boolean connecting;

    public GoogleApiClient(Context context, Set<ApiOption<?>> apis, List<ConnectionCallbacks> connectionCallbacks, List<OnConnectionFailedListener> failedListeners) {
        this.context = context;
        this.apis = apis;
        this.connectionCallbacks = connectionCallbacks;
        this.failedListeners = failedListeners;
    }

    public Context getContext() {
        return context;
    }

    public boolean hasApi(ApiOption<?> api) {
        return apis.contains(api);
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public synchronized boolean isConnecting() {
        return connecting;
    }

    public void connect() {
        synchronized (this) {
            if (connected || connecting) {
                return;
            }
            connecting = true;
        }
        // Failure listeners are never told, unlike the Play services client, which reports a
        // missing or outdated Play services app through onConnectionFailed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (GoogleApiClient.this) {
                    if (!connecting) {
                        return;
                    }
                    connecting = false;
                    connected = true;
                }
                for (ConnectionCallbacks callbacks : new ArrayList<ConnectionCallbacks>(connectionCallbacks)) {
                    callbacks.onConnected(null);
                }
            }
        }, CONNECT_DELAY_MS);
    }

    public synchronized void disconnect() {
        connecting = false;
        connected = false;
    }

    public void registerConnectionCallbacks(ConnectionCallbacks callbacks) {
        connectionCallbacks.add(callbacks);
    }

    public void unregisterConnectionCallbacks(ConnectionCallbacks callbacks) {
        connectionCallbacks.remove(callbacks);
    }

    /**
     * Collects the APIs and listeners of a client.
     */
    public static class Builder {
        public final Context context;
        public final Set<ApiOption<?>> apis = new LinkedHashSet<ApiOption<?>>();
        public final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<ConnectionCallbacks>();
        public final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();
        public final Set<Scope> scopes = new LinkedHashSet<Scope>();
        public Activity autoManageActivity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(ApiOption<?> api) {
            apis.add(api);
            return this;
        }

        /**
         * Scopes are gathered here but never handed to the built client, unlike the Play services
         * builder, which passes them on for sign-in.
         */
        public Builder addScope(Scope scope) {
            scopes.add(scope);
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        /**
         * Ties the client to the activity: it connects when the activity starts and disconnects
         * when it stops.
         */
        public Builder enableAutoManage(Activity activity, int clientId, OnConnectionFailedListener listener) {
            if (clientId < 0) {
                throw new IllegalArgumentException("clientId must be non-negative");
            }
            this.autoManageActivity = activity;
            return addOnConnectionFailedListener(listener);
        }

        public GoogleApiClient build() {
            if (apis.isEmpty()) {
                throw new IllegalArgumentException("must call addApi() to add at least one API");
            }
            final GoogleApiClient client = new GoogleApiClient(context, new LinkedHashSet<ApiOption<?>>(apis), new ArrayList<ConnectionCallbacks>(connectionCallbacks), new ArrayList<OnConnectionFailedListener>(failedListeners));
            if (autoManageActivity != null) {
                final Activity managed = autoManageActivity;
                managed.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        if (activity == managed) {
                            client.connect();
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        if (activity == managed) {
                            client.disconnect();
                        }
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        if (activity == managed) {
                            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                        }
                    }
                });
            }
            return client;
        }

    }

    /**
     * The builder under its other name.
     */
    public static class ClientBuilder extends Builder {
        public ClientBuilder(Context context) {
            super(context);
        }
    }

    /** Drops the connection and connects again. */
    public void reconnect() {
        disconnect();
        connect();
    }
}
