package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.emporioarmani.connected.R;
import com.solrerio.AttributeStyleables;
import com.solrerio.ChartUtils;
import com.solrerio.TouchEventHelper;
import android.support.v4.view.GestureDetectorCompat;

/**
 * Draws a 12-position clock face in one of five styles chosen by clockStyle, and reports the hour
 * a single tap points at. Geometry comes from pixel sizes read in the attribute constructor. The
 * one- and three-argument constructors leave those sizes at zero.
 */
public class CustomClockView extends View implements View.OnClickListener, TouchEventHelper.TouchEventListener, GestureDetector.OnGestureListener {

    /**
     * Called from the UI thread after a tap; the value is the same one just stored in currentHour
     * (1..12, or 0 for an unmapped angle).
     */
    public interface OnHourSelectedListener {
        void onHourSelected(int hour);
    }

    /**
     * Side in pixels used when the parent gives an UNSPECIFIED measure spec, such as inside a
     * scroll container.
     */
    private static final int DEFAULT_SIZE = 200;
    public int currentHour;
    public int textSize;
    public int shortTickLength;
    public int longTickLength;
    public int circleStrokeWidth;
    public int circleInset;
    public int normalTickWidth;
    public int hourTickWidth;
    public int faceColor;
    public int textColor;
    public int normalMarkerColor;
    public int hourMarkerColor;
    public int disabledTextColor;
    public int disabledNormalMarkerColor;
    public int disabledHourMarkerColor;
    public String fontAssetPath;
    public boolean useRoundCaps;

    public String hourText;
    public Paint facePaint;
    public Paint textPaint;
    public Paint markerPaint;
    public Rect textBounds;
    public GestureDetectorCompat gestureDetector;
    public OnHourSelectedListener hourSelectedListener;
    /**
     * When false, taps are ignored and disabled colours are used where each style applies them.
     */
    public boolean jobsEnabled;

    /**
     * Selects the drawing routine in onDraw: 0 plain, 1 ring, 2 numbers, 3 ticks, 4 dots. Any
     * other value draws nothing.
     */
    public int clockStyle;

    public CustomClockView(Context context) {
        super(context);
        currentHour = 12;
        useRoundCaps = true;
        jobsEnabled = true;
        initPaints();
    }

    /**
     * Must run after the colour, size and font fields are set, because each Paint copies those
     * values now. Changing a field later has no effect on drawing until this runs again, apart
     * from colours that setEnableJobs or the draw methods re-apply.
     */
    public final void initPaints() {
        setFocusable(true);
        // The same flag is used on all three paints.
        facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        facePaint.setColor(faceColor);
        facePaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With a null or empty asset path the default typeface stays in place, so the font is
        // optional.
        if (!TextUtils.isEmpty(fontAssetPath)) {
            textPaint.setTypeface(Typeface.createFromAsset(getResources().getAssets(), fontAssetPath));
        }
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setStrokeWidth(2.0f);
        textBounds = new Rect();
        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setColor(hourMarkerColor);
        if (useRoundCaps) {
            markerPaint.setStrokeCap(Paint.Cap.ROUND);
        }
        // Created here so that every constructor ends up with a detector; onTouchEvent reads it
        // without a null check.
        gestureDetector = new GestureDetectorCompat(getContext(), this);
    }

