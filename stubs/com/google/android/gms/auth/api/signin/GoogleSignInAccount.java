// Stand-in for Play Services' GoogleSignInAccount (auth not served with the members the app calls).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.solrerio.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * A signed-in Google account: its id, id token, e-mail and names, and the scopes granted.
 */
public class GoogleSignInAccount implements Parcelable {
    public final String id;
    public final String idToken;
    public final String email;
    public final String displayName;
    public final String givenName;
    public final String familyName;
    public final Uri photoUrl;
    public final String serverAuthCode;
    public final List<Scope> grantedScopes;

    public GoogleSignInAccount(String id, String idToken, String email, String displayName, String givenName, String familyName, Uri photoUrl, String serverAuthCode, List<Scope> grantedScopes) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
        this.givenName = givenName;
        this.familyName = familyName;
        this.photoUrl = photoUrl;
        this.serverAuthCode = serverAuthCode;
        this.grantedScopes = grantedScopes == null ? new ArrayList<Scope>() : grantedScopes;
    }

    /** Display name. */
    public String d() {
        return displayName;
    }

    /** E-mail. */
    public String k() {
        return email;
    }

    /** Family name. */
    public String l() {
        return familyName;
    }

    /** Given name. */
    public String m() {
        return givenName;
    }

    /** Account id. */
    public String n() {
        return id;
    }

    /** Id token. */
    public String o() {
        return idToken;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, id, false);
        SafeParcelWriter.writeString(parcel, 3, idToken, false);
        SafeParcelWriter.writeString(parcel, 4, email, false);
        SafeParcelWriter.writeString(parcel, 5, displayName, false);
        SafeParcelWriter.writeParcelable(parcel, 6, photoUrl, flags, false);
        SafeParcelWriter.writeString(parcel, 7, serverAuthCode, false);
        SafeParcelWriter.writeTypedList(parcel, 10, grantedScopes, false);
        SafeParcelWriter.writeString(parcel, 11, givenName, false);
        SafeParcelWriter.writeString(parcel, 12, familyName, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new Parcelable.Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String id = null;
            String idToken = null;
            String email = null;
            String displayName = null;
            String givenName = null;
            String familyName = null;
            Uri photoUrl = null;
            String serverAuthCode = null;
            List<Scope> scopes = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2:
                        id = SafeParcelReader.createString(parcel, header);
                        break;
                    case 3:
                        idToken = SafeParcelReader.createString(parcel, header);
                        break;
                    case 4:
                        email = SafeParcelReader.createString(parcel, header);
                        break;
                    case 5:
                        displayName = SafeParcelReader.createString(parcel, header);
                        break;
                    case 6:
                        photoUrl = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                        break;
                    case 7:
                        serverAuthCode = SafeParcelReader.createString(parcel, header);
                        break;
                    case 10:
                        scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                        break;
                    case 11:
                        givenName = SafeParcelReader.createString(parcel, header);
                        break;
                    case 12:
                        familyName = SafeParcelReader.createString(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                        break;
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new GoogleSignInAccount(id, idToken, email, displayName, givenName, familyName, photoUrl, serverAuthCode, scopes);
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
