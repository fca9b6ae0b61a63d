/*
 * A custom view that draws the 26 letters evenly down its height and turns touch positions into
 * letters. Each letter gets a cell one twenty-sixth of the height tall. onDraw places each letter
 * in its cell, and onTouchEvent maps the touch's y to a cell index clamped to 0..25, calling the
 * listener only when the index changes. lastIndex carries that state between events and is reset
 * on release or cancel.
 */
package com.portfolio.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A column of the letters A to Z beside a list; touching or dragging over a letter reports it, so
 * the list can jump to the first entry starting with it.
 */
public class LetterFastScroller extends View {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /** Hears which letter is touched. */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(char letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    /**
     * -1 means no letter has been reported in the current gesture, so the first touch always
     * reports one.
     */
    private int lastIndex = -1;

    public LetterFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 11sp converted to pixels for this display.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width asks for twice the text size, and the height takes whatever the parent allows.
        int width = (int) (paint.getTextSize() * 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            // The baseline is the cell's centre plus a third of the text size, which roughly
            // centres each letter in its cell. Example: a height of 520 gives cells of 20, so A is
            // drawn at y 10 plus a third of the text size.
            canvas.drawText(String.valueOf(LETTERS.charAt(i)), getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Reset so that touching the same letter again in a new gesture reports it again.
            lastIndex = -1;
            return true;
        }
        // Example: with a height of 520, a touch at y 130 gives 130/520*26 = 6.5, truncated to 6,
        // which is G. Dragging above the top or below the bottom clamps to A or Z.
        int index = Math.max(0, Math.min(LETTERS.length() - 1, (int) (event.getY() / getHeight() * LETTERS.length())));
        // Each letter is reported once while the finger stays on it.
        if (index != lastIndex) {
            lastIndex = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS.charAt(index));
            }
        }
        // Consuming every event keeps the gesture's move events arriving here.
        return true;
    }
}
