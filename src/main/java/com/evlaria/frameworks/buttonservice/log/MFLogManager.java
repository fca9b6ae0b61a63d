package com.evlaria.frameworks.buttonservice.log;

/**
 * Log tag of the button service.
 */
public class MFLogManager {
    public static final String TAG = "ButtonService";
}
