package com.solrerio;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Lets callers set the tint list and tint mode of a view's button drawable.
 */
public interface SupportButtonTintable {
    void setSupportButtonTintList(ColorStateList colorStateList);

    void setSupportButtonTintMode(PorterDuff.Mode mode);
}
