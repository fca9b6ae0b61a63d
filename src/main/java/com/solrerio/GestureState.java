package com.solrerio;

import android.graphics.PointF;

/**
 * Tracks drag position, page width and scale. pageCount is derived from width times scale, so
 * setting the width recomputes it.
 */
public class GestureState {
    public int pageCount;
    public PointF lastPoint;
    public float x;
    public float y;
    public int position;
    public int lastPosition;
    public int pageWidth;
    public int pressedPosition;
    public float scale;
    public float maxScale;
    public boolean dragging;
    public int fixedPageWidth;
    public int scrollStart;

    public GestureState() {
        this.pageCount = 0;
        this.lastPoint = new PointF();
        this.position = 0;
        this.lastPosition = 0;
        this.pressedPosition = 0;
        // With the default scale 1.2, a page width of 100 gives pageCount 120.
        this.scale = 1.2f;
        this.maxScale = 1.7f;
        this.dragging = false;
        // A negative fixed width means none is set, and getPageWidth falls back to pageWidth.
        this.fixedPageWidth = -1;
        this.scrollStart = 0;
    }

    /**
     * Copies only the position fields and width. Scale, drag state and pageCount are left as they
     * were.
     */
    public void copyFrom(GestureState other) {
        this.position = other.position;
        this.lastPosition = other.lastPosition;
        this.pageWidth = other.pageWidth;
    }

    public void startDragging(float x, float y) {
        this.dragging = true;
        this.pressedPosition = this.position;
        this.lastPoint.set(x, y);
    }

    public void setPageWidth(int pageWidth) {
        this.pageWidth = pageWidth;
        updatePageCount();
    }

    public void setFixedPageWidth(int fixedPageWidth) {
        this.fixedPageWidth = fixedPageWidth;
    }

    public boolean isNegative(int value) {
        return value < 0;
    }

    public int getCurrentPage() {
        return this.lastPosition;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public float getScale() {
        return this.scale;
    }

    public float getMaxScale() {
        return this.maxScale;
    }

    public boolean isAtEnd() {
        return this.position >= this.scrollStart;
    }

    public boolean isSwipingForward() {
        return this.lastPosition != 0 && isAtStart();
    }

    public boolean isSwipingBack() {
        return this.lastPosition == 0 && hasMoved();
    }

    public boolean isPastThreshold() {
        return this.lastPosition < this.pageWidth && this.position >= this.pageWidth;
    }

    public boolean hasMoved() {
        return this.position > 0;
    }

    public boolean isChanged() {
        return this.position != this.pressedPosition;
    }

    public boolean isAtStart() {
        return this.position == 0;
    }

    public boolean isBeyondPage() {
        return this.position > getPageWidth();
    }

    public boolean isAtPageEnd() {
        return this.position >= getPageCount();
    }

    public boolean isDragging() {
        return this.dragging;
    }

    public void stopDragging() {
        this.dragging = false;
    }

    public void markScrollStart() {
        this.scrollStart = this.position;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setPageCount(int pageCount) {
        // This stores count divided by width as scale. For example, width 200 and count 4 give
        // scale 0.02. A width of 0 gives an infinite scale, or NaN when the count is also 0.
        this.scale = (pageCount * 1.0f) / ((float) this.pageWidth);
        this.pageCount = pageCount;
    }

    public void updatePageCount() {
        // The cast truncates: width 10 at scale 1.25 gives 12.
        this.pageCount = (int) (this.scale * this.pageWidth);
    }

    public void setScale(float scale) {
        this.scale = scale;
        this.pageCount = (int) (this.pageWidth * scale);
    }

    public int getPosition() {
        return this.position;
    }

    public float getPositionRatio() {
        int width = this.pageWidth;
        // A width of 0 returns 0 instead of dividing by zero.
        if (width == 0) {
            return 0.0f;
        }
        return (this.position * 1.0f) / ((float) width);
    }

    public boolean hasCrossedPageCount() {
        return this.lastPosition < getPageCount() && this.position >= getPageCount();
    }

    public boolean isAtPosition(int target) {
        return this.position == target;
    }

    public void onPositionChanged(int current, int last) {
    }

    public int getPageWidth() {
        int fixed = this.fixedPageWidth;
        return fixed < 0 ? this.pageWidth : fixed;
    }

    // The vertical movement is damped by the max scale factor.
    public void onScroll(float x, float y, float dx, float dy) {
        setPosition(dx, dy / this.maxScale);
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Passes the change since the previous point, then stores the new point as the base for the
     * next move.
     */
    public final void onMove(float x, float y) {
        PointF last = this.lastPoint;
        onScroll(x, y, x - last.x, y - last.y);
        this.lastPoint.set(x, y);
    }

    /**
     * The old position is saved as lastPosition before it is replaced, and the hook receives both
     * values.
     */
    public final void updatePosition(int position) {
        this.lastPosition = this.position;
        this.position = position;
        onPositionChanged(position, this.lastPosition);
    }
}
