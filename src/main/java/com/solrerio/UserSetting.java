/*
 * Holds the user's settings as plain public fields with read-only getters. Nothing here checks or
 * changes them, so each field keeps whatever was assigned, and the booleans start as false.
 */
package com.solrerio;

/**
 * The user's settings from /user/settings: the latest privacy policy and terms of service
 * versions, and whether the user has accepted each.
 */
public class UserSetting {
    public String privacy;
    public String tos;
    public boolean acceptedPrivacy;
    public boolean acceptedTos;

    public String getPrivacy() {
        return privacy;
    }

    public String getTos() {
        return tos;
    }

    public boolean isAcceptedPrivacy() {
        return acceptedPrivacy;
    }

    public boolean isAcceptedTos() {
        return acceptedTos;
    }
}
