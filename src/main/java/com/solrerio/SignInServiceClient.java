/*
 * A client that binds to the sign-in service. The constructor builds its options: defaults when
 * none are given, then every scope from ClientSettings added through a builder seeded with those
 * options. The stored options feed getServiceIntent. createServiceInterface turns the bound
 * IBinder into either a local SignInService or a SignInServiceProxy. The remaining overrides
 * return fixed values: the interface descriptor, which the local lookup also uses, the start
 * action, the service version, and the sign-in requirement.
 */
package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

/**
 * Client for the sign-in service, whose options always include every scope from the client
 * settings.
 */
public final class SignInServiceClient extends ServiceClientBase {

    /**
     * Final and set once in the constructor. This holds the merged options, which may differ from
     * the options passed in.
     */
    public final GoogleSignInOptions signInOptions;

    public SignInServiceClient(Context context, Looper looper, ClientSettings clientSettings, GoogleSignInOptions googleSignInOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.ConnectionFailedListener connectionFailedListener) {
        // A null options argument is replaced by a default-built set, so signInOptions is never
        // null.
        super(context, looper, 91, clientSettings, connectionCallbacks, connectionFailedListener);
        if (googleSignInOptions == null) {
            googleSignInOptions = new GoogleSignInOptions.Builder().build();
        }
        // Every scope requested by the client settings is added to the sign-in options.
        if (!clientSettings.getScopes().isEmpty()) {
            // The builder copies the given options, so the scopes are added on top of what the
            // caller requested.
            GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(googleSignInOptions);
            for (Scope scope : clientSettings.getScopes()) {
                builder.requestScopes(scope);
            }
            googleSignInOptions = builder.build();
        }
        this.signInOptions = googleSignInOptions;
    }

    /**
     * Returns the merged options with the client-settings scopes included, not the constructor
     * argument.
     */
    public final GoogleSignInOptions getOptions() {
        return this.signInOptions;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder means there is no connection, and null is returned and not a proxy.
        if (iBinder == null) {
            return null;
        }
        // In-process callers get the local implementation directly, and only remote binders are
        // wrapped in a proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
        // A null local interface fails the instanceof check, so an in-process lookup that finds
        // nothing falls through to the proxy.
        return queryLocalInterface instanceof SignInService ? (SignInService) queryLocalInterface : new SignInServiceProxy(iBinder);
    }

    @Override
    public final Intent getServiceIntent() {
        // The intent is built from the merged options, so the scopes added in the constructor are
        // included.
        return SignInHelper.getSignInIntent(getContext(), this.signInOptions);
    }

    @Override
    public final boolean requiresSignIn() {
        // This service always needs a signed-in account before it connects.
        return true;
    }

    @Override
    public final int getServiceVersion() {
        return 12451000;
    }

    @Override
    public final String getServiceDescriptor() {
        // The same descriptor string appears in createServiceInterface for the queryLocalInterface
        // lookup.
        return "com.google.android.gms.auth.api.signin.internal.ISignInService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.signin.service.START";
    }
}
