package com.solrerio;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public final class StatusApiAdapter implements SignInApi {
    @Override
    public final PendingResultCallback<Status> requestStatus(GoogleApiClient client) {
        // The false flag is passed straight to SignInOperations. The context is taken from the
        // client itself.
        return SignInOperations.createStatusRequest(client, client.getContext(), false);
    }

    @Override
    public final SignInResult resolveResult(Intent data) {
        return SignInOperations.resultFromIntent(data);
    }
}
