package com.solrerio;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Routes binder transaction codes to the sign-in callbacks; codes other than 3, 4, 6, 7 and 8
 * return false and leave the reply untouched.
 */
public abstract class SignInCallbacksStub extends RemoteStub implements SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public boolean handleTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 3) {
            if (code != 4) {
                if (code != 6) {
                    if (code != 7) {
                        if (code != 8) {
                            return false;
                        }
                        onStatusUpdate(ParcelCodec.createParcelable(data, Event.CREATOR));
                    } else {
                        // Two parcelables are read in a fixed order; the reads must match the
                        // sender's write order.
                        onSignInComplete(ParcelCodec.createParcelable(data, Status.CREATOR), ParcelCodec.createParcelable(data, GoogleSignInAccount.CREATOR));
                    }
                } else {
                    onRevokeComplete(ParcelCodec.createParcelable(data, Status.CREATOR));
                }
            } else {
                onSignOutComplete(ParcelCodec.createParcelable(data, Status.CREATOR));
            }
        } else {
            // Reads the connection result then the activity result, in the order the sender wrote
            // them.
            signIn(ParcelCodec.createParcelable(data, ApiException2.CREATOR), ParcelCodec.createParcelable(data, ActivityResult.CREATOR));
        }
        // A success reply is written only after the callback returns normally.
        reply.writeNoException();
        return true;
    }
}
