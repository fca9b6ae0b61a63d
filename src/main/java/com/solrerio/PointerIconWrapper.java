package com.solrerio;

import android.content.Context;
import android.os.Build;
import android.view.PointerIcon;

public final class PointerIconWrapper {
    public Object icon;

    public PointerIconWrapper(Object icon) {
        this.icon = icon;
    }

    public Object getIcon() {
        return this.icon;
    }

    /**
     * PointerIcon exists only from API 24. On older releases the wrapper holds null, so getIcon
     * callers must handle null.
     */
    public static PointerIconWrapper fromSystemIcon(Context context, int type) {
        if (Build.VERSION.SDK_INT >= 24) {
            return new PointerIconWrapper(PointerIcon.getSystemIcon(context, type));
        }
        return new PointerIconWrapper(null);
    }
}
