package com.solrerio;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.widget.CompoundButton;

import java.lang.reflect.Field;

/**
 * Picks a platform-specific implementation once, in the static block, based on SDK_INT.
 */
public final class CompoundButtonCompat {
    public static BaseImpl IMPL;

    public static class Api21Impl extends BaseImpl {

        @Override // com.solrerio.CompoundButtonCompat.BaseImpl
        public void setButtonTintList(CompoundButton compoundButton, ColorStateList colorStateList) {
            compoundButton.setButtonTintList(colorStateList);
        }

        @Override // com.solrerio.CompoundButtonCompat.BaseImpl
        public void setButtonTintMode(CompoundButton compoundButton, PorterDuff.Mode mode) {
            compoundButton.setButtonTintMode(mode);
        }
    }

    /**
     * From API 23 the button drawable has a public getter. Api21Impl still inherits the reflective
     * lookup.
     */
    public static class Api23Impl extends Api21Impl {

        @Override // com.solrerio.CompoundButtonCompat.BaseImpl
        public Drawable getButtonDrawable(CompoundButton compoundButton) {
            return compoundButton.getButtonDrawable();
        }
    }

    public static class BaseImpl {
        public static Field sButtonDrawableField;
        public static boolean sFieldFetched;

        public void setButtonTintList(CompoundButton compoundButton, ColorStateList colorStateList) {
            // Below API 21, tinting works only for buttons that implement SupportButtonTintable.
            // Other buttons are left untouched.
            if (compoundButton instanceof SupportButtonTintable) {
                ((SupportButtonTintable) compoundButton).setSupportButtonTintList(colorStateList);
            }
        }

        public void setButtonTintMode(CompoundButton compoundButton, PorterDuff.Mode mode) {
            if (compoundButton instanceof SupportButtonTintable) {
                ((SupportButtonTintable) compoundButton).setSupportButtonTintMode(mode);
            }
        }

        public Drawable getButtonDrawable(CompoundButton compoundButton) {
            // The field lookup runs at most once per process. sFieldFetched is set even when the
            // lookup fails, so it is never retried.
            if (!sFieldFetched) {
                try {
                    sButtonDrawableField = CompoundButton.class.getDeclaredField("mButtonDrawable");
                    sButtonDrawableField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    Log.i("CompoundButtonCompat", "Failed to retrieve mButtonDrawable field", e);
                }
                sFieldFetched = true;
            }
            Field field = sButtonDrawableField;
            if (field == null) {
                return null;
            }
            try {
                return (Drawable) field.get(compoundButton);
            } catch (IllegalAccessException e) {
                Log.i("CompoundButtonCompat", "Failed to get button drawable via reflection", e);
                // After an access failure the cached field is dropped, so every later call returns
                // null without trying reflection again.
                sButtonDrawableField = null;
                return null;
            }
        }
    }

    static {
        int i = Build.VERSION.SDK_INT;
        if (i >= 23) {
            IMPL = new Api23Impl();
        } else if (i >= 21) {
            IMPL = new Api21Impl();
        } else {
            IMPL = new BaseImpl();
        }
    }

    public static void setButtonTintList(CompoundButton compoundButton, ColorStateList colorStateList) {
        IMPL.setButtonTintList(compoundButton, colorStateList);
    }

    public static void setButtonTintMode(CompoundButton compoundButton, PorterDuff.Mode mode) {
        IMPL.setButtonTintMode(compoundButton, mode);
    }

    public static Drawable getButtonDrawable(CompoundButton compoundButton) {
        return IMPL.getButtonDrawable(compoundButton);
    }
}
