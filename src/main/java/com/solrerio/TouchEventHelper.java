/*
 * Tracks one gesture at a time in the holding and dragging flags and the down position, which are
 * reset on each down. Every gesture opens with onPressStart and onPressed and closes, on up or
 * cancel, with onReleased and onPressEnd; between them at most one of hold end, drag end or click
 * is reported.
 */
package com.solrerio;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Turns the touches on a view into press, release, click and hold callbacks: a touch held past
 * the long-press timeout is a hold (ended on release), a shorter one is a click; moving past the
 * touch slop is a drag, which gives no click.
 */
public class TouchEventHelper implements View.OnTouchListener {
    /**
     * Only onClick has to be implemented; the other callbacks default to doing nothing.
     */
    public interface TouchEventListener {
        void onClick(View v);

        default void onPressed(View v) {
        }

        default void onReleased(View v) {
        }

        default void onHold(View v) {
        }

        default void onHoldEnd(View v) {
        }

        default void onPressStart(View v) {
        }

        default void onPressEnd(View v) {
        }

        default void onDragStart(View v) {
        }

        default void onDragEnd(View v) {
        }
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public TouchEventListener listener;
    public Runnable holdRunnable;
    public boolean holding;
    public boolean dragging;
    public float downX;
    public float downY;

    public void attach(View view, TouchEventListener listener) {
        this.listener = listener;
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The flags from the previous gesture are still set, so each down clears them.
                holding = false;
                dragging = false;
                downX = event.getX();
                downY = event.getY();
                listener.onPressStart(v);
                listener.onPressed(v);
                holdRunnable = new Runnable() {
                    @Override
                    public void run() {
                        holding = true;
                        listener.onHold(v);
                    }
                };
                // A drag or a release removes this runnable first; otherwise it fires after the
                // long-press timeout and marks a hold.
                handler.postDelayed(holdRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                // Each axis is checked on its own against the slop: with a slop of 8, moving 5 in
                // x and 9 in y starts a drag. Once a hold has begun, moving no longer starts a
                // drag.
                if (!dragging && !holding && (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop)) {
                    dragging = true;
                    handler.removeCallbacks(holdRunnable);
                    listener.onDragStart(v);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(holdRunnable);
                if (holding) {
                    listener.onHoldEnd(v);
                } else if (dragging) {
                    listener.onDragEnd(v);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    listener.onClick(v);
                }
                listener.onReleased(v);
                listener.onPressEnd(v);
                return true;
            default:
                // Other actions are not consumed.
                return false;
        }
    }
}
