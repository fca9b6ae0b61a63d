package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a SignInAccount from a safe-parcel: ids 4 and 8 are strings, 7 is the account, and unknown
 * ids are skipped.
 */
public final class SignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Absent string fields default to empty and the account defaults to null.
        String thirdValue = "";
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String firstValue = thirdValue;
        GoogleSignInAccount googleSignInAccount = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 4:
                    firstValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    googleSignInAccount = SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    break;
                case 8:
                    thirdValue = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Skipping unknown fields lets parcels that carry extra fields still be read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if reading did not end exactly at the recorded end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInAccount(firstValue, googleSignInAccount, thirdValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInAccount[i];
    }
}
