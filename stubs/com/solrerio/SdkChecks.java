// Stand-in for the Under Armour record SDK's argument and network checks (the SDK is not served).
package com.solrerio;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ua.zenvenix.UaException;

public final class SdkChecks {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return value;
    }

    /**
     * Fails with a NETWORK error when the device has no connected network.
     */
    public static void checkConnectivity(Context context) throws UaException {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            throw new UaException(UaException.Code.NETWORK);
        }
    }
}
