package com.solrerio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Draws text at a point with a small triangular pointer above it. parentLayout must be set before
 * showAt is first called.
 */
public class TextBubbleView extends View {

    public Paint bubblePaint, textPaint;
    public String text;
    public float x, y;
    public FrameLayout parentLayout;

    public TextBubbleView(Context context) {
        super(context);
    }

    public void showAt(float x, float y){
        this.x = x;
        this.y = y;

        // Attaches itself on the first call; later calls only redraw at the new position.
        if (getParent() == null){
            parentLayout.addView(this);
        } else {
            invalidate();
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Rect getTextViewSize(){
        Rect bounds = new Rect();
        // Throws if text is null, so setText must run before any measure or draw.
        textPaint.getTextBounds(text, 0, text.length(), bounds);

        return bounds;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(text, x, y, textPaint);
        int textWidth = getTextViewSize().width();

        // Three corners of a 30 px wide, 15 px tall triangle around x, lifted by the stroke width.
        Point point1 = new Point((int) (x+(textPaint.getStrokeWidth()/2)) - 15, (int) (y-textPaint.getStrokeWidth()));
        Point point2 = new Point((int) (x+(textPaint.getStrokeWidth()/2)) + 15, (int) (y-textPaint.getStrokeWidth()));
        Point point3 = new Point((int) (x+(textPaint.getStrokeWidth()/2)), (int) (y-textPaint.getStrokeWidth())-15);

        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        // Each corner is shifted right by half the text width and up 30 px. The first lineTo
        // repeats the start point, so the shape stays a triangle.
        path.moveTo(point2.x-(textPaint.getStrokeWidth()/2)+(textWidth/2), point2.y - 30);
        path.lineTo(point2.x-(textPaint.getStrokeWidth()/2)+(textWidth/2), point2.y - 30);
        path.lineTo(point3.x-(textPaint.getStrokeWidth()/2)+(textWidth/2), point3.y - 30);
        path.lineTo(point1.x-(textPaint.getStrokeWidth()/2)+(textWidth/2), point1.y - 30);
        path.close();

        canvas.drawPath(path, bubblePaint);

    }

}
