package com.solrerio;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;

public final class RoundedDrawables {

    public static class LegacyRoundedDrawable extends RoundedDrawable {
        public LegacyRoundedDrawable(Resources resources, Bitmap bitmap) {
            super(resources, bitmap);
        }

        @Override
        public void applyGravity(int gravity, int bitmapWidth, int bitmapHeight, Rect bounds, Rect outRect) {
            // Places a bitmapWidth by bitmapHeight area inside bounds according to gravity and
            // writes the result to outRect.
            GravityCompat.apply(gravity, bitmapWidth, bitmapHeight, bounds, outRect, 0);
        }
    }

    /**
     * API 21 and above get the API-21 drawable; older versions fall back to LegacyRoundedDrawable.
     */
    public static RoundedDrawable createRoundedDrawable(Resources resources, Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= 21) {
            return new RoundedBitmapDrawableApi21(resources, bitmap);
        }
        return new LegacyRoundedDrawable(resources, bitmap);
    }
}
