// Stand-in for Play Services' package manager wrapper: hands back the context's package manager.
package com.solrerio;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageManagerWrappers {
    private PackageManagerWrappers() {
    }

    /**
     * Unwrapped, unlike Play Services' PackageManagerWrapper.
     */
    public static PackageManager of(Context context) {
        return context.getPackageManager();
    }
}
