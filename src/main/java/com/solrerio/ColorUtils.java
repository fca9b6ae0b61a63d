package com.solrerio;

import android.graphics.Color;

public final class ColorUtils {
    private static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();

    public static int setAlphaComponent(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Replaces only the top byte: 0xFF112233 with alpha 0x80 gives 0x80112233.
        return (color & 0xffffff) | (alpha << 24);
    }

    public static int compositeColors(int foreground, int background) {
        int bgAlpha = Color.alpha(background);
        int fgAlpha = Color.alpha(foreground);
        int a = blendAlpha(fgAlpha, bgAlpha);
        return Color.argb(a, blendComponent(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, a), blendComponent(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, a), blendComponent(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, a));
    }

    public static int blendAlpha(int alpha1, int alpha2) {
        // Integer division truncates. Blending 128 over 128 gives 255 - 16129/255 = 255 - 63 =
        // 192.
        return 255 - (((255 - alpha2) * (255 - alpha1)) / 255);
    }

    public static int blendComponent(int color1, int alpha1, int color2, int alpha2, int alpha) {
        // Avoids dividing by zero when both inputs are fully transparent.
        if (alpha == 0) {
            return 0;
        }
        return (((color1 * 255) * alpha1) + ((color2 * alpha2) * (255 - alpha1))) / (alpha * 255);
    }

}
