package com.solrerio;

import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenInfo {
    /**
     * Seven days, which is 604,800,000 ms.
     */
    public static final long TOKEN_MAX_AGE_MILLIS = TimeUnit.DAYS.toMillis(7);
    public final String appVersion;
    public final long timestamp;
    public final String token;

    public TokenInfo(String token, String appVersion, long timestamp) {
        this.token = token;
        this.appVersion = appVersion;
        this.timestamp = timestamp;
    }

    public static String encodeToken(String token, String appVersion, long timestamp) {
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("appVersion", appVersion);
            json.put("timestamp", timestamp);
            return json.toString();
        } catch (JSONException e) {
            String valueOf = String.valueOf(e);
            StringBuilder sb = new StringBuilder(valueOf.length() + 24);
            sb.append("Failed to encode token: ");
            sb.append(valueOf);
            Log.w("FirebaseInstanceId", sb.toString());
            return null;
        }
    }

    /**
     * Null or empty input gives null. Text not starting with "{" is a bare token with no app
     * version and timestamp 0, which needsRefresh always reports as stale. JSON missing any of the
     * three fields gives null.
     */
    public static TokenInfo decodeToken(String tokenString) {
        if (TextUtils.isEmpty(tokenString)) {
            return null;
        }
        if (!tokenString.startsWith("{")) {
            return new TokenInfo(tokenString, null, 0);
        }
        try {
            JSONObject json = new JSONObject(tokenString);
            return new TokenInfo(json.getString("token"), json.getString("appVersion"), json.getLong("timestamp"));
        } catch (JSONException e) {
            String valueOf = String.valueOf(e);
            StringBuilder sb = new StringBuilder(valueOf.length() + 23);
            sb.append("Failed to parse token: ");
            sb.append(valueOf);
            Log.w("FirebaseInstanceId", sb.toString());
            return null;
        }
    }

    public final boolean needsRefresh(String appVersion) {
        // appVersion must be non-null. A token is stale once the max age has passed since
        // timestamp, or when the version differs.
        return System.currentTimeMillis() > this.timestamp + TOKEN_MAX_AGE_MILLIS || !appVersion.equals(this.appVersion);
    }

    public static String getToken(TokenInfo tokenInfo) {
        if (tokenInfo == null) {
            return null;
        }
        return tokenInfo.token;
    }
}
