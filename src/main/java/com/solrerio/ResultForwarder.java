package com.solrerio;

/**
 * Forwards a connection failed callback to a listener.
 */
public final class ResultForwarder implements BaseClient.ResultListener {
    /**
     * Every result passed to onResult is forwarded to this listener as a connection failure.
     */
    public final GoogleApiClient.ConnectionFailedListener listener;

    public ResultForwarder(GoogleApiClient.ConnectionFailedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(ApiException2 result) {
        this.listener.onConnectionFailed(result);
    }
}
