/*
 * Unpacks the bundle into public fields once, in the constructor.
 */
package com.solrerio;

import android.content.Context;
import android.os.Bundle;

/**
 * The source view's screen bounds (and optionally a thumbnail file) that a screen opened with a
 * scene transition receives in its intent, under KEY.
 */
public class TransitionExtras {
    public static final String KEY = "transition_bundle";

    public String imageFilePath;
    public int left;
    public int top;
    public int width;
    public int height;

    public TransitionExtras(Context context, Bundle bundle) {
        this.imageFilePath = bundle.getString("imageFilePath");
        // getInt yields 0 for a missing key and getString yields null, so an absent entry shows up
        // as zero bounds or no image path, not as an error.
        this.left = bundle.getInt("left");
        this.top = bundle.getInt("top");
        this.width = bundle.getInt("width");
        this.height = bundle.getInt("height");
    }
}
