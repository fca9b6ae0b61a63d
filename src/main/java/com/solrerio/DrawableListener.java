package com.solrerio;

import android.graphics.drawable.Drawable;

/**
 * Callback for a drawable becoming shown or hidden.
 */
public interface DrawableListener {
    void onShow(Drawable drawable);

    void onHide(Drawable drawable);
}
