package com.solrerio;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * Static facade whose implementation is chosen once, by SDK level, when the class loads.
 */
public final class TextViewCompat {
    public static BaseImpl IMPL;

    public static class BaseImpl {
        public static Field mMaxModeField;
        /**
         * A fetched flag with a null field means the lookup failed and is not retried.
         */
        public static boolean mMaxModeFetched;
        public static Field mMaximumField;
        public static boolean mMaximumFetched;

        public void setCompoundDrawables(TextView textView, Drawable drawable, Drawable drawable2, Drawable drawable3, Drawable drawable4) {
            textView.setCompoundDrawables(drawable, drawable2, drawable3, drawable4);
        }

        public int getMaxLines(TextView textView) {
            if (!mMaxModeFetched) {
                mMaxModeField = BaseImpl.getTextViewField("mMaxMode");
                mMaxModeFetched = true;
            }
            // mMaximum is read only when the mode field equals 1; any other mode yields -1.
            if (mMaxModeField != null && BaseImpl.getFieldIntValue(mMaxModeField, textView) == 1) {
                if (!mMaximumFetched) {
                    mMaximumField = BaseImpl.getTextViewField("mMaximum");
                    mMaximumFetched = true;
                }
                if (mMaximumField != null) {
                    return BaseImpl.getFieldIntValue(mMaximumField, textView);
                }
            }
            // Returns -1 when either field is unavailable or the mode is not 1.
            return -1;
        }

        public static Field getTextViewField(String fieldName) {
            try {
                Field field = TextView.class.getDeclaredField(fieldName);
                // Allows getInt to read the field even if it is not public.
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                Log.e("TextViewCompatBase", "Could not retrieve " + fieldName + " field.");
                return null;
            }
        }

        public static int getFieldIntValue(Field field, TextView target) {
            try {
                return field.getInt(target);
            } catch (IllegalAccessException e) {
                Log.d("TextViewCompatBase", "Could not retrieve value of " + field.getName() + " field.");
                // Access failure yields -1, the same value getMaxLines returns when the limit is
                // unknown.
                return -1;
            }
        }

        public void setTextAppearance(TextView textView, int resId) {
            textView.setTextAppearance(textView.getContext(), resId);
        }

        public Drawable[] getCompoundDrawables(TextView textView) {
            return textView.getCompoundDrawables();
        }
    }

    public static class Api16Impl extends BaseImpl {
        @Override
        public int getMaxLines(TextView textView) {
            return textView.getMaxLines();
        }
    }

    public static class Api17Impl extends Api16Impl {
        @Override
        public void setCompoundDrawables(TextView textView, Drawable start, Drawable top, Drawable end, Drawable bottom) {
            // In a right-to-left layout, start maps to the right side.
            boolean isRtl = textView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            Drawable left = isRtl ? end : start;
            // start is reused as the right-hand drawable: end when left-to-right, start when
            // right-to-left.
            if (!isRtl) {
                start = end;
            }
            textView.setCompoundDrawables(left, top, start, bottom);
        }

        @Override
        public Drawable[] getCompoundDrawables(TextView textView) {
            boolean isRtl = textView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            Drawable[] drawables = textView.getCompoundDrawables();
            if (!isRtl) {
                return drawables;
            }
            // Swaps left and right in right-to-left layouts so the array reads start, top, end,
            // bottom.
            Drawable start = drawables[2];
            Drawable end = drawables[0];
            drawables[0] = start;
            drawables[2] = end;
            return drawables;
        }
    }

    public static class Api18Impl extends Api17Impl {
        @Override
        public void setCompoundDrawables(TextView textView, Drawable start, Drawable top, Drawable end, Drawable bottom) {
            // From API 18 the platform's own relative setter handles the direction.
            textView.setCompoundDrawablesRelative(start, top, end, bottom);
        }

        @Override
        public Drawable[] getCompoundDrawables(TextView textView) {
            return textView.getCompoundDrawablesRelative();
        }
    }

    public static class Api23Impl extends Api18Impl {
        @Override
        public void setTextAppearance(TextView textView, int resId) {
            textView.setTextAppearance(resId);
        }
    }

    public static class Api26Impl extends Api23Impl {
    }

    static {
        // Checks run from the highest level down, so each device gets the newest matching
        // implementation.
        if (Build.VERSION.SDK_INT >= 26) {
            IMPL = new Api26Impl();
        } else if (Build.VERSION.SDK_INT >= 23) {
            IMPL = new Api23Impl();
        } else if (Build.VERSION.SDK_INT >= 18) {
            IMPL = new Api18Impl();
        } else if (Build.VERSION.SDK_INT >= 17) {
            IMPL = new Api17Impl();
        } else if (Build.VERSION.SDK_INT >= 16) {
            IMPL = new Api16Impl();
        } else {
            IMPL = new BaseImpl();
        }
    }

    /**
     * start and end follow the view's layout direction rather than fixed left and right.
     */
    public static void setCompoundDrawablesRelative(TextView textView, Drawable start, Drawable top, Drawable end, Drawable bottom) {
        IMPL.setCompoundDrawables(textView, start, top, end, bottom);
    }

    /**
     * Returns -1 on older platforms when the limit cannot be determined.
     */
    public static int getMaxLines(TextView textView) {
        return IMPL.getMaxLines(textView);
    }

    public static void setTextAppearance(TextView textView, int resId) {
        IMPL.setTextAppearance(textView, resId);
    }

    public static Drawable[] getCompoundDrawablesRelative(TextView textView) {
        return IMPL.getCompoundDrawables(textView);
    }
}
