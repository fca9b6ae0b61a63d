/*
 * Maps an email to one of three switch codes by comparing it, ignoring case, with two system
 * properties that are read on every call.
 */
package com.portfolio.platform.util;

/**
 * Test builds only: an email typed on the password reset screen can switch the backend server.
 * Which addresses do so is a setting of the build (system properties portfolio.switchEmail.staging
 * and portfolio.switchEmail.production), not a value in code.
 */
public class BackendURLUtils {
    public static final int SWITCH_NONE = 0;
    public static final int SWITCH_STAGING = 1;
    public static final int SWITCH_PRODUCTION = 2;

    /**
     * 1 for the staging address, 2 for the production one, 0 for any other email (a normal reset).
     */
    public static int supportEmailMagic(String email) {
        // A null or empty email returns 0 before either property is read.
        if (email == null || email.length() == 0) {
            return SWITCH_NONE;
        }
        // An unset property gives null, which equalsIgnoreCase never matches. Staging is tested
        // first, so an email that equals both properties returns 1.
        if (email.equalsIgnoreCase(System.getProperty("portfolio.switchEmail.staging"))) {
            return SWITCH_STAGING;
        }
        if (email.equalsIgnoreCase(System.getProperty("portfolio.switchEmail.production"))) {
            return SWITCH_PRODUCTION;
        }
        return SWITCH_NONE;
    }
}
