package com.solrerio;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

public final class AuthClient extends ServiceClientBase {
    public final Bundle extras;

    public AuthClient(Context context, Looper looper, ApiClientSettings clientSettings,
                      AuthOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                      GoogleApiClient.ConnectionFailedListener connectionFailedListener) {
        super(context, looper, 16, clientSettings, connectionCallbacks, connectionFailedListener);
        // Any non-null options throws NoSuchMethodError, so callers must pass null.
        if (options != null) {
            throw new NoSuchMethodError();
        }
        this.extras = new Bundle();
    }

    @Override
    public final boolean requiresSignIn() {
        ApiClientSettings settings = getClientSettings();
        // Sign-in is required only when an account name is set and there are scopes for
        // AuthApis.PROXY_API.
        return !TextUtils.isEmpty(settings.getAccountName()) && !settings.getApplicableScopes(AuthApis.PROXY_API).isEmpty();
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.service.START";
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder gives null. A local interface of the expected type is used directly;
        // otherwise calls go through AuthServiceProxy over the binder.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
        return queryLocalInterface instanceof AuthServiceInterface ? (AuthServiceInterface) queryLocalInterface : new AuthServiceProxy(iBinder);
    }

    @Override
    public final Bundle getRequestExtras() {
        // Always returns the same Bundle, so changes a caller makes carry over to later requests.
        return this.extras;
    }

    @Override
    public final int getServiceVersion() {
        return 12451000;
    }
}
