package com.solrerio;

import com.google.android.gms.common.api.Status;

/**
 * Forwards each status unchanged to the listener given at construction; a null listener throws on
 * the first result.
 */
public final class StatusResultCallback extends DataSourcesCallbackStub {
    public final ResultListener<Status> resultSource;

    public StatusResultCallback(ResultListener<Status> resultSource) {
        this.resultSource = resultSource;
    }

    @Override
    public final void onResult(Status status) {
        this.resultSource.onResult(status);
    }
}