    /**
     * Face disc, centred hour label and twelve straight ticks. Each pass draws at the 12 o'clock
     * position and then rotates the canvas 30 degrees, so tick i lands at hour i. Position 0
     * doubles as 12, hence currentHour % 12.
     */
    public final void drawPlainClock(Canvas canvas, int centerX, int centerY, int radius) {
        // The disc is shrunk by the wider tick width so the ticks' outer ends stay outside the
        // filled face.
        canvas.drawCircle(centerX, centerY, radius - Math.max(hourTickWidth, normalTickWidth), facePaint);
        hourText = String.valueOf(currentHour);
        textPaint.getTextBounds(hourText, 0, hourText.length(), textBounds);
        // Text is placed by its measured bounds: half the width left, half the height down, so the
        // digits sit centred on the view's middle.
        canvas.drawText(hourText, centerX - (textBounds.width() / 2), centerY + (textBounds.height() / 2), textPaint);
        for (int i = 0; i < 12; i++) {
            // save/restore wraps only the drawing; the rotate comes after restore, so the
            // rotations accumulate across the loop. Twelve turns of 30 degrees bring the canvas
            // back to 360.
            canvas.save();
            if (currentHour % 12 == i) {
                markerPaint.setStrokeWidth(hourTickWidth);
                if (jobsEnabled) {
                    markerPaint.setColor(hourMarkerColor);
                }
                // Ticks start half a stroke inside the edge so a stroke of that width is not
                // clipped at the view boundary. For example, radius 100 and hourTickWidth 8 give a
                // line from 4 to 4 + longTickLength pixels below the top.
                canvas.drawLine(centerX, (centerY - radius) + (hourTickWidth / 2), centerX, (centerY - radius) + longTickLength + (hourTickWidth / 2), markerPaint);
            } else {
                markerPaint.setStrokeWidth(normalTickWidth);
                if (jobsEnabled) {
                    markerPaint.setColor(normalMarkerColor);
                }
                if (i == 0) {
                    canvas.drawLine(centerX, (centerY - radius) + (normalTickWidth / 2), centerX, (centerY - radius) + shortTickLength + (normalTickWidth / 2), markerPaint);
                } else {
                    canvas.drawLine(centerX, (centerY - radius) + (normalTickWidth / 2), centerX, (centerY - radius) + shortTickLength + (normalTickWidth / 2), markerPaint);
                }
            }
            canvas.restore();
            canvas.rotate(30.0f, centerX, centerY);
        }
    }

    /**
     * Like the plain style, but the unselected 12 o'clock position is a filled triangle pointing
     * inward. This style also switches to the disabled marker colours when jobs are off.
     */
    public final void drawTicksClock(Canvas canvas, int centerX, int centerY, int radius) {
        canvas.drawCircle(centerX, centerY, radius - Math.max(hourTickWidth, normalTickWidth), facePaint);
        hourText = String.valueOf(currentHour);
        textPaint.getTextBounds(hourText, 0, hourText.length(), textBounds);
        canvas.drawText(hourText, centerX - (textBounds.width() / 2), centerY + (textBounds.height() / 2), textPaint);
        for (int i = 0; i < 12; i++) {
            canvas.save();
            if (currentHour % 12 == i) {
                markerPaint.setStrokeWidth(hourTickWidth);
                if (jobsEnabled) {
                    markerPaint.setColor(hourMarkerColor);
                } else {
                    markerPaint.setColor(disabledHourMarkerColor);
                }
                canvas.drawLine(centerX, (centerY - radius) + (hourTickWidth / 2), centerX, (centerY - radius) + longTickLength + (hourTickWidth / 2), markerPaint);
            } else {
                markerPaint.setStrokeWidth(normalTickWidth);
                if (jobsEnabled) {
                    markerPaint.setColor(normalMarkerColor);
                } else {
                    markerPaint.setColor(disabledNormalMarkerColor);
                }
                if (i == 0) {
                    // Triangle corners for shortTickLength 10 and normalTickWidth 4: top at
                    // centerX - 10, right at centerX + 14, both 5 pixels above the inset edge; the
                    // tip is 18 pixels below the edge at centerX + 2.
                    Point top = new Point(centerX - shortTickLength, (centerY - radius) + (normalTickWidth / 2) + (shortTickLength / -2));
                    Point right = new Point(centerX + normalTickWidth + shortTickLength, (centerY - radius) + (normalTickWidth / 2) + (shortTickLength / -2));
                    Point bottom = new Point((normalTickWidth / 2) + centerX, (centerY - radius) + (normalTickWidth / -2) + (shortTickLength * 2));
                    Path path = new Path();
                    // The outline is drawn with markerPaint in its default FILL style, so the
                    // triangle is filled. Each x is shifted left by half the current stroke width.
                    path.setFillType(Path.FillType.EVEN_ODD);
                    path.moveTo(right.x - (markerPaint.getStrokeWidth() / 2.0f), right.y);
                    path.lineTo(right.x - (markerPaint.getStrokeWidth() / 2.0f), right.y);
                    path.lineTo(bottom.x - (markerPaint.getStrokeWidth() / 2.0f), bottom.y);
                    path.lineTo(top.x - (markerPaint.getStrokeWidth() / 2.0f), top.y);
                    path.close();
                    canvas.drawPath(path, markerPaint);
                } else {
                    canvas.drawLine(centerX, (centerY - radius) + (normalTickWidth / 2), centerX, (centerY - radius) + shortTickLength + (normalTickWidth / 2), markerPaint);
                }
            }
            canvas.restore();
            canvas.rotate(30.0f, centerX, centerY);
        }
    }

