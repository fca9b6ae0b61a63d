package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.solrerio.AttributeStyleables;

/**
 * Stroked circle whose radius, colour and alpha depend on type 0 to 3.
 */
public class ProximityCircleView extends View {

    public Paint paint = new Paint();

    public float strokeWidth;
    public int normalColor;
    public int activeColor;
    public int color;
    public int alpha;

    public int centerX;
    public int centerY;
    public float radius;
    public int type;
    public int viewSize;

    public ProximityCircleView(Context context) {
        super(context);
        paint.setAntiAlias(true);
        // strokeWidth and color are still zero here; the real stroke is set after attributes are
        // read.
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setAlpha(51);
        setType(0);
    }

    /**
     * Types 0 and 1 use the full radius, half the width minus 20 px; type 2 uses three quarters
     * and type 3 half, e.g. width 200 gives 80, 60 and 40.
     */
    private void setRadius(int aType) {
        switch (aType) {
            case 0:
                radius = (viewSize/2) - 20;
                break;
            case 1:
                radius = (viewSize/2) - 20;
                break;
            case 2:
                radius = (((float)(viewSize/2) - 20) * 3)/4;
                break;
            case 3:
                radius = (((float)(viewSize/2) - 20) * 2)/4;
                break;
            default:
                radius = (viewSize/2) - 20;
                break;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Radius depends on width only, so setType is re-run whenever the size changes.
        viewSize = w;
        centerX = w / 2;
        centerY = h / 2;
        setType(type);
    }

    /**
     * Type 0 and unknown values are faint at alpha 51 in normalColor; others are opaque in
     * activeColor.
     */
    public void setType(int aType) {
        switch (aType) {
            case 0:
                type = 0;
                alpha = 51;
                color = normalColor;
                setRadius(aType);
                break;
            case 1:
                type = 1;
                alpha = 255;
                color = activeColor;
                setRadius(aType);
                break;
            case 2:
                type = 2;
                alpha = 255;
                color = activeColor;
                setRadius(aType);
                break;
            case 3:
                type = 3;
                alpha = 255;
                color = activeColor;
                setRadius(aType);
                break;
            default:
                type = 0;
                alpha = 51;
                color = normalColor;
                setRadius(aType);
                break;
        }
        // Colour is set before alpha, because setColor also overwrites alpha with the colour's own.
        this.paint.setColor(this.color);
        this.paint.setAlpha(this.alpha);
        invalidate();
    }

    public ProximityCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setAlpha(51);

        // Attributes are read in XML order, so a type set before the colours picks up a colour
        // that is still 0.
        TypedArray a = getContext().obtainStyledAttributes(attrs, AttributeStyleables.ProximityCircleView);
        int count = a.getIndexCount();
        for(int i = 0; i < count; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    // 150 is the fallback colour int when the attribute cannot be resolved.
                    activeColor = a.getColor(attr, 150);
                    break;
                case 1:
                    normalColor = a.getColor(attr, 150);
                    break;
                case 2:
                    strokeWidth = a.getDimension(attr, 1f);
                    break;
                case 3:
                    setType(a.getInteger(attr, 0));
                    break;
                default:
                    break;
            }
        }
        paint.setStrokeWidth(strokeWidth);
    }

    public ProximityCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setAlpha(51);

        TypedArray a = getContext().obtainStyledAttributes(attrs, AttributeStyleables.ProximityCircleView);
        int count = a.getIndexCount();
        for(int i = 0; i < count; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    activeColor = a.getColor(attr, 150);
                    break;
                case 1:
                    normalColor = a.getColor(attr, 150);
                    break;
                case 2:
                    strokeWidth = a.getDimension(attr, 1f);
                    break;
                case 3:
                    setType(a.getInteger(attr, 0));
                    break;
                default:
                    break;
            }
        }
        paint.setStrokeWidth(strokeWidth);
    }

}
