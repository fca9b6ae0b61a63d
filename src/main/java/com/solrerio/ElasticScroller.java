package com.solrerio;

/**
 * Maps a pull gesture to a position. Movement past the range is damped, and moving up above the
 * start point goes to the superclass.
 */
public class ElasticScroller extends GestureState {
    public float baseOffset;
    public float friction = 0.5f;
    public float minValue;
    public float range = 0.0f;
    public float ratio;
    public float savedRatio = -1.0f;
    public int savedScroll;

    @Override
    public void onScroll(float x, float y, float startX, float startY) {
        if (y < this.minValue) {
            super.onScroll(x, y, startX, startY);
            return;
        }
        // With friction 0.5 and a start offset of 0, a 100px drag gives an offset of 50.
        float offset = (y - this.minValue) * this.friction + this.baseOffset;
        float newRatio = offset / this.range;
        if (newRatio < 0.0f) {
            setPosition(startX, 0.0f);
            return;
        }
        this.ratio = newRatio;
        float progress = Math.min(1.0f, Math.abs(newRatio));
        float range = this.range;
        // the part pulled past the range is eased quadratically
        double overshoot = Math.max(0.0f, Math.min(offset - range, range * 2.0f) / range) / 4.0f;
        double pow = Math.pow(overshoot, 2.0d);
        setPosition(x, (int) (range * progress + (float) (overshoot - pow) * 2.0f * range / 2.0f) - getPosition());
    }

    @Override
    public void onStart(float x, float y) {
        super.onStart(x, y);
        this.minValue = y;
        this.baseOffset = (float) getPosition();
    }

    @Override
    public void setPullDistance(int distance) {
        super.setPullDistance(distance);
        // The range is four fifths of the pull distance; a distance of 500 gives a range of 400.
        this.range = (((float) distance) * 4.0f) / 5.0f;
    }

    @Override
    public int getPageWidth() {
        return getPageCount();
    }

    @Override
    public int getPageCount() {
        return (int) this.range;
    }

    @Override
    public void stopDragging() {
        super.stopDragging();
        this.savedScroll = getPosition();
        this.savedRatio = this.ratio;
    }

    @Override
    public void markScrollStart() {
        this.savedScroll = getPosition();
        this.savedRatio = computeRatio();
    }

    /**
     * While dragging this returns the live ratio. Otherwise it scales the saved ratio by the
     * current position; with no saved ratio it uses position divided by page width.
     */
    public float computeRatio() {
        if (isDragging()) {
            return this.ratio;
        }
        if (this.savedRatio <= 0.0f) {
            return (((float) getPosition()) * 1.0f) / ((float) getPageWidth());
        }
        return (this.savedRatio * ((float) getPosition())) / ((float) this.savedScroll);
    }
}
