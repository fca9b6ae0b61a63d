package com.solrerio;

/**
 * Touch callbacks for a bar found by index; release reports no position.
 */
public interface BarClickListener {
    void onMoved(int index, float x, float y);

    void onPressed(int index, float x, float y);

    void onReleased(int index);
}
