package com.portfolio.platform.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.solrerio.AttributeStyleables;

/**
 * Shrinks text to fit its measured bounds, searching sizes below the requested size, and can
 * underline each line.
 */
public class AutoResizeTextView extends FlexibleTextView {

    /**
     * A negative result means the text fits, a positive one means it is too big, and zero means an
     * exact fit.
     */
    public interface SizeTester {
        int testSize(int textSize, RectF rect);
    }

    public final SizeTester sizeTester;

    public final RectF availableArea = new RectF();

    public TextPaint workingPaint;

    public float currentTextSize;
    public float minTextSize;

    public int maxLinesLimit;

    public float lineSpacingMult = 1.0f;
    public float lineSpacingExtra = 0.0f;

    public int availableWidth;
    public boolean initialized = false;

    public int underlineColor;
    public float underlineStrokeWidth;
    public Paint underlinePaint;
    public Rect textBounds;

    public AutoResizeTextView(Context context) {
        this(context, null, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 0, getResources().getDisplayMetrics());
        currentTextSize = getTextSize();
        workingPaint = new TextPaint(getPaint());
        // 0 means no line limit was set, which is then treated as -1, unlimited.
        if (maxLinesLimit == 0) {
            maxLinesLimit = -1;
        }

        sizeTester = new SizeTester() {

            public final RectF bounds = new RectF();

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public int testSize(int suggestedSize, RectF availableSpace) {
                workingPaint.setTextSize(suggestedSize);
                int maxLineWidth;

                final TransformationMethod method = getTransformationMethod();

                String text;
                if (method != null) {
                    text = method.getTransformation(getText(), AutoResizeTextView.this).toString();
                } else {
                    text = getText().toString();
                }

                // Single-line text is measured unwrapped, at its full width.
                boolean singleline = getMaxLines() == 1;
                if (singleline) {
                    bounds.bottom = workingPaint.getFontSpacing();
                    bounds.right = workingPaint.measureText(text);
                } else {
                    final StaticLayout layout = new StaticLayout(text, workingPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMult, lineSpacingExtra, true);

                    // Needing more lines than allowed counts as too big.
                    if (getMaxLines() != -1 && layout.getLineCount() > getMaxLines()) {
                        return 1;
                    }

                    bounds.bottom = layout.getHeight();

                    maxLineWidth = -1;
                    for (int i = 0, count = layout.getLineCount(); i < count; i++) {
                        final int end = (int) layout.getLineRight(i) - (int) layout.getLineLeft(i);
                        if (maxLineWidth < end) {
                            maxLineWidth = end;
                        }
                    }
                    bounds.right = maxLineWidth;
                }

                // Moved to the origin so contains() compares size only.
                bounds.offsetTo(0, 0);
                if (availableSpace.contains(bounds)) {
                    return -1;
                }
                return 1;
            }
        };

        float metrics = context.getResources().getDisplayMetrics().density;
        final TypedArray a = context.obtainStyledAttributes(attrs, AttributeStyleables.UnderlinedTextView, defStyle, 0);
        int underlineDefaultColor = a.getColor(0, Color.TRANSPARENT);
        underlineStrokeWidth = a.getDimension(3, metrics);
        a.recycle();

        textBounds = new Rect();

        underlinePaint = new Paint();
        underlinePaint.setStyle(Paint.Style.STROKE);
        underlinePaint.setColor(underlineDefaultColor);
        underlinePaint.setStrokeWidth(underlineStrokeWidth);
        initialized = true;
    }

    public int getUnderLineColor() {
        return underlinePaint.getColor();
    }

    public void setUnderLineColor(int color) {
        underlineColor = color;
        underlinePaint.setColor(underlineColor);
        invalidate();
    }

    public float getUnderlineWidth() {
        return underlinePaint.getStrokeWidth();
    }

    public void setUnderlineWidth(float underlineWidth) {
        underlinePaint.setStrokeWidth(underlineWidth);
        invalidate();
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        resizeText();
    }

    @Override
    public int getMaxLines() {
        return maxLinesLimit;
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        this.maxLinesLimit = maxlines;
        resizeText();
    }

    public final void resizeText() {
        // The super constructor can call the overridden setters before sizeTester and the paints
        // exist. This flag keeps those calls from resizing.
        if (!initialized) {
            return;
        }

        final int height = getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();

        availableWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Before layout the width is 0. onSizeChanged runs this again once there is a size.
        if (availableWidth <= 0) return;

        // A fresh copy picks up typeface and caps changes made since the last resize.
        workingPaint = new TextPaint(getPaint());
        availableArea.right = availableWidth;
        availableArea.bottom = height;

        applyTextSize((int) minTextSize);
    }

    public final void applyTextSize(final int minSize) {
        // currentTextSize is the upper bound and minSize the lower.
        int targetTextSizePixels = binarySearchSize(minSize, (int) currentTextSize, sizeTester, availableArea);
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSizePixels);
    }

    /**
     * Searches start to end - 1 and returns at once when the tester gives zero. >>> 1 keeps the
     * midpoint non-negative even if the sum overflows int.
     */
    public final int binarySearchSize(final int start, final int end, final SizeTester sizeTester, final RectF availableSpace) {
        int result = start;
        int lest = start;
        int right = end - 1;
        int current;
        int testResult;

        while (lest <= right) {
            current = (lest + right) >>> 1; // current is the pivot
            testResult = sizeTester.testSize(current, availableSpace);
            if (testResult < 0) { //target size is bigger than current
                result = lest;
                lest = current + 1;
            } else if (testResult > 0) { // target size is under current
                right = current - 1;
                result = right;
            } else {
                return current;
            }
        }
        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Only a colour set through setUnderLineColor turns underlining on. The attribute colour
        // alone only tints the paint.
        if (underlineColor != 0) {
            final int count = getLineCount();
            final Layout layout = getLayout();
            for (int i = 0; i < count; i++) {
                final int baseline = getLineBounds(i, textBounds);
                int lineStart = layout.getLineStart(i);
                int lineEnd = layout.getLineEnd(i);
                float startXPos = layout.getPrimaryHorizontal(lineStart);
                // getPrimaryHorizontal gives a leading edge, so one character width is added to
                // reach the end of the last character.
                float widthOfOneChar = layout.getPrimaryHorizontal(lineStart + 1) - startXPos;
                float endEdgeXPos = layout.getPrimaryHorizontal(lineEnd - 1) + widthOfOneChar;
                // The line is drawn one stroke width below the baseline.
                canvas.drawLine(startXPos, baseline + underlineStrokeWidth, endEdgeXPos, baseline + underlineStrokeWidth, underlinePaint);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            resizeText();
        }
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        resizeText();
    }

    @Override
    public void setTypeface(final Typeface tf) {
        super.setTypeface(tf);
        resizeText();
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        super.setAllCaps(allCaps);
        resizeText();
    }

    @Override
    public void setTextSize(float size) {
        // Taken as scaled pixels and resolved to pixels by the two-argument setter.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        Context c = getContext();
        Resources r;

        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }

        // Resolved to pixels here, where it becomes the new upper bound for the size search.
        currentTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        resizeText();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // The layout in the size tester uses these values. No resize happens here.
        super.setLineSpacing(add, mult);
        lineSpacingMult = mult;
        lineSpacingExtra = add;
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        maxLinesLimit = lines;
        resizeText();
    }

    @Override
    public void setSingleLine() {
        super.setSingleLine();
        maxLinesLimit = 1;
        resizeText();
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        if (singleLine) {
            maxLinesLimit = 1;
        } else {
            maxLinesLimit = -1;
        }
        resizeText();
    }
}
