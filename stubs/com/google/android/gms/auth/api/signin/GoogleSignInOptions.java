// Stand-in for Play Services' GoogleSignInOptions (auth not served with the members the app calls).
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.solrerio.GoogleSignInOptionsCreator;
import com.solrerio.SafeParcelWriter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * What a sign-in asks for: scopes, an id token or server auth code for a client id, the account.
 */
public class GoogleSignInOptions implements Parcelable {
    public static final Parcelable.Creator<GoogleSignInOptions> CREATOR = new GoogleSignInOptionsCreator();

    public static final Scope SCOPE_PROFILE = new Scope("profile");
    public static final Scope SCOPE_EMAIL = new Scope("email");
    public static final Scope SCOPE_OPENID = new Scope("openid");

    /** The default sign-in: the user's id and basic profile. */
    public static final GoogleSignInOptions o = new Builder().requestId().requestProfile().build();

    public final int versionCode;
    public final ArrayList<Scope> scopes;
    public final Account account;
    public final boolean idTokenRequested;
    public final boolean serverAuthCodeRequested;
    public final boolean forceCodeForRefreshToken;
    public final String serverClientId;
    public final String hostedDomain;
    public final ArrayList extensions;

    /**
     * No equals or hashCode is defined, so two options built the same way compare unequal in this
     * stub. Play Services compares options by their scopes, account, client id and request flags.
     */
    public GoogleSignInOptions(int versionCode, ArrayList<Scope> scopes, Account account, boolean idTokenRequested, boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId, String hostedDomain, ArrayList extensions) {
        this.versionCode = versionCode;
        this.scopes = scopes == null ? new ArrayList<Scope>() : scopes;
        this.account = account;
        this.idTokenRequested = idTokenRequested;
        this.serverAuthCodeRequested = serverAuthCodeRequested;
        this.forceCodeForRefreshToken = forceCodeForRefreshToken;
        this.serverClientId = serverClientId;
        this.hostedDomain = hostedDomain;
        this.extensions = extensions == null ? new ArrayList() : extensions;
    }

    public ArrayList<Scope> getScopes() {
        return new ArrayList<Scope>(scopes);
    }

    public String getServerClientId() {
        return serverClientId;
    }

    public boolean isIdTokenRequested() {
        return idTokenRequested;
    }

    public boolean isServerAuthCodeRequested() {
        return serverAuthCodeRequested;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        SafeParcelWriter.writeTypedList(parcel, 2, scopes, false);
        SafeParcelWriter.writeParcelable(parcel, 3, account, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 4, idTokenRequested);
        SafeParcelWriter.writeBoolean(parcel, 5, serverAuthCodeRequested);
        SafeParcelWriter.writeBoolean(parcel, 6, forceCodeForRefreshToken);
        SafeParcelWriter.writeString(parcel, 7, serverClientId, false);
        SafeParcelWriter.writeString(parcel, 8, hostedDomain, false);
        SafeParcelWriter.writeTypedList(parcel, 9, extensions, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Builds options; a client id asked for twice must be the same.
     */
    public static class Builder {
        public final Set<Scope> scopes = new LinkedHashSet<Scope>();
        public boolean idTokenRequested;
        public boolean serverAuthCodeRequested;
        public boolean forceCodeForRefreshToken;
        public String serverClientId;
        public Account account;
        public String hostedDomain;
        public ArrayList extensions = new ArrayList();

        public Builder() {
        }

        public Builder(GoogleSignInOptions options) {
            scopes.addAll(options.scopes);
            idTokenRequested = options.idTokenRequested;
            serverAuthCodeRequested = options.serverAuthCodeRequested;
            forceCodeForRefreshToken = options.forceCodeForRefreshToken;
            serverClientId = options.serverClientId;
            account = options.account;
            hostedDomain = options.hostedDomain;
            extensions = new ArrayList(options.extensions);
        }

        private String checkClientId(String clientId) {
            if (clientId == null || clientId.length() == 0) {
                throw new IllegalArgumentException("Given server client id is empty");
            }
            if (serverClientId != null && !serverClientId.equals(clientId)) {
                throw new IllegalArgumentException("two different server client ids provided");
            }
            return clientId;
        }

        public Builder requestId() {
            scopes.add(SCOPE_OPENID);
            return this;
        }

        public Builder requestProfile() {
            scopes.add(SCOPE_PROFILE);
            return this;
        }

        public Builder requestEmail() {
            scopes.add(SCOPE_EMAIL);
            return this;
        }

        public Builder requestIdToken(String clientId) {
            idTokenRequested = true;
            serverClientId = checkClientId(clientId);
            return this;
        }

        public Builder requestServerAuthCode(String clientId) {
            // forceCodeForRefreshToken is left as it was. The library's one-argument form sets it
            // to false.
            serverAuthCodeRequested = true;
            serverClientId = checkClientId(clientId);
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... more) {
            scopes.add(scope);
            for (Scope s : more) {
                scopes.add(s);
            }
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(3, new ArrayList<Scope>(scopes), account, idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions);
        }
    }

    /**
     * The builder under the short names its callers use.
     */
    public static class a extends Builder {
        public a(GoogleSignInOptions options) {
            super(options);
        }

        /** Asks for an id token for the client id. */
        public a a(String clientId) {
            requestIdToken(clientId);
            return this;
        }

        /** Asks for a server auth code for the client id. */
        public a b(String clientId) {
            requestServerAuthCode(clientId);
            return this;
        }

        /** Asks for the e-mail. */
        public a b() {
            requestEmail();
            return this;
        }

        /** Asks for the profile. */
        public a d() {
            requestProfile();
            return this;
        }

        public GoogleSignInOptions a() {
            return build();
        }
    }
}
