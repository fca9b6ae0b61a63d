package com.solrerio;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Maps a pull gesture to a position. Movement past the range is damped, and moving up above the
 * start point goes to the superclass.
 */
public class ElasticScroller extends PtrIndicator {
    public float baseOffset;
    public float friction = 0.5f;
    public float minValue;
    public float range = 0.0f;
    public float ratio;
    public float savedRatio = -1.0f;
    public int savedScroll;

    @Override
    protected void processOnMove(float x, float y, float startX, float startY) {
        if (y < this.minValue) {
            super.processOnMove(x, y, startX, startY);
            return;
        }
        // With friction 0.5 and a start offset of 0, a 100px drag gives an offset of 50.
        float offset = (y - this.minValue) * this.friction + this.baseOffset;
        float newRatio = offset / this.range;
        if (newRatio < 0.0f) {
            setOffset(startX, 0.0f);
            return;
        }
        this.ratio = newRatio;
        float progress = Math.min(1.0f, Math.abs(newRatio));
        float range = this.range;
        // the part pulled past the range is eased quadratically
        double overshoot = Math.max(0.0f, Math.min(offset - range, range * 2.0f) / range) / 4.0f;
        double pow = Math.pow(overshoot, 2.0d);
        setOffset(x, (int) (range * progress + (float) (overshoot - pow) * 2.0f * range / 2.0f) - getCurrentPosY());
    }

    @Override
    public void onPressDown(float x, float y) {
        super.onPressDown(x, y);
        this.minValue = y;
        this.baseOffset = (float) getCurrentPosY();
    }

    @Override
    public void setHeaderHeight(int distance) {
        super.setHeaderHeight(distance);
        // The range is four fifths of the pull distance; a distance of 500 gives a range of 400.
        this.range = (((float) distance) * 4.0f) / 5.0f;
    }

    @Override
    public int getOffsetToKeepHeaderWhileLoading() {
        return getOffsetToRefresh();
    }

    @Override
    public int getOffsetToRefresh() {
        return (int) this.range;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        this.savedScroll = getCurrentPosY();
        this.savedRatio = this.ratio;
    }

    @Override
    public void onUIRefreshComplete() {
        this.savedScroll = getCurrentPosY();
        this.savedRatio = computeRatio();
    }

    /**
     * While dragging this returns the live ratio. Otherwise it scales the saved ratio by the
     * current position; with no saved ratio it uses position divided by page width.
     */
    public float computeRatio() {
        if (isUnderTouch()) {
            return this.ratio;
        }
        if (this.savedRatio <= 0.0f) {
            return (((float) getCurrentPosY()) * 1.0f) / ((float) getOffsetToKeepHeaderWhileLoading());
        }
        return (this.savedRatio * ((float) getCurrentPosY())) / ((float) this.savedScroll);
    }
}
