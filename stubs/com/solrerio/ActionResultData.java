// Stand-in for a Play Services sign-in result parcelable (not in the sources): the values AccountRequestCreator reads, written back in the same layout.
package com.solrerio;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * A Play Services sign-in result parcelable.
 */
public final class ActionResultData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ActionResultData> CREATOR = new AccountRequestCreator();

    public final int firstInt;
    public final Account account;
    public final int secondInt;
    public final GoogleSignInAccount googleSignInAccount;

    public ActionResultData(int firstInt, Account account, int secondInt, GoogleSignInAccount googleSignInAccount) {
        this.firstInt = firstInt;
        this.account = account;
        this.secondInt = secondInt;
        this.googleSignInAccount = googleSignInAccount;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.firstInt);
        SafeParcelWriter.writeParcelable(parcel, 2, this.account, flags, false);
        SafeParcelWriter.writeInt(parcel, 3, this.secondInt);
        SafeParcelWriter.writeParcelable(parcel, 4, this.googleSignInAccount, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
