package com.solrerio;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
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
            return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }
        return false;
    }

    public static void applyRtlToEditText(View view, Context context) {
        try {
            // Views other than EditText are left unchanged.
            if (isRtl(context) && (view instanceof EditText)) {
                ((EditText) view).setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                view.setTextDirection(View.TEXT_DIRECTION_RTL);
            }
        } catch (Exception e) {
            MFLogger.d(TAG, e.toString());
        }
    }
}
