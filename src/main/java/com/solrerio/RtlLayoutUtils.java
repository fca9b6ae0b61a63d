package com.solrerio;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.evlaria.frameworks.common.log.MFLogger;

public class RtlLayoutUtils {
    public static final String TAG = RtlLayoutUtils.class.toString();

    public static void mirrorImagesForRtl(final ViewGroup viewContainer, Context context) {
        try {
            // Setting auto-mirroring flips the drawable only when layout direction is RTL; a child
            // without a drawable throws and is logged.
            if (isRtl(context)) {
                for (int i = 0; i < viewContainer.getChildCount(); i++) {
                    if ((viewContainer.getChildAt(i) instanceof ImageView)) {
                        ((ImageView) viewContainer.getChildAt(i)).getDrawable().setAutoMirrored(true);
                    }
                }
            }
        } catch (Exception e) {
            MFLogger.d(TAG, e.toString());
        }
    }

    public static boolean isRtl(Context context) {
        // Layout direction exists only from API 17, so older devices are always treated as
        // left-to-right.
        if (Build.VERSION.SDK_INT >= 17) {
            // 1 is View.LAYOUT_DIRECTION_RTL
            return context.getResources().getConfiguration().getLayoutDirection() == 1;
        }
        return false;
    }

    public static void applyRtlToEditText(View view, Context context) {
        try {
            // Views other than EditText are left unchanged.
            if (isRtl(context) && (view instanceof EditText)) {
                // Gravity.RIGHT | Gravity.CENTER_VERTICAL, View.TEXT_DIRECTION_RTL
                ((EditText) view).setGravity(21);
                view.setTextDirection(4);
            }
        } catch (Exception e) {
            MFLogger.d(TAG, e.toString());
        }
    }
}
