/*
 * Draws a line chart in a View. Setters store the time range, Y scale, top margin and points, and
 * onDraw passes the content width to drawChart, which maps each point through toX and toY and
 * joins the points with cubic curves. Each point's height is multiplied by appearFraction, which
 * runAppearAnimation raises from 0 to 1 over posted frames so the line rises from the bottom. When
 * a listener is set, touches go to it as raw view coordinates. Most setters only store a value, so
 * the caller must trigger a redraw unless it uses a redraw flag or invalidate.
 */
package com.evlaria.chart.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solrerio.ChartPoint;
import com.solrerio.ChartTouchListener;
import com.solrerio.ChartUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A day's values as a smooth (cubic) line from the start to the end time, scaled to the base
 * maximum. It can grow in from the bottom, draws a line up to the current time for today, shows
 * a movable indicator line, and hands touches to its listener.
 */
public class CubicChart extends View {
    /**
     * Replaced wholesale by setData with a copy; drawing the line needs at least two points.
     */
    public List<ChartPoint> points = new ArrayList<>();
    /**
     * X range in the same units as the points' X values; the line is drawn only when end is
     * greater than start.
     */
    public long startCoordinateX;
    public long endCoordinateX;
    /**
     * Value mapped to the full chart height; larger values are clamped to it, and zero or less
     * flattens the line at the bottom.
     */
    public long baseMaxCoordinateY;
    /**
     * Percentage of the content height kept free above the base maximum; 10 leaves the top tenth
     * empty.
     */
    public int marginTopPercentage;
    public boolean isToday;
    public boolean debugMode;
    /**
     * View X of the current-time line; a negative value hides it, and it is drawn only when
     * isToday is set.
     */
    public int currentTimePosition = -1;
    public boolean indicatorShown;
    /**
     * Indicator X measured from the left padding, unlike currentTimePosition.
     */
    public int indicatorPosition;
    /**
     * 0 draws every point on the bottom and 1 draws it at full height; values in between scale
     * each point's height.
     */
    public float appearFraction = 1.0f;
    public ChartTouchListener listener;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint currentLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every draw and reset before the line is rebuilt.
     */
    public final Path path = new Path();

