package com.evlaria.frameworks.profile;

/**
 * The build constants an Android build generates for this module; this build is a release build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
