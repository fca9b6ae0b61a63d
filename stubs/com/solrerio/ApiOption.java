// Stand-in for Play Services' Api (basement not served; the app names it ApiOption): names an API,
// the key of its client and the builder that makes that client.
package com.solrerio;

import android.content.Context;
import android.os.Looper;

/**
 * One API a GoogleApiClient can be built with.
 */
public final class ApiOption<O> {
    public final String name;
    public final ClientBuilder<?, O> builder;
    public final ClientKey<?> clientKey;

    public <C> ApiOption(String name, ClientBuilder<C, O> builder, ClientKey<C> clientKey) {
        // This constructor has no null checks, unlike Play Services' Api, which rejects a null
        // client builder or client key.
        this.name = name;
        this.builder = builder;
        this.clientKey = clientKey;
    }

    public String getName() {
        return name;
    }

    public ClientBuilder<?, O> getBuilder() {
        return builder;
    }

    public ClientKey<?> getClientKey() {
        return clientKey;
    }

    /** Options an API is built with. */
    public interface Options {
    }

    /** Options of an API that has none. */
    public interface Spec extends Options {
    }

    /** A client of any API. */
    public interface AnyClient {
    }

    /** A client an API call runs against. */
    public interface ApiOptions extends Options, AnyClient {
    }

    /** A client that can be connected. */
    public interface BaseClient extends ApiOptions {
    }

    /**
     * A connectable client of a service.
     */
    public interface Client extends BaseClient {
        /**
         * Play Services' Client also has connect and more members; this one can only be
         * disconnected and queried.
         */
        void disconnect();

        boolean isConnected();

        boolean requiresSignIn();

        boolean requiresAuth();

        boolean needsAvailabilityCheck();
    }

    /**
     * Identifies the client of an API in a GoogleApiClient.
     */
    public static final class ClientKey<C> {
    }

    /**
     * Makes the client of an API.
     */
    public abstract static class ClientBuilder<C, O> {
        public int getPriority() {
            return Integer.MAX_VALUE;
        }

        public abstract C buildClient(Context context, Looper looper, ClientSettings clientSettings, O options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.ConnectionFailedListener connectionFailedListener);
    }
}
