package com.solrerio;

/**
 * Chart touch callbacks. Each receives the touch position as float x and y.
 */
public interface ChartTouchListener {
    void onTouchEnd(float x, float y);

    void onTouchMove(float x, float y);

    void onTouchStart(float x, float y);
}