    public CubicChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(ChartUtils.dpToPx(2.0f));
        this.linePaint.setColor(0xffffffff);
        this.currentLinePaint.setStrokeWidth(ChartUtils.dpToPx(1.0f));
        this.currentLinePaint.setColor(0x88ffffff);
        this.indicatorPaint.setStrokeWidth(ChartUtils.dpToPx(1.0f));
        this.indicatorPaint.setColor(0xffffffff);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawChart(canvas, getWidth() - getPaddingLeft() - getPaddingRight());
    }

    /**
     * Draws the line, the current-time line and the indicator inside the padding.
     */
    public void drawChart(Canvas canvas, int chartWidth) {
        float left = getPaddingLeft();
        float bottom = getHeight() - getPaddingBottom();
        // Example: a content height of 200 px with marginTopPercentage 10 gives a chartHeight of
        // 180, so the base maximum sits 180 px above the bottom.
        float chartHeight = (bottom - getPaddingTop()) * (100 - this.marginTopPercentage) / 100.0f;
        // Requiring end to be greater than start also keeps toX from dividing by zero.
        if (this.points.size() > 1 && this.endCoordinateX > this.startCoordinateX) {
            this.path.reset();
            float prevX = 0.0f;
            float prevY = 0.0f;
            for (int i = 0; i < this.points.size(); i++) {
                ChartPoint point = this.points.get(i);
                float x = left + toX(point.getX(), chartWidth);
                // Screen Y grows downward, so the scaled height is subtracted from the bottom.
                float y = bottom - toY(point.getY(), chartHeight) * this.appearFraction;
                if (i == 0) {
                    this.path.moveTo(x, y);
                } else {
                    // Both control points sit at the horizontal midpoint, one at the previous
                    // height and one at the new height, so each segment leaves and enters its
                    // points flat; from (0,100) to (40,60) the controls are (20,100) and (20,60).
                    float midX = (prevX + x) / 2.0f;
                    this.path.cubicTo(midX, prevY, midX, y, x, y);
                }
                prevX = x;
                prevY = y;
            }
            canvas.drawPath(this.path, this.linePaint);
        }
        if (this.isToday && this.currentTimePosition >= 0) {
            // Drawn at currentTimePosition as given, without adding the left padding, from the
            // bottom edge up to the top padding.
            canvas.drawLine(this.currentTimePosition, bottom, this.currentTimePosition, getPaddingTop(), this.currentLinePaint);
        }
        if (this.indicatorShown) {
            // The indicator offset is relative to the chart's left edge, so the padding is added
            // here.
            float x = left + this.indicatorPosition;
            canvas.drawLine(x, getPaddingTop(), x, bottom, this.indicatorPaint);
        }
    }

    /**
     * Linear map of the range onto the width: with start 0, end 86400 and width 300, a value of
     * 43200 lands at 150. Values outside the range land outside the chart.
     */
    public float toX(long value, int chartWidth) {
        return (float) (value - this.startCoordinateX) * chartWidth / (this.endCoordinateX - this.startCoordinateX);
    }

    /**
     * Example: baseMax 1000 and chartHeight 180 give 90 for a value of 500 and 180 for 1500,
     * because values above the maximum are clamped. Negative values are not clamped.
     */
    public float toY(long value, float chartHeight) {
        if (this.baseMaxCoordinateY <= 0) {
            return 0.0f;
        }
        return Math.min(value, this.baseMaxCoordinateY) * chartHeight / this.baseMaxCoordinateY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, the event gets the default View handling.
        if (this.listener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.listener.onTouchStart(event.getX(), event.getY());
                // Returning true for the down event keeps the rest of the gesture coming to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                this.listener.onTouchMove(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel is reported like a lift, so a cancelled gesture also ends with
                // onTouchEnd; coordinates are view pixels, not chart values.
                this.listener.onTouchEnd(event.getX(), event.getY());
                return true;
            default:
                return false;
        }
    }

    /**
     * Sets the points; with animate the line grows in again.
     */
    public void setData(List<ChartPoint> points, boolean animate, boolean redraw) {
        // Copies the list, so later changes to the caller's list don't show; null becomes an empty
        // list, which draws no line.
        this.points = points == null ? new ArrayList<ChartPoint>() : new ArrayList<>(points);
        // animate takes precedence over redraw, since the animation frames invalidate on their
        // own.
        if (animate) {
            runAppearAnimation(20);
        } else if (redraw) {
            invalidate();
        }
    }

    /**
     * Grows the line from the bottom in the given number of frames.
     */
    public void runAppearAnimation(final int steps) {
        // Set at once, so a draw before the first frame already shows the line at the bottom.
        this.appearFraction = 0.0f;
        // Zero or negative steps become one frame, which jumps straight to full height.
        final int frames = Math.max(steps, 1);
        post(new Runnable() {
            int frame = 0;

            @Override
            public void run() {
                this.frame++;
                // Frame n of N shows n/N of the height: with 20 frames, the first frame shows 1/20
                // and the full line appears at frame 20, after about 19 delays of 16 ms.
                CubicChart.this.appearFraction = Math.min(1.0f, (float) this.frame / frames);
                invalidate();
                if (this.frame < frames) {
                    // The same runnable reposts itself on the view's message queue until the last
                    // frame.
                    postDelayed(this, 16);
                }
            }
        });
    }

    public void setListener(ChartTouchListener listener) {
        this.listener = listener;
    }

    /**
     * Like the other plain setters here, this only stores the value; call invalidate or a
     * redrawing setter to see the change.
     */
    public void setStartCoordinateX(long startCoordinateX) {
        this.startCoordinateX = startCoordinateX;
    }

    public void setEndCoordinateX(long endCoordinateX) {
        this.endCoordinateX = endCoordinateX;
    }

    public void setBaseMaxCoordinateY(long baseMaxCoordinateY) {
        this.baseMaxCoordinateY = baseMaxCoordinateY;
    }

    public void setMarginTopPercentage(int marginTopPercentage) {
        this.marginTopPercentage = marginTopPercentage;
    }

    public void setIsToday(boolean isToday) {
        this.isToday = isToday;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * x is a view coordinate; a negative x hides the line.
     */
    public void setCurrentTimePosition(int x, boolean redraw) {
        this.currentTimePosition = x;
        if (redraw) {
            invalidate();
        }
    }

    /**
     * Always redraws.
     */
    public void setPositionXToDrawCurrentLineTo(int x) {
        setCurrentTimePosition(x, true);
    }

    public void setIndicatorPosition(int x, boolean redraw) {
        this.indicatorPosition = x;
        if (redraw) {
            invalidate();
        }
    }

    /**
     * Always redraws at the new position, but the indicator is visible only after showIndicator.
     */
    public void moveIndicatorTo(int x) {
        setIndicatorPosition(x, true);
    }

    public void showIndicator() {
        this.indicatorShown = true;
        invalidate();
    }

    public void hideIndicator() {
        this.indicatorShown = false;
        invalidate();
    }
}
