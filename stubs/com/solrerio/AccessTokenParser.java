// Stand-in for the Weibo SDK's access token (the old Weibo SDK is not served): reads the token out
// of the Bundle a Weibo sign-in hands to WeiboAuthListener.onComplete.
package com.solrerio;

import android.os.Bundle;

/**
 * The Weibo access token of a finished sign-in.
 */
public class AccessTokenParser {
    public final String token;

    public AccessTokenParser(String token) {
        this.token = token;
    }

    public static AccessTokenParser parse(Bundle values) {
        return new AccessTokenParser(values != null ? values.getString("access_token") : null);
    }

    public String getToken() {
        return token;
    }
}
