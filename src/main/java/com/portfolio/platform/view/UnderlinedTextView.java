package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.solrerio.AttributeStyleables;

/**
 * Text view that underlines each text line across its full width, or draws one line of fixed width
 * centered under the last line.
 */
public class UnderlinedTextView extends FlexibleTextView {
    public float underlineWidth;
    public float underlineOffset;
    public Paint underlinePaint;
    public Rect textBounds;

    public UnderlinedTextView(Context context) {
        this(context, null);
    }

    public UnderlinedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderlinedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUnderline(context, attrs, defStyle);
    }

    public final void initUnderline(Context context, AttributeSet attrs, int defStyle) {
        float density = context.getResources().getDisplayMetrics().density;
        final TypedArray a = context.obtainStyledAttributes(
                attrs, AttributeStyleables.UnderlinedTextView, defStyle, 0);

        // Get the underline color
        int underlineColor = a.getColor(0, 0xFFFF0000);
        // Index 3 is the underline width; the -1 default selects full line width.
        underlineWidth = a.getDimension(3, -1);
        // Stroke width defaults to 2dp, e.g. 6px at density 3. The offset below the baseline
        // defaults to the same value.
        float underlineStrokeOffset = a.getDimension(2, density * 2);
        underlineOffset = a.getDimension(1, underlineStrokeOffset);
        a.recycle();

        // Initialize bounds
        textBounds = new Rect();

        // initialize underline paint
        underlinePaint = new Paint();
        underlinePaint.setStyle(Paint.Style.STROKE);
        underlinePaint.setColor(underlineColor);
        underlinePaint.setStrokeWidth(underlineStrokeOffset);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int numberLines = getLineCount();
        CharSequence text = getText();
        Rect boundsHorizontal = new Rect();
        TextPaint textPaint =  getPaint();
        textPaint
                .getTextBounds(text.toString(), 0, text.length(), boundsHorizontal);

        // getLineBounds returns each line's baseline, and the line spans that line's left and
        // right bounds.
        if (underlineWidth == -1) {
            // Draw a full-width line underneath each line
            for (int i = 0; i < numberLines; i++) {
                // Get the bounds of the line
                int baseline = getLineBounds(i, textBounds);
                // Calculate starting X coordinate
                float startX = textBounds.left;
                // Calculate stopping X coordinate
                float stopX = textBounds.right;

                float startY = baseline + underlineOffset;
                float stopY = baseline + underlineOffset;

                // Draw the underline
                canvas.drawLine(
                        startX,
                        startY,
                        stopX,
                        stopY,
                        underlinePaint
                );
            }
        } else {
            // Draw a line of the given width, centered underneath the last line
            // Get the bounds of the line
            int baseline = getLineBounds(getLineCount() - 1, textBounds);
            // Half the spare width goes on each side: a 300px line and a 100px underline give 100,
            // so the stroke covers the middle third. An underline wider than the line makes offset
            // negative and extends past both sides.
            float offset = (textBounds.width() - underlineWidth) / 2;
            float startX = textBounds.left + offset;
            float stopX = textBounds.right - offset;

            float startY = baseline + underlineOffset;
            float stopY = baseline + underlineOffset;

            // Draw the underline
            canvas.drawLine(
                    startX,
                    startY,
                    stopX,
                    stopY,
                    underlinePaint
            );
        }
        // Runs after the underline so text is drawn over it.
        super.onDraw(canvas);
    }
}
