package io.fabric.sdk.android.services.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Stand-in for the crash-reporting SDK's helpers (Fabric is not served): the installation id
 * (made once and kept in the app's preferences), the app's build id, stream copying and logging.
 */
public final class CommonUtils {
    private static final String PREFS = "com.crashlytics.prefs";
    private static final String INSTALLATION_ID = "installation_id";

    private CommonUtils() {
    }

    /** The installation id: a random id made on first use and kept in the app's preferences. */
    public static synchronized String o(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(INSTALLATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(INSTALLATION_ID, id).apply();
        }
        return id;
    }

    /** The app's build id: its version name, or null when the package can't be read. */
    public static String n(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void copyStream(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }

    public static void closeOrLog(Closeable closeable, String message) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e("Fabric", message, e);
            }
        }
    }

    public static void logControlled(Context context, String message) {
        // The context is ignored and every message goes to the debug log, while Fabric's own
        // logControlled writes only when its trace setting is on.
        Log.d("Fabric", message);
    }
}
