package com.solrerio;

/**
 * Four mutable integer insets with plain getters and no validation.
 */
public final class RectInsets {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public int getTop() {
        return this.top;
    }

    public int getBottom() {
        return this.bottom;
    }

    public int getLeft() {
        return this.left;
    }

    public int getRight() {
        return this.right;
    }
}
