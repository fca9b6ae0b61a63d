package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * A pull-to-refresh frame that sends mostly horizontal drags straight to its children, so
 * horizontal scrollers inside it keep working.
 */
public class CustomPtrFrameLayout extends PtrClassicFrameLayout {
    public boolean childTouchable;
    public int touchStartX;
    public int touchStartY;
    public boolean isVerticalDrag;
    
    public CustomPtrFrameLayout(Context context) {
        super(context);
        this.childTouchable = true;
    }

    public CustomPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.childTouchable = true;
    }

    public CustomPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.childTouchable = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When disabled, the pull-to-refresh handling is skipped entirely.
        if (!isEnabled()) {
            return dispatchTouchEventSupper(event);
        }
        // Pointer actions with index bits fall
        // through to the default path.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchStartY = (int) event.getY();
                this.touchStartX = (int) event.getX();
                this.isVerticalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = ((int) event.getY()) - this.touchStartY;
                int dx = ((int) event.getX()) - this.touchStartX;
                // Moves up to 30 pixels vertically, or horizontal moves of at least 50 pixels
                // before any vertical drag has begun, go only to the children. Once a vertical
                // drag has been detected, later horizontal movement no longer releases it.
                if (Math.abs(dy) <= 30 || (Math.abs(dx) >= 50 && !this.isVerticalDrag)) {
                    this.isVerticalDrag = false;
                    return super.dispatchTouchEventSupper(event);
                }
                this.isVerticalDrag = true;
                return super.dispatchTouchEvent(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting on up and cancel means the next gesture starts without a leftover drag
                // decision.
                this.touchStartY = 0;
                this.touchStartX = 0;
                this.isVerticalDrag = false;
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.childTouchable) {
            return super.onInterceptTouchEvent(event);
        }
        // With children marked untouchable, this layout takes every event, so no child receives
        // touches.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.childTouchable) {
            return super.onTouchEvent(event);
        }
        return true;
    }

    public void setChildTouchable(boolean touchable) {
        this.childTouchable = touchable;
    }
}
