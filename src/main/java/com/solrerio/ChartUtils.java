/*
 * Static chart helpers: dp conversion, a label packer, horizontal hit tests and text measurement.
 * The packer works left to right and shifts or drops labels so they stay inside the chart without
 * overlapping. layoutLabels is the main user of dpToPx and of the layout state that ChartLabel
 * carries.
 */
package com.solrerio;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.List;

public class ChartUtils {
    /**
     * Uses the system display density. For example, 10 dp at density 2.0 gives 20 px.
     */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Centres each not yet positioned label over its bounds, shifting it right so it
     * does not overlap the previous label; labels that do not fit are marked unpositioned.
     */
    public static void layoutLabels(List<? extends ChartLabel> labels, float chartLeft, float chartRight, Paint textPaint) {
        // The gap, 10 dp, kept from both chart edges and between neighbouring labels.
        float minTextOffset = dpToPx(10f);

        // Labels are handled in list order. Each placed label raises chartLeft, so later labels
        // can only sit to its right.
        for (ChartLabel chartLabel : labels) {
            // A label that is already positioned keeps its place and does not move chartLeft
            // forward, so a later label may overlap it.
            if (chartLabel.isPositioned())
                continue;

            Rect textBounds = new Rect();
            RectF graphBounds = chartLabel.getBounds();
            // getText() must not be null; the bounds are measured with the paint's current text
            // size.
            textPaint.getTextBounds(chartLabel.getText(), 0, chartLabel.getText().length(), textBounds);
            chartLabel.setTextBounds(textBounds);
            // width() is an int, so width / 2 truncates, e.g. 41 gives 20.
            float textX = graphBounds.centerX() - textBounds.width() / 2;

            // This test uses the centred position before any left shift. Labels ending within the
            // gap of chartRight are skipped.
            if (textX + textBounds.width() > chartRight - minTextOffset) {
                chartLabel.setPositioned(false);
                continue;
            }

            // A label too close to the left limit is moved right. It is kept only if it still
            // starts left of its own bounds.
            if (textX - minTextOffset < chartLeft) {
                // Example at density 2: the gap is 20 px. With chartLeft 0 and a centred start of
                // 10, 10 - 20 < 0, so the label moves to 20. It is kept only if 20 is still left
                // of graphBounds.left.
                textX = chartLeft + minTextOffset;

                if (textX < graphBounds.left) {
                    chartLabel.setTextX((int) textX);
                    chartLabel.setPositioned(true);
                    // No gap is added here; the next label's left check adds it.
                    chartLeft = textX + textBounds.width();
                    continue;
                } else {
                    chartLabel.setPositioned(false);
                    continue;
                }
            }

            chartLabel.setPositioned(true);
            // Example: centre 100 and width 41 give textX 80 and a new chartLeft of 120, so the
            // next label must start at 120 plus the gap or later.
            chartLabel.setTextX((int) textX);
            // The next label must start past this label's right edge plus the gap.
            chartLeft = graphBounds.centerX() + textBounds.width() / 2;
        }

    }

    /**
     * y is ignored; only x is tested, and both edges are excluded.
     */
    public static boolean isWithinBounds(RectF bounds, float x, float y) {
        return x > bounds.left && x < bounds.right;
    }

    /**
     * Same as dpToPx.
     */
    public static float dp(float dp) {
        return dpToPx(dp);
    }

    /**
     * x strictly between the left and right edges.
     */
    public static boolean containsX(RectF bounds, float x) {
        return isWithinBounds(bounds, x, 0.0f);
    }

    /**
     * With inclusive, the edges count as inside.
     */
    public static boolean containsX(RectF bounds, float x, boolean inclusive) {
        // Example: with bounds 0 to 10, x = 10 counts as inside only when inclusive is true.
        return inclusive ? x >= bounds.left && x <= bounds.right : containsX(bounds, x);
    }

    public static float getTextWidth(Paint paint, String text) {
        // Returns the advance width, which can differ from the tight bounds width that
        // layoutLabels measures.
        return paint.measureText(text);
    }

    /**
     * The height of the text's bounds; with no text, the height of the paint's font (descent minus
     * ascent).
     */
    public static float getTextHeight(Paint paint, String text) {
        if (text == null) {
            Paint.FontMetrics metrics = paint.getFontMetrics();
            return metrics.descent - metrics.ascent;
        }
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // These are the tight bounds of the actual glyphs, so text without descenders measures
        // shorter than the font height returned for null.
        return bounds.height();
    }
}
