package com.solrerio;

import android.view.View;

public class SwipeConfig {
    /**
     * duration defaults to 1000; every other field starts at zero or null.
     */
    public int duration = 1000;
    public int left;
    public float scaleX;
    public float scaleY;
    public View target;
    public int top;
}
