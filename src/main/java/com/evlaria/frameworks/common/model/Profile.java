/*
 * Plain holder of the tokens and ids from a login reply, filled by MFLoginResponse.parse, which
 * leaves null any field the reply lacks.
 */
package com.evlaria.frameworks.common.model;

/**
 * The session the server hands out at login: the access token sent as bearer with later calls,
 * and the user's ids.
 */
public class Profile {
    public String accessToken;
    /**
     * Parsed from the reply, but the Facebook login does not store it; it keeps only the access
     * token, uid and objectId.
     */
    public String refreshToken;
    public String uid;
    public String objectId;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
