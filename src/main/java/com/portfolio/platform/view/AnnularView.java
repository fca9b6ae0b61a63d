package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.solrerio.AttributeStyleables;
import com.solrerio.ChartUtils;
import android.support.v4.view.GestureDetectorCompat;

/**
 * Draws a ring of equal arcs, one per colour string, with an indicator pointing at currentArc. A
 * tap selects the arc under it.
 */
public class AnnularView extends View implements GestureDetector.OnGestureListener {

    public OnArcSelectedListener touchListener;

    /**
     * Listener notified when an arc of this view is tapped.
     */
    public interface OnArcSelectedListener {
        /**
         * Called with the arc that was tapped.
         *
         * @param arc position
         */
        void onArcSelected(int arc);
    }

    public GestureDetectorCompat gestureHelper;
    public String[] colorArray;
    public Paint strokePaint;
    public Paint fillPaint;
    public int currentArc = 0;
    public int strokeWidth;
    public int fillColor;

    public AnnularView(Context context) {
        super(context);
        initPaints();
    }

    public AnnularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, AttributeStyleables.AnnularView);

        // With no array resource, colorArray stays null and onDraw draws nothing until
        // setColorArray is called.
        int colorArrayId = typedArray.getResourceId(0, 0);
        if (colorArrayId != 0) {
            colorArray = getResources().getStringArray(colorArrayId);
        }
        strokeWidth =
                (int) typedArray.getDimension(2, ChartUtils.dpToPx(15f));

        fillColor = typedArray.getColor(1, Color.GRAY);

        typedArray.recycle();
        initPaints();
    }

    /**
     * Attributes are not read here, so strokeWidth and fillColor stay 0.
     */
    public AnnularView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Must run after strokeWidth and fillColor are set, since it copies them into the paints.
     */
    public final void initPaints() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeWidth(strokeWidth);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColor);
        gestureHelper = new GestureDetectorCompat(getContext(), this);
    }

    public final int arcIndexAt(float angle) {
        // Integer division, so 7 colours give 51 degrees each.
        float singleArcAngle = 360 / colorArray.length;
        // Angles in (-90, 0] map to the last arcs, counted back from the end.
        if (-90 < angle && angle <= 0) {
            for (int i = 0; i < colorArray.length - 1; i++) {
                if (i * singleArcAngle < Math.abs(angle) && Math.abs(angle) < (i + 1) * singleArcAngle) {
                    return colorArray.length - (i + 1);
                }
            }
        }
        // Any angle exactly on a boundary gives 0.
        for (int i = 0; i < colorArray.length; i++) {
            if (i * singleArcAngle < angle && angle < (i + 1) * singleArcAngle) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 0 is straight up and the angle grows clockwise, because screen y points down. The range is
     * (-90, 270].
     */
    public final float angleOf(float x, float y) {
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        float degrees = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
        return degrees + 90;
    }

    public final void drawRing(int centerX, int centerY, int radius, Canvas canvas) {

        // draw grey circle
        strokePaint.setColor(Color.GRAY);
        // The oval is inset by the stroke width so the stroke stays inside the view.
        RectF oval = new RectF(centerX - radius + strokeWidth,
                centerY - radius + strokeWidth,
                centerX + radius - strokeWidth,
                centerY + radius - strokeWidth);
        canvas.drawArc(oval, 0, 360, false, strokePaint);

        // draw colored circles
        int circleCount = colorArray.length;
        int singleArcAngle = 360 / circleCount;
        for (int i = 0; i < circleCount; i++) {
            strokePaint.setColor(Color.parseColor(colorArray[i]));
            // Canvas angle 0 is at three o'clock. Arc 0 starts a quarter turn before it.
            canvas.drawArc(oval, i * singleArcAngle - 90, singleArcAngle, false, strokePaint);
        }
    }

    public final void drawIndicator(int centerX, int centerY, int radius, Canvas canvas) {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(0);
        canvas.drawCircle(centerX, centerY, radius / 20, fillPaint);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(10);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.save();
        // Points at the middle of the drawn arc. For example, with 4 colours, arc 1 spans 0 to 90
        // and the indicator rotates 45.
        float degrees = (currentArc + 0.5f) * 360 / colorArray.length - 90;
        canvas.rotate(degrees, centerX, centerY);
        canvas.drawLine(centerX, centerY, centerX + radius / 2.2f, centerY, fillPaint);
        canvas.restore();
    }

    public void setColorArray(String[] colorArray) {
        this.colorArray = colorArray;
        invalidate();
    }

    public void setOnTouchListener(OnArcSelectedListener listener) {
        this.touchListener = listener;
    }

    public int getCurrentArc() {
        return currentArc;
    }

    public void setCurrentArc(int currentArc) {
        this.currentArc = currentArc;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (colorArray == null || colorArray.length == 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int centerX = width / 2;
        int centerY = height / 2;
        int radius = Math.min(centerX, centerY);
        drawRing(centerX, centerY, radius, canvas);
        drawIndicator(centerX, centerY, radius, canvas);
    }

    public final int measureSize(int measureSpec) {

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = 0;
        if (specMode == MeasureSpec.UNSPECIFIED) {
            // 160 px when the parent sets no limit.
            result = 160;
        } else {
            result = specSize;
        }
        return result;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);
        // The view is kept square on the smaller side.
        int result = Math.min(width, height);
        setMeasuredDimension(result, result);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        return gestureHelper.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true keeps later events coming, so onSingleTapUp can fire.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        float angle = angleOf(event.getX(), event.getY());
        currentArc = arcIndexAt(angle);
        if (touchListener != null) {
            touchListener.onArcSelected(currentArc);
        }
        invalidate();
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
