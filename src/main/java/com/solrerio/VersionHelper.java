package com.solrerio;

import android.os.Build;

/**
 * Holds a value; the static initializer creates a platform-specific helper that is not kept.
 */
public class VersionHelper {

    public interface Helper {

    }

    public static class BaseHelper implements Helper {

    }

    public static class JellyBeanHelper extends BaseHelper {

    }

    public static class KitKatHelper extends BaseHelper {

    }


    static {
        // Picks the helper by SDK: 19 and up, then 16 to 18, otherwise the base helper. This runs
        // once, when the class is first initialized.
        if (Build.VERSION.SDK_INT >= 19) {
            new KitKatHelper();
        } else if (Build.VERSION.SDK_INT >= 16) {
            new JellyBeanHelper();
        } else {
            new BaseHelper();
        }
    }

    public final Object value;

    public VersionHelper(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
