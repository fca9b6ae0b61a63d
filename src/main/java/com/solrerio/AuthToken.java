package com.solrerio;

import android.os.Bundle;
import android.text.TextUtils;

public class AuthToken {
    public String uid = "";
    public String accessToken = "";
    public String refreshToken = "";
    public long expiresAt = 0;
    public String phoneNum = "";

    /**
     * A null bundle gives null. Keys missing from a non-null bundle become empty strings.
     */
    public static AuthToken fromBundle(Bundle bundle) {
        if (bundle != null) {
            AuthToken authToken = new AuthToken();
            authToken.setUid(getBundleString(bundle, "uid", ""));
            authToken.setAccessToken(getBundleString(bundle, "access_token", ""));
            authToken.setExpiresIn(getBundleString(bundle, "expires_in", ""));
            authToken.setRefreshToken(getBundleString(bundle, "refresh_token", ""));
            authToken.setPhoneNum(getBundleString(bundle, "phone_num", ""));
            return authToken;
        }
        return null;
    }

    public boolean hasAccessToken() {
        return !TextUtils.isEmpty(this.accessToken);
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "uid: " + this.uid + ", access_token: " + this.accessToken + ", refresh_token: " + this.refreshToken + ", phone_num: " + this.phoneNum + ", expires_in: " + Long.toString(this.expiresAt);
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public final void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    /**
     * expires_in is in seconds relative to now and is stored as absolute milliseconds. For
     * example, "3600" gives now + 3,600,000. An empty string or "0" leaves expiresAt unchanged.
     * Non-numeric text throws NumberFormatException from Long.parseLong.
     */
    public void setExpiresIn(String expiresIn) {
        if (!TextUtils.isEmpty(expiresIn) && !expiresIn.equals("0")) {
            setExpiresAt(System.currentTimeMillis() + (Long.parseLong(expiresIn) * 1000));
        }
    }

    public static String getBundleString(Bundle bundle, String key, String defaultValue) {
        String string;
        return (bundle == null || (string = bundle.getString(key)) == null) ? defaultValue : string;
    }
}
