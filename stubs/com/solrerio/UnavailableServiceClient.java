// Stand-in base for Play Services' service clients (not served): each binds to a service of the
// Play services app, which is not installed here, so it never connects.
package com.solrerio;

/**
 * A client of a Play services service that is not there: never connected, and it asks for the
 * availability check that reports Play services missing.
 */
public abstract class UnavailableServiceClient implements ApiOption.Client {
    @Override
    public void disconnect() {
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    @Override
    public boolean requiresAuth() {
        return false;
    }

    @Override
    public boolean needsAvailabilityCheck() {
        return true;
    }
}
