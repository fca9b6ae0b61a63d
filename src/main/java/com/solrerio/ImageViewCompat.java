package com.solrerio;

import android.support.v4.widget.TintableImageSourceView;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

/**
 * Applies image tint through the framework on API 21 and above. On older APIs it goes through
 * TintableImageSourceView.
 */
public class ImageViewCompat {
    public static ImageViewCompatImpl IMPL;

    public interface ImageViewCompatImpl {
        PorterDuff.Mode getTintMode(ImageView imageView);

        void setTintList(ImageView imageView, ColorStateList colorStateList);

        void setTintMode(ImageView imageView, PorterDuff.Mode mode);

        ColorStateList getTintList(ImageView imageView);
    }

    public static class BaseImpl implements ImageViewCompatImpl {
        @Override
        public void setTintList(ImageView imageView, ColorStateList colorStateList) {
            // Views that do not implement TintableImageSourceView are left untinted, and the getters
            // below return null for them.
            if (imageView instanceof TintableImageSourceView) {
                ((TintableImageSourceView) imageView).setSupportImageTintList(colorStateList);
            }
        }

        @Override
        public ColorStateList getTintList(ImageView imageView) {
            if (imageView instanceof TintableImageSourceView) {
                return ((TintableImageSourceView) imageView).getSupportImageTintList();
            }
            return null;
        }

        @Override
        public PorterDuff.Mode getTintMode(ImageView imageView) {
            if (imageView instanceof TintableImageSourceView) {
                return ((TintableImageSourceView) imageView).getSupportImageTintMode();
            }
            return null;
        }

        @Override
        public void setTintMode(ImageView imageView, PorterDuff.Mode mode) {
            if (imageView instanceof TintableImageSourceView) {
                ((TintableImageSourceView) imageView).setSupportImageTintMode(mode);
            }
        }
    }

    public static class LollipopImpl extends BaseImpl {
        @Override
        public void setTintList(ImageView imageView, ColorStateList colorStateList) {
            imageView.setImageTintList(colorStateList);
            // On API 21 the drawable has to be reapplied for the tint to take effect
            if (Build.VERSION.SDK_INT == 21) {
                Drawable drawable = imageView.getDrawable();
                // The drawable is reapplied only when both a tint list and a tint mode are set.
                boolean hasTint = (imageView.getImageTintList() == null || imageView.getImageTintMode() == null) ? false : true;
                if (drawable != null && hasTint) {
                    if (drawable.isStateful()) {
                        // The drawable state is synced first so a stateful drawable matches the
                        // view when it is set again.
                        drawable.setState(imageView.getDrawableState());
                    }
                    imageView.setImageDrawable(drawable);
                }
            }
        }

        @Override
        public ColorStateList getTintList(ImageView imageView) {
            return imageView.getImageTintList();
        }

        @Override
        public void setTintMode(ImageView imageView, PorterDuff.Mode mode) {
            imageView.setImageTintMode(mode);
            // The same API 21 reapplication as in setTintList, after the mode changes.
            if (Build.VERSION.SDK_INT == 21) {
                Drawable drawable = imageView.getDrawable();
                boolean hasTint = (imageView.getImageTintList() == null || imageView.getImageTintMode() == null) ? false : true;
                if (drawable != null && hasTint) {
                    if (drawable.isStateful()) {
                        drawable.setState(imageView.getDrawableState());
                    }
                    imageView.setImageDrawable(drawable);
                }
            }
        }

        @Override
        public PorterDuff.Mode getTintMode(ImageView imageView) {
            return imageView.getImageTintMode();
        }
    }

    public static void setTintList(ImageView imageView, ColorStateList colorStateList) {
        IMPL.setTintList(imageView, colorStateList);
    }

    public static ColorStateList getTintList(ImageView imageView) {
        return IMPL.getTintList(imageView);
    }

    public static void setTintMode(ImageView imageView, PorterDuff.Mode mode) {
        IMPL.setTintMode(imageView, mode);
    }

    public static PorterDuff.Mode getTintMode(ImageView imageView) {
        return IMPL.getTintMode(imageView);
    }

    static {
        // The implementation is chosen once at class load from the running API level.
        if (Build.VERSION.SDK_INT >= 21) {
            IMPL = new LollipopImpl();
        } else {
            IMPL = new BaseImpl();
        }
    }
}
