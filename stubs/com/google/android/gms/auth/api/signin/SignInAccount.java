// Stand-in for Play Services' SignInAccount (auth not served).
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.SafeParcelWriter;
import com.solrerio.SignInAccountCreator;

/**
 * A signed-in account as handed back by the sign-in service.
 */
public class SignInAccount implements Parcelable {
    public static final Parcelable.Creator<SignInAccount> CREATOR = new SignInAccountCreator();

    public final String email;
    public final GoogleSignInAccount googleSignInAccount;
    public final String userId;

    public SignInAccount(String email, GoogleSignInAccount googleSignInAccount, String userId) {
        this.email = email;
        this.googleSignInAccount = googleSignInAccount;
        this.userId = userId;
    }

    public GoogleSignInAccount getGoogleSignInAccount() {
        return googleSignInAccount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 4, email, false);
        SafeParcelWriter.writeParcelable(parcel, 7, googleSignInAccount, flags, false);
        SafeParcelWriter.writeString(parcel, 8, userId, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
