package com.solrerio;

import com.google.gson.annotations.SerializedName;

public class TokenResponse {

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("expires_in")
    public Long expiresIn;

    @SerializedName("refresh_token")
    public String refreshToken;

    public String getAccessToken() { return this.accessToken; }
    public Long getExpiresIn() { return this.expiresIn; }
    public String getRefreshToken() { return this.refreshToken; }

    public static TrackingGoal toSession(TokenResponse tokenResponse) {
        TrackingGoal session = new IdentifiedParcel();
        session.setTrackingId(tokenResponse.getAccessToken());
        session.setRemoteId(tokenResponse.getRefreshToken());
        // expires_in is in seconds and becomes an absolute time in ms. For example, 3600 gives now
        // + 3,600,000. A null expires_in throws NullPointerException on unboxing.
        session.setLocalId(System.currentTimeMillis() + (tokenResponse.getExpiresIn() * 1000L));

        return session;
    }

}
