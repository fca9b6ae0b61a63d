package com.portfolio.platform.request.auth;

import java.io.Serializable;

/**
 * Carries a user id with the privacy and terms versions that user accepted. Fields are public and
 * mutable, so the getters and setters add no protection.
 */
public class UpdatedPolicyPin implements Serializable {

    public String userId;
    public String acceptedPrivacyVer;
    public String acceptedTOSVersion;

    /**
     * Arguments are stored as given, so null is kept as null.
     */
    public UpdatedPolicyPin(String userId, String acceptedPrivacyVer, String acceptedTOSVersion) {
        this.userId = userId;
        this.acceptedPrivacyVer = acceptedPrivacyVer;
        this.acceptedTOSVersion = acceptedTOSVersion;
    }

    public String getAcceptedPrivacyVer() {
        return acceptedPrivacyVer;
    }

    public String getAcceptedTOSVersion() {
        return acceptedTOSVersion;
    }

    public String getUserId() {
        return userId;
    }

    public void setAcceptedPrivacyVer(String acceptedPrivacyVer) {
        this.acceptedPrivacyVer = acceptedPrivacyVer;
    }

    public void setAcceptedTOSVersion(String acceptedTOSVersion) {
        this.acceptedTOSVersion = acceptedTOSVersion;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
