package com.solrerio;

import android.graphics.drawable.Drawable;

public interface PaddedDrawableHost {
    void setInsets(int left, int top, int right, int bottom);
    void setBackground(Drawable drawable);
    boolean isShown();
    float getElevation();
}
