// Stand-in for a Play Services internal parcelable (not served): read and written back whole, as no caller reads its fields.
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An extension to the sign-in options.
 */
public final class SignInOptionsExtension extends OpaqueSafeParcel {
    public SignInOptionsExtension(byte[] body) {
        super(body);
    }

    public static final Parcelable.Creator<SignInOptionsExtension> CREATOR = new Parcelable.Creator<SignInOptionsExtension>() {
        @Override
        public SignInOptionsExtension createFromParcel(Parcel parcel) {
            return new SignInOptionsExtension(readBody(parcel));
        }

        @Override
        public SignInOptionsExtension[] newArray(int size) {
            return new SignInOptionsExtension[size];
        }
    };
}
