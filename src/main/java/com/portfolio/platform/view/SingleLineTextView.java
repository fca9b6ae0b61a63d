package com.portfolio.platform.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.solrerio.AttributeStyleables;
import com.solrerio.ResourceHelper;
import com.portfolio.platform.PortfolioApp;

/**
 * TextView that picks the largest text size between minTextSize and maxTextSize at which its text
 * fits the padded content area. It can also stroke a line under each text line.
 */
public class SingleLineTextView extends TextView {
    public final RectF textBounds;
    public TextPaint originTextPadding;
    public float maxTextSize;
    public float minTextSize;
    public int availableWidth;
    public float lineSpacingMultiplier;
    public float lineSpacingExtra;
    public int lineLimit;
    public final SizeTester sizeTester;
    public boolean initialized;
    public int underlineColor;
    public Rect lineBoundsRect;
    public Paint underlinePaint;
    public float underlineOffset;

    public SingleLineTextView(Context context) {
        this(context, null, android.R.attr.textViewStyle);
        initFromAttributes(null);
        setMaxLines(1);
    }

    public SingleLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
        initFromAttributes(attrs);
        setMaxLines(1);
    }

    public SingleLineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textBounds = new RectF();
        lineSpacingMultiplier = 1.0f;
        lineSpacingExtra = 0.0f;
        // Keeps refitText idle until the end of this constructor. TextView's constructor and the
        // setMaxLines and setText calls below reach it before sizeTester and the paint copy exist.
        initialized = false;
        initFromAttributes(attrs);
        setMaxLines(1);
        // 0sp converts to 0px, so by default the search may shrink the text all the way to size 0.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 0.0f, getResources().getDisplayMetrics());
        // The styled text size becomes the upper bound. Later setTextSize calls change only this
        // bound, never the shown size directly.
        maxTextSize = getTextSize();
        // Sizes are tried on this copy, so the view's own paint is never touched while searching.
        originTextPadding = new TextPaint(getPaint());
        // lineLimit -1 means no line limit; testSize then skips the line-count check.
        if (lineLimit == 0) {
            lineLimit = -1;
        }
        // Returns -1 when the text at suggestedSize fits inside availableSpace and 1 when it does
        // not. It never returns 0.
        sizeTester = new SizeTester() {
            public final RectF textBounds = new RectF();

            @TargetApi(16)
            @Override
            public int testSize(int suggestedSize, RectF availableSpace) {
                getTextPaint(SingleLineTextView.this).setTextSize(suggestedSize);
                String text;
                // Measures the transformed text, such as all caps, since that is what gets drawn.
                if (getTransformationMethod() != null) {
                    text = getTransformationMethod().getTransformation(getText(), SingleLineTextView.this).toString();
                } else {
                    text = getText().toString();
                }
                boolean singleline = getMaxLines() == 1;
                // A single line is one font spacing tall and as wide as its advance, with no
                // wrapping.
                if (singleline) {
                    textBounds.bottom = getTextPaint(SingleLineTextView.this).getFontSpacing();
                    textBounds.right = getTextPaint(SingleLineTextView.this).measureText(text);
                } else {
                    StaticLayout layout = new StaticLayout(text, getTextPaint(SingleLineTextView.this), getAvailableWidth(SingleLineTextView.this), Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(SingleLineTextView.this), getLineSpacingExtra(SingleLineTextView.this), true);
                    // More lines than allowed counts as too large, whatever the bounds.
                    if (getMaxLines() != -1 && layout.getLineCount() > getMaxLines()) {
                        return 1;
                    }
                    textBounds.bottom = layout.getHeight();
                    int maxWidth = -1;
                    for (int i = 0; i < layout.getLineCount(); i++) {
                        if (maxWidth < layout.getLineRight(i) - layout.getLineLeft(i)) {
                            maxWidth = ((int) layout.getLineRight(i)) - ((int) layout.getLineLeft(i));
                        }
                    }
                    textBounds.right = maxWidth;
                }
                // Both rectangles start at the origin, so contains compares width and height only.
                textBounds.offsetTo(0.0f, 0.0f);
                return availableSpace.contains(textBounds) ? -1 : 1;
            }
        };
        // Reads the styleable shared with UnderlinedTextView. Index 0 is the colour and index 3
        // the stroke width, which defaults to 1dp in pixels.
        float density = context.getResources().getDisplayMetrics().density;
        final TypedArray a = context.obtainStyledAttributes(
                attrs, AttributeStyleables.UnderlinedTextView, defStyle, 0);

        // Get the underline color
        underlineColor = a.getColor(0, 0x00000000);
        float underlineStrokeOffset = a.getDimension(3, density);
        a.recycle();
        lineBoundsRect = new Rect();
        underlinePaint = new Paint();
        underlinePaint.setStyle(Paint.Style.STROKE);
        underlinePaint.setColor(underlineColor);
        underlinePaint.setStrokeWidth(underlineStrokeOffset);
        // The same value serves as stroke width and as the gap between baseline and line.
        underlineOffset = underlineStrokeOffset;
        initialized = true;
    }

    public static TextPaint getTextPaint(SingleLineTextView stv) {
        return stv.originTextPadding;
    }

    public static int getAvailableWidth(SingleLineTextView stv) {
        return stv.availableWidth;
    }

    public static float getLineSpacingMultiplier(SingleLineTextView stv) {
        return stv.lineSpacingMultiplier;
    }

    public static float getLineSpacingExtra(SingleLineTextView stv) {
        return stv.lineSpacingExtra;
    }

    /**
     * Reloads android:text through ResourceHelper when it is a string resource. Literal text or
     * null attrs keep the text TextView already set, and empty text is never set.
     */
    public final void initFromAttributes(AttributeSet attrs) {
        CharSequence text = getText();
        getHint();
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint}, 0, 0);
            int textId = a.getResourceId(0, -1);
            if (textId != -1) {
                text = loadString(textId);
            }
            a.recycle();
        }
        if (!TextUtils.isEmpty(text)) {
            setText(text);
        }
    }

    public final String loadString(int id) {
        return ResourceHelper.getString(PortfolioApp.getInstance(), id);
    }

    /**
     * The content area is the measured size minus compound paddings: width 300 with 16px padding
     * on each side gives 268. Nothing happens before the first measure, while the width is 0 or
     * less.
     */
    public final void refitText() {
        if (initialized) {
            int targetTextSize = (int) minTextSize;
            int vertAvailableSpace = (getMeasuredHeight() - getCompoundPaddingBottom()) - getCompoundPaddingTop();
            this.availableWidth = ((getMeasuredWidth() - getCompoundPaddingLeft()) - getCompoundPaddingRight());
            if (this.availableWidth > 0) {
                int horizAvailableSpace = this.availableWidth;
                // A fresh copy picks up typeface and all-caps changes made since the last fit.
                originTextPadding = new TextPaint(getPaint());
                textBounds.right = (float) horizAvailableSpace;
                textBounds.bottom = (float) vertAvailableSpace;
                applyTextSize(targetTextSize);
            }
        }
    }

    public final void applyTextSize(int targetTextSize) {
        // Calls super so the override below does not overwrite maxTextSize with the fitted size.
        // Both bounds are already pixels.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) binarySearchTextSize(targetTextSize, (int) maxTextSize, sizeTester, textBounds));
    }

    /**
     * Searches sizes from start to end - 1; end itself is never tried.
     */
    public final int binarySearchTextSize(int start, int end, SizeTester sizeTester, RectF availableSpace) {
        int lastPossible = start;
        end--;
        while (start <= end) {
            // The unsigned shift gives the right midpoint even if start + end overflows int.
            int testSize = (start + end) >>> 1;
            int comparison = sizeTester.testSize(testSize, availableSpace);
            if (comparison < 0) {
                int start2 = testSize + 1;
                lastPossible = start;
                start = start2;
            } else if (comparison <= 0) {
                return testSize;
            } else {
                end = testSize - 1;
                lastPossible = end;
            }
        }
        return lastPossible;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        refitText();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits only on a real size change.
        if (w != oldw || h != oldh) {
            refitText();
        }
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        // lineLimit mirrors the TextView setting because getMaxLines returns it; -1 means no
        // limit.
        if (singleLine) {
            this.lineLimit = 1;
        } else {
            this.lineLimit = -1;
        }
        refitText();
    }

    @Override
    public void setSingleLine() {
        super.setSingleLine();
        this.lineLimit = 1;
        refitText();
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        this.lineLimit = lines;
        refitText();
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        this.lineLimit = maxlines;
        refitText();
    }

    @Override
    public void setTextSize(float size) {
        // The value is in scaled pixels and becomes the upper bound. The shown size
        // comes from refitText.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        Context c = getContext();
        Resources r = Resources.getSystem();
        if (c != null) {
            r = c.getResources();
        }
        // Converts to pixels, so 20sp at a scaled density of 2 becomes 40px. System metrics are
        // used when there is no context.
        this.maxTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        refitText();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        // Kept for the StaticLayout in testSize; this does not refit.
        this.lineSpacingMultiplier = mult;
        this.lineSpacingExtra = add;
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        refitText();
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        super.setAllCaps(allCaps);
        refitText();
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        refitText();
    }

    @Override
    public int getMaxLines() {
        // Returns lineLimit, which testSize uses to choose between single-line and wrapped
        // measuring.
        return this.lineLimit;
    }

    public void setUnderLineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        underlinePaint.setColor(this.underlineColor);
        invalidate();
    }

    public int getUnderLineColor() {
        return underlinePaint.getColor();
    }

    public float getUnderlineWidth() {
        return underlinePaint.getStrokeWidth();
    }

    public void setUnderlineWidth(float underlineStrokeWidth) {
        underlinePaint.setStrokeWidth(underlineStrokeWidth);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The field comes from the layout attributes or setUnderLineColor, so nothing is drawn
        // until a non-zero colour is given.
        if (underlineColor != 0) {
            int lineCount = getLineCount();
            Layout layout = getLayout();
            for (int i = 0; i < lineCount; ++i) {
                // getLineBounds returns the baseline of line i.
                int lineBottomWithDescent = getLineBounds(i, lineBoundsRect);
                int lineStart = layout.getLineStart(i);
                int lineEnd = layout.getLineEnd(i);
                float width = layout.getPrimaryHorizontal(lineStart);
                // Adds the width of the line's first character past the start of its last
                // character to estimate where the line ends.
                float abscissaEnd = layout.getPrimaryHorizontal(lineStart + 1) - width;
                float dstStop = layout.getPrimaryHorizontal(lineEnd - 1) + abscissaEnd;
                canvas.drawLine(width, lineBottomWithDescent + underlineOffset, dstStop, lineBottomWithDescent + underlineOffset, underlinePaint);
            }
        }
        // Runs after the underlines so text is drawn over them.
        super.onDraw(canvas);
    }

    /**
     * Negative means the size fits, positive means too large, and zero ends the search at that
     * size.
     */
    public interface SizeTester {
        int testSize(int i, RectF rectF);
    }
}
