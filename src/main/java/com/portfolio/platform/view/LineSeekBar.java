package com.portfolio.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.emporioarmani.connected.R;

/**
 * Four-stop progress bar: dots sit at startX plus 0, 1, 2 and 3 dotSpacing, joined by three line
 * segments that fill as percentProgress rises.
 */
public class LineSeekBar extends View {

    public int percentProgress = 0;

    public Paint paint_progress;
    public Paint paint_track;
    public Paint paint_dot;

    public float dotSpacing = 0;

    public float startX = 0;
    public float secondX = 0;
    public float thirdX = 0;
    public float fourthX = 0;

    public float progressLength = 0;
    public float pixelsPerStep = 0;

    public int centerY = 0;

    public LineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Paints are created in onMeasure, so this must not run before the first measure pass.
     */
    public final void drawTrack(Canvas canvas) {
        paint_track.setStyle(Paint.Style.STROKE);
        paint_track.setColor(Color.GRAY);
        paint_track.setStrokeWidth(6);

        paint_progress.setColor(Color.GRAY);
        paint_progress.setStrokeWidth(6);

        // The 40 px gap keeps each segment clear of the 24 px dot radius at either end.
        int offset = 40;
        canvas.drawLine(startX + offset, centerY, secondX - offset, centerY, paint_progress);
        canvas.drawLine(secondX + offset, centerY, thirdX - offset, centerY, paint_progress);
        canvas.drawLine(thirdX + offset, centerY, fourthX - offset, centerY, paint_progress);

        canvas.drawCircle(startX, centerY, 24, paint_track);
        canvas.drawCircle(startX + dotSpacing, centerY, 24, paint_track);
        canvas.drawCircle(startX + dotSpacing * 2, centerY, 24, paint_track);
        canvas.drawCircle(startX + dotSpacing * 3, centerY, 24, paint_track);
    }

    /**
     * Each 33-point band fills one segment; earlier segments are drawn full and reached dots
     * become filled black circles.
     */
    public final void drawProgress(Canvas canvas) {

        paint_track.setStrokeWidth(16);
        paint_track.setColor(getResources().getColor(R.color.headline));
        paint_progress.setStrokeWidth(10);
        paint_progress.setColor(getResources().getColor(R.color.headline));

        int offset = 40;

        // Values under 0 give a negative length, so the line runs left of the first dot.
        if(percentProgress < 33) {
            canvas.drawCircle(startX, centerY, 24, paint_track);
            canvas.drawLine(
                    startX + offset,
                    centerY,
                    startX + offset + ((pixelsPerStep * percentProgress)),
                    centerY,
                    paint_progress);
        } else if(percentProgress >= 33 && percentProgress < 66) {
            canvas.drawCircle(startX, centerY, 28, paint_dot);
            canvas.drawCircle(startX + dotSpacing, centerY, 24, paint_track);
            canvas.drawLine(
                    startX + offset,
                    centerY,
                    secondX - offset,
                    centerY,
                    paint_progress);
            // Fill restarts from zero inside the band, e.g. 50 gives 17 steps of pixelsPerStep.
            canvas.drawLine(
                    secondX + offset,
                    centerY,
                    secondX + offset + (pixelsPerStep * (percentProgress - 33)),
                    centerY,
                    paint_progress);
        } else if(percentProgress >= 66 && percentProgress < 99) {
            canvas.drawCircle(startX, centerY, 28, paint_dot);
            canvas.drawCircle(startX + dotSpacing, centerY, 28, paint_dot);
            canvas.drawCircle(startX + dotSpacing * 2, centerY, 24, paint_track);
            canvas.drawLine(
                    startX + offset,
                    centerY,
                    secondX - offset,
                    centerY,
                    paint_progress);
            canvas.drawLine(
                    secondX + offset,
                    centerY,
                    thirdX - offset,
                    centerY,
                    paint_progress);
            canvas.drawLine(
                    thirdX + offset,
                    centerY,
                    thirdX + offset + (pixelsPerStep * (percentProgress - 66)),
                    centerY,
                    paint_progress);
        } else {
            canvas.drawCircle(startX, centerY, 28, paint_dot);
            canvas.drawCircle(startX + dotSpacing, centerY, 28, paint_dot);
            canvas.drawCircle(startX + dotSpacing * 2, centerY, 28, paint_dot);
            canvas.drawCircle(startX + dotSpacing * 3, centerY, 24, paint_track);
            canvas.drawLine(
                    startX + offset,
                    centerY,
                    secondX - offset,
                    centerY,
                    paint_progress);
            canvas.drawLine(
                    secondX + offset,
                    centerY,
                    thirdX - offset,
                    centerY,
                    paint_progress);
            canvas.drawLine(
                    thirdX + offset,
                    centerY,
                    fourthX - offset,
                    centerY,
                    paint_progress);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Geometry is recomputed on every draw, so size changes need no separate handling.
        centerY = canvas.getHeight() / 2;

        // Integer-free float math over width minus 32 px margins on each side, e.g. width 964
        // gives dotSpacing 300.
        dotSpacing = (canvas.getWidth() - 64) / 3;

        startX = 32;
        secondX = startX + dotSpacing;
        thirdX = startX + (dotSpacing * 2);
        fourthX = startX + (dotSpacing * 3);

        // Segment length is the dot gap minus both 40 px offsets; with dotSpacing 300 that is 220,
        // so pixelsPerStep is about 6.67.
        progressLength = (secondX - startX) - 80;
        pixelsPerStep = progressLength / 33;

        drawTrack(canvas);
        drawProgress(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Height is fixed at 140 px whatever the parent offers.
        int canvas_height = 140;

        // New Paint objects are built on every measure pass, discarding any colour set earlier.
        paint_progress = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_progress.setStyle(Paint.Style.STROKE);
        paint_progress.setAntiAlias(true);
        paint_progress.setStrokeCap(Paint.Cap.SQUARE);
        paint_progress.setColor(Color.WHITE);

        paint_track = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_track.setStyle(Paint.Style.STROKE);
        paint_track.setAntiAlias(true);
        paint_track.setColor(Color.WHITE);

        paint_dot = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_dot.setStyle(Paint.Style.FILL);
        paint_dot.setAntiAlias(true);
        paint_dot.setColor(Color.BLACK);


        // The raw width spec, mode bits included, is passed as the measured width.
        setMeasuredDimension(widthMeasureSpec, canvas_height);

    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setPercentProgress(int percent) {
        this.percentProgress = percent;
        invalidate();
    }

}
