package com.solrerio;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

public final class AppOpsUtils {
    /**
     * Returns null below API 23; callers must handle that.
     */
    public static String getOpForPermission(String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            return AppOpsManager.permissionToOp(permission);
        }
        return null;
    }

    public static int noteOpProxy(Context context, String op, String proxiedPackageName) {
        // Below API 23 no op is noted and 1 is returned, so callers see the op as ignored rather
        // than allowed.
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getSystemService(AppOpsManager.class).noteProxyOp(op, proxiedPackageName);
        }
        // AppOpsManager.MODE_IGNORED
        return 1;
    }
}
