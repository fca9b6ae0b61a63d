/*
 * Builds the name by appending ".buttonservice" to the package name, so package com.x gives
 * com.x.buttonservice.
 */
package com.evlaria.frameworks.buttonservice.utils;

import android.content.Context;

/**
 * Names of the button service's stores.
 */
public class KeyUtils {

    /**
     * The shared preferences file of the button service, one per app package.
     */
    public static String getButtonPreferenceKey(Context context) {
        return context.getPackageName() + ".buttonservice";
    }
}
