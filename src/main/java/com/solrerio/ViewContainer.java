package com.solrerio;

import android.view.View;

/**
 * Holds child views and gets drawable callbacks.
 */
public interface ViewContainer extends DrawableListener {
    void add(View view);

    void removeView(View view);
}