    /**
     * Same geometry as the ticks style, but marker colours are only changed while jobs are
     * enabled. When disabled, the colour last set by setEnableJobs or by the previous tick carries
     * over.
     */
    public final void drawDotsClock(Canvas canvas, int centerX, int centerY, int radius) {
        canvas.drawCircle(centerX, centerY, radius - Math.max(hourTickWidth, normalTickWidth), facePaint);
        hourText = String.valueOf(currentHour);
        textPaint.getTextBounds(hourText, 0, hourText.length(), textBounds);
        canvas.drawText(hourText, centerX - (textBounds.width() / 2), centerY + (textBounds.height() / 2), textPaint);
        for (int i = 0; i < 12; i++) {
            canvas.save();
            if (currentHour % 12 == i) {
                markerPaint.setStrokeWidth(hourTickWidth);
                if (jobsEnabled) {
                    markerPaint.setColor(hourMarkerColor);
                }
                canvas.drawLine(centerX, (centerY - radius) + (hourTickWidth / 2), centerX, (centerY - radius) + longTickLength + (hourTickWidth / 2), markerPaint);
            } else {
                markerPaint.setStrokeWidth(normalTickWidth);
                if (jobsEnabled) {
                    markerPaint.setColor(normalMarkerColor);
                }
                if (i == 0) {
                    Point top = new Point(centerX - shortTickLength, (centerY - radius) + (normalTickWidth / 2) + (shortTickLength / -2));
                    Point right = new Point(centerX + normalTickWidth + shortTickLength, (centerY - radius) + (normalTickWidth / 2) + (shortTickLength / -2));
                    Point bottom = new Point((normalTickWidth / 2) + centerX, (centerY - radius) + (normalTickWidth / -2) + (shortTickLength * 2));
                    Path path = new Path();
                    path.setFillType(Path.FillType.EVEN_ODD);
                    path.moveTo(right.x - (markerPaint.getStrokeWidth() / 2.0f), right.y);
                    path.lineTo(right.x - (markerPaint.getStrokeWidth() / 2.0f), right.y);
                    path.lineTo(bottom.x - (markerPaint.getStrokeWidth() / 2.0f), bottom.y);
                    path.lineTo(top.x - (markerPaint.getStrokeWidth() / 2.0f), top.y);
                    path.close();
                    canvas.drawPath(path, markerPaint);
                } else {
                    canvas.drawLine(centerX, (centerY - radius) + (normalTickWidth / 2), centerX, (centerY - radius) + shortTickLength + (normalTickWidth / 2), markerPaint);
                }
            }
            canvas.restore();
            canvas.rotate(30.0f, centerX, centerY);
        }
    }

    /**
     * Draws an outlined ring at the full radius, then places ticks and the triangle inside it,
     * moved in by circleInset.
     */
    public final void drawRingClock(Canvas canvas, int centerX, int centerY, int radius) {
        // This changes the shared facePaint to STROKE permanently, so any other style drawn later
        // with this paint also gets an outline instead of a fill.
        facePaint.setStyle(Paint.Style.STROKE);
        facePaint.setAntiAlias(true);
        facePaint.setStrokeWidth(circleStrokeWidth);
        canvas.drawCircle(centerX, centerY, radius, facePaint);
        // Everything after the ring uses the reduced radius, so the ticks sit circleInset pixels
        // inside the ring.
        radius -= circleInset;
        hourText = String.valueOf(currentHour);
        textPaint.getTextBounds(hourText, 0, hourText.length(), textBounds);
        canvas.drawText(hourText, centerX - (textBounds.width() / 2), centerY + (textBounds.height() / 2), textPaint);
        for (int i = 0; i < 12; i++) {
            canvas.save();
            if (currentHour % 12 == i) {
                markerPaint.setStrokeWidth(hourTickWidth);
                if (jobsEnabled) {
                    markerPaint.setColor(hourMarkerColor);
                } else {
                    markerPaint.setColor(disabledHourMarkerColor);
                }
                canvas.drawLine(centerX, (centerY - radius) + (hourTickWidth / 2), centerX, (centerY - radius) + longTickLength + (hourTickWidth / 2), markerPaint);
            } else {
                markerPaint.setStrokeWidth(normalTickWidth);
                if (jobsEnabled) {
                    markerPaint.setColor(normalMarkerColor);
                } else {
                    markerPaint.setColor(disabledNormalMarkerColor);
                }
                if (i == 0) {
                    // A smaller triangle than in the ticks and dots styles: half-length side
                    // offsets and a tip at 1.5 × shortTickLength.
                    Point top = new Point(centerX - (shortTickLength / 2), (centerY - radius) + (normalTickWidth / 2) + (shortTickLength / -2));
                    Point right = new Point((normalTickWidth + centerX) + (shortTickLength / 2), (centerY - radius) + (normalTickWidth / 2) + (shortTickLength / -2));
                    Point bottom = new Point(centerX + (normalTickWidth / 2), (centerY - radius) + (normalTickWidth / -2) + ((shortTickLength * 3) / 2));
                    Path path = new Path();
                    path.setFillType(Path.FillType.EVEN_ODD);
                    path.moveTo(right.x - (markerPaint.getStrokeWidth() / 2.0f), right.y);
                    path.lineTo(right.x - (markerPaint.getStrokeWidth() / 2.0f), right.y);
                    path.lineTo(bottom.x - (markerPaint.getStrokeWidth() / 2.0f), bottom.y);
                    path.lineTo(top.x - (markerPaint.getStrokeWidth() / 2.0f), top.y);
                    path.close();
                    // The 12 o'clock triangle always uses hourMarkerColor, overriding the disabled
                    // colour chosen just above. markerPaint keeps that colour until the next tick
                    // sets its own.
                    markerPaint.setColor(hourMarkerColor);
                    canvas.drawPath(path, markerPaint);
                } else {
                    canvas.drawLine(centerX, (centerY - radius) + (normalTickWidth / 2), centerX, (centerY - radius) + shortTickLength + (normalTickWidth / 2), markerPaint);
                }
            }
            canvas.restore();
            canvas.rotate(30.0f, centerX, centerY);
        }
    }

    /**
     * No face circle is drawn here. Odd positions get a pair of lines and even ones a single line,
     * both for the selected hour and for the rest.
     */
    public final void drawNumbersClock(Canvas canvas, int centerX, int centerY, int radius) {
        hourText = String.valueOf(currentHour);
        textPaint.getTextBounds(hourText, 0, hourText.length(), textBounds);
        // Centred with measureText, which uses the advance width, rather than the bounds width. It
        // is then shifted left and up by half of textPaint's stroke width of 2.
        canvas.drawText(hourText, centerX - (textPaint.measureText(hourText) / 2.0f) - (textPaint.getStrokeWidth() / 2.0f), (centerY + (textBounds.height() / 2)) - (textPaint.getStrokeWidth() / 2.0f), textPaint);
        for (int i = 0; i < 12; i++) {
            canvas.save();
            if (currentHour % 12 == i) {
                if (jobsEnabled) {
                    markerPaint.setColor(hourMarkerColor);
                }
                // Even positions get a double marker
                if (((currentHour + 1) % 2) == 1) {
                    // Each line of the pair is 1.5 × the tick width, with centres ±1.25 × width
                    // from centerX. For hourTickWidth 8, that means 12-pixel lines at ±10, leaving
                    // an 8-pixel gap.
                    markerPaint.setStrokeWidth((hourTickWidth * 3) / 2);
                    canvas.drawLine(centerX - (hourTickWidth * 5) / 4, (centerY - radius) + (hourTickWidth / 2), centerX - (hourTickWidth * 5) / 4, (centerY - radius) + longTickLength + (hourTickWidth / 2), markerPaint);
                    canvas.drawLine(centerX + (hourTickWidth * 5) / 4, (centerY - radius) + (hourTickWidth / 2), centerX + (hourTickWidth * 5) / 4, (centerY - radius) + longTickLength + (hourTickWidth / 2), markerPaint);
                } else {
                    markerPaint.setStrokeWidth(hourTickWidth);
                    canvas.drawLine(centerX, (centerY - radius) + (hourTickWidth / 2), centerX, (centerY - radius) + longTickLength + (hourTickWidth / 2), markerPaint);
                }
            } else {
                if (jobsEnabled) {
                    // Unselected positions in this style always use the disabled hour colour while
                    // enabled; while disabled, the colour left from earlier drawing carries over.
                    markerPaint.setColor(disabledHourMarkerColor);
                }
                if (((i + 1) % 2) == 1) {
                    markerPaint.setStrokeWidth((normalTickWidth * 3) / 2);
                    canvas.drawLine(centerX - (normalTickWidth * 5) / 4, (centerY - radius) + (normalTickWidth / 2), centerX - (normalTickWidth * 5) / 4, (centerY - radius) + shortTickLength + (normalTickWidth / 2), markerPaint);
                    canvas.drawLine(centerX + (normalTickWidth * 5) / 4, (centerY - radius) + (normalTickWidth / 2), centerX + (normalTickWidth * 5) / 4, (centerY - radius) + shortTickLength + (normalTickWidth / 2), markerPaint);
                } else {
                    markerPaint.setStrokeWidth(normalTickWidth);
                    canvas.drawLine(centerX, (centerY - radius) + (normalTickWidth / 2), centerX, (centerY - radius) + shortTickLength + (normalTickWidth / 2), markerPaint);
                }
            }
            canvas.restore();
            canvas.rotate(30.0f, centerX, centerY);
        }
    }

    /**
     * Reads sizes, colours, font and style from XML. Dimension fallbacks are raw pixels, except
     * the ring stroke, which is 1 dp.
     */
    public CustomClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, AttributeStyleables.CustomClockView);
        this.textSize = (int) ta.getDimension(14, 13.0f);
        this.shortTickLength = (int) ta.getDimension(10, 10.0f);
        // A long tick length of 0 means it is computed in onDraw from the radius.
        this.longTickLength = (int) ta.getDimension(5, 0.0f);
        this.circleStrokeWidth = (int) ta.getDimension(1, ChartUtils.dpToPx(1.0f));
        this.circleInset = (int) ta.getDimension(12, 0.0f);
        this.normalTickWidth = (int) ta.getDimension(11, 4.0f);
        this.hourTickWidth = (int) ta.getDimension(6, 8.0f);
        this.faceColor = ta.getColor(0, getResources().getColor(R.color.transparent));
        this.textColor = ta.getColor(15, getResources().getColor(R.color.brown_grey));
        this.normalMarkerColor = ta.getColor(2, getResources().getColor(R.color.clock_marker));
        this.hourMarkerColor = ta.getColor(8, getResources().getColor(R.color.brown_grey));
        this.disabledTextColor = ta.getColor(16, getResources().getColor(R.color.gray_med_light));
        this.disabledNormalMarkerColor = ta.getColor(3, getResources().getColor(R.color.gray_med_light));
        this.disabledHourMarkerColor = ta.getColor(9, getResources().getColor(R.color.gray_med_light));
        this.useRoundCaps = ta.getBoolean(7, true);
        this.fontAssetPath = ta.getString(4);
        this.clockStyle = ta.getInt(13, 0);
        // Recycled before initPaints, which needs only the fields already copied out.
        ta.recycle();
        currentHour = 12;
        jobsEnabled = true;
        initPaints();
    }

    public CustomClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        currentHour = 12;
        useRoundCaps = true;
        jobsEnabled = true;
        initPaints();
    }

    public int getCurrentHour() {
        return this.currentHour;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Uses the measured size. onMeasure makes it square, so centerX and centerY normally
        // match.
        int centerX = getMeasuredWidth() / 2;
        int centerY = getMeasuredHeight() / 2;
        int radius = Math.min(centerX, centerY);
        // Computed once and then kept. For radius 100 and shortTickLength 10 it becomes 30, and a
        // later size change does not recompute it.
        if (longTickLength == 0) {
            longTickLength = shortTickLength + (radius / 5);
        }
        switch (clockStyle) {
            case 1:
                drawRingClock(canvas, centerX, centerY, radius);
                return;
            case 2:
                drawNumbersClock(canvas, centerX, centerY, radius);
                return;
            case 3:
                drawTicksClock(canvas, centerX, centerY, radius);
                return;
            case 4:
                drawDotsClock(canvas, centerX, centerY, radius);
                return;
            case 0:
                drawPlainClock(canvas, centerX, centerY, radius);
                return;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces a square view whose side is the smaller offered dimension. An UNSPECIFIED axis
        // counts as 200.
        int newSize = Math.min(measureSpec(widthMeasureSpec), measureSpec(heightMeasureSpec));
        setMeasuredDimension(newSize, newSize);
    }

    public final int measureSpec(int measureSpecDimension) {
        int specMode = MeasureSpec.getMode(measureSpecDimension);
        int specSize = MeasureSpec.getSize(measureSpecDimension);
        // AT_MOST and EXACTLY both take the offered size as is.
        if (specMode == MeasureSpec.UNSPECIFIED) {
            return DEFAULT_SIZE;
        }
        return specSize;
    }

    public final boolean isInRange(float point, float start, float end) {
        // Half-open range: the start is included and the end excluded, so a boundary angle maps to
        // the later hour.
        return start <= point && point < end;
    }

    /**
     * Maps the angle from angleFromCenter to an hour in 30-degree sectors centred on each hour
     * mark, for example 100 degrees gives 3. The range for 9 wraps across the -90/270 seam, so it
     * is tested in two parts. The sectors for 9, 10 and 11 use boundaries at -70 and -40, not the
     * 30-degree grid. An angle of exactly 270 matches nothing and yields 0.
     */
    public final int hourFromAngle(float angle) {
        if (isInRange(angle, -15.0f, 15.0f)) {
            return 12;
        }
        if (isInRange(angle, 15.0f, 45.0f)) {
            return 1;
        }
        if (isInRange(angle, 45.0f, 75.0f)) {
            return 2;
        }
        if (isInRange(angle, 75.0f, 105.0f)) {
            return 3;
        }
        if (isInRange(angle, 105.0f, 135.0f)) {
            return 4;
        }
        if (isInRange(angle, 135.0f, 165.0f)) {
            return 5;
        }
        if (isInRange(angle, 165.0f, 195.0f)) {
            return 6;
        }
        if (isInRange(angle, 195.0f, 225.0f)) {
            return 7;
        }
        if (isInRange(angle, 225.0f, 255.0f)) {
            return 8;
        }
        if (isInRange(angle, 255.0f, 270.0f) || isInRange(angle, -90.0f, -70.0f)) {
            return 9;
        }
        if (isInRange(angle, -70.0f, -40.0f)) {
            return 10;
        }
        if (isInRange(angle, -40.0f, -15.0f)) {
            return 11;
        }
        return 0;
    }

    // Degrees clockwise from the 12 o'clock position, in the range -90..270
    public final float angleFromCenter(float x, float y) {
        // atan2 measures from the positive x axis with y pointing down. Adding 90 moves zero to
        // straight up: a tap directly above the centre gives 0, one to the right gives 90. The
        // view's actual size is used here, while onDraw uses the measured size.
        return (float) Math.toDegrees(Math.atan2(y - getHeight() / 2, x - getWidth() / 2)) + 90.0f;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPressStart(View v) {
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the gesture, so single-tap-up events are delivered.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // The stored hour may become 0 when the angle maps to nothing; the listener and the next
        // draw both see that value.
        currentHour = hourFromAngle(angleFromCenter(event.getX(), event.getY()));
        OnHourSelectedListener listener = this.hourSelectedListener;
        if (listener != null) {
            listener.onHourSelected(currentHour);
        }
        invalidate();
        return true;
    }

    @Override
    public void onPressEnd(View v) {
    }

    @Override
    public void onDragStart(View v) {
    }

    @Override
    public void onDragEnd(View v) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, returning false leaves touches for parent views to handle.
        if (!jobsEnabled) {
            return false;
        }
        return gestureDetector.onTouchEvent(event);
    }

    public void setCurrentHour(int currentHour) {
        // No range check and no redraw. Callers must invalidate themselves, and values above 12
        // still mark position hour % 12 while the label shows the raw number.
        this.currentHour = currentHour;
    }

    public void setEnableJobs(boolean enable) {
        // Updates both the flag and the paint colours. Setting only jobsEnabled would leave the
        // text colour stale.
        jobsEnabled = enable;
        if (jobsEnabled) {
            textPaint.setColor(textColor);
            markerPaint.setColor(hourMarkerColor);
        } else {
            textPaint.setColor(disabledTextColor);
            markerPaint.setColor(disabledHourMarkerColor);
        }
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Keeps the view's enabled state and the tap handling in step.
        setEnableJobs(enabled);
    }

    /**
     * Despite the name, this sets the hour listener and does not replace View's own touch
     * listener. Passing null stops notifications.
     */
    public void setOnTouchListener(OnHourSelectedListener onTouchListener) {
        hourSelectedListener = onTouchListener;
    }
}
