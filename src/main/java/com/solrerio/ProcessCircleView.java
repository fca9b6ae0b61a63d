package com.solrerio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.emporioarmani.connected.R;
import com.portfolio.platform.PortfolioApp;

/**
 * Marker view drawn inside flArrow: a head at (positionX, positionY) with a vertical line of
 * lineLength below it. shapeType picks the head: 1 dot, 2 triangle in colorTriangle, 3 and 4
 * rectangles, 5 outlined diamond, 6 triangle moved by half of barWidth. Any other value draws no
 * marker.
 */
public class ProcessCircleView extends ImageView {
    /**
     * These sizes are static, so changing one changes every instance at its next draw.
     */
    public static int arrowSize = 30;
    public static int dotRadius = 15;
    public static int arrowHeight = 30;
    /**
     * Read once when the class loads, so PortfolioApp must already have an instance by then.
     */
    public static float lineWidth = PortfolioApp.getInstance().getResources().getDimension(R.dimen.indicator_line_width);
    /**
     * Horizontal shift used only by shape 6.
     */
    public static int offsetX = 0;
    public int barWidth;
    public int colorTriangle;
    public FrameLayout flArrow;
    public float lineLength;
    public Paint linePaint;
    public float positionX;
    public float positionY;
    public int shapeType;
    public Paint trianglePaint;

    public ProcessCircleView(Context context, FrameLayout parent) {
        super(context);
        this.linePaint = new Paint();
        this.trianglePaint = new Paint();
        this.shapeType = 2;
        // -1 is opaque white as an ARGB int; shape 2 paints its triangle with this colour.
        this.colorTriangle = -1;
        this.barWidth = 0;
        this.shapeType = 2;
        this.flArrow = parent;
        initPaints(context);
    }

    public ProcessCircleView(Context context, FrameLayout parent, int type, float barWidth) {
        super(context);
        this.linePaint = new Paint();
        this.trianglePaint = new Paint();
        this.shapeType = 2;
        this.colorTriangle = -1;
        this.barWidth = 0;
        this.shapeType = type;
        this.flArrow = parent;
        // Fractions are dropped, so 12.8 becomes 12.
        this.barWidth = (int) barWidth;
        initPaints(context);
    }

    /**
     * linePaint is rebuilt here, but trianglePaint keeps the object made in the constructor. The
     * -1, -1 layout params make the view fill flArrow, so positions are in flArrow's coordinates.
     */
    public final void initPaints(Context context) {
        this.linePaint = new Paint();
        this.linePaint.setDither(true);
        this.linePaint.setColor(getResources().getColor(R.color.Graph_Chart_Arrow_Line));
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(lineWidth);
        this.trianglePaint.setStrokeWidth(ChartUtils.dpToPx(1.0f));
        this.trianglePaint.setColor(context.getResources().getColor(R.color.arrow_view_triangle_color));
        this.trianglePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.trianglePaint.setAntiAlias(true);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * The first call adds the view to flArrow, which draws it; later calls only redraw at the new
     * place. After removeFromParent, the next call adds it again.
     */
    public void showAt(float x, float y, float lineLength) {
        this.lineLength = lineLength;
        this.positionX = x;
        this.positionY = y;
        if (getParent() == null) {
            this.flArrow.addView(this);
        } else {
            invalidate();
        }
    }

    /**
     * Only x moves; y and lineLength keep their last values.
     */
    public void setPositionX(float x) {
        this.positionX = x;
        if (getParent() == null) {
            this.flArrow.addView(this);
        } else {
            invalidate();
        }
    }

    public void setPaintLineStrokeWidth(float width) {
        this.linePaint.setStrokeWidth(width);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.shapeType == 4) {
            // The line starts half an arrowHeight below y (15 with 30) and ends lineLength plus
            // arrowHeight below y. The rectangle is arrowHeight plus one stroke wide and
            // arrowHeight plus two strokes tall.
            canvas.drawLine(this.positionX, this.positionY + ((float) (arrowHeight / 2)), this.positionX, (this.positionY + this.lineLength) + ((float) arrowHeight), this.linePaint);
            canvas.drawRect((this.positionX - (this.linePaint.getStrokeWidth() / 2.0f)) - ((float) (arrowHeight / 2)), this.positionY - this.linePaint.getStrokeWidth(), this.positionX + (this.linePaint.getStrokeWidth() / 2.0f) + ((float) (arrowHeight / 2)), (this.positionY + this.linePaint.getStrokeWidth()) + ((float) arrowHeight), this.trianglePaint);
        } else if (this.shapeType == 3) {
            canvas.drawLine(this.positionX, this.positionY + ((float) (arrowHeight / 2)), this.positionX, (this.positionY + this.lineLength) + ((float) arrowHeight), this.linePaint);
            // Same as shape 4, but the rectangle is only half an arrowHeight plus two strokes
            // tall.
            canvas.drawRect((this.positionX - (this.linePaint.getStrokeWidth() / 2.0f)) - ((float) (arrowHeight / 2)), this.positionY - this.linePaint.getStrokeWidth(), this.positionX + (this.linePaint.getStrokeWidth() / 2.0f) + ((float) (arrowHeight / 2)), (this.positionY + this.linePaint.getStrokeWidth()) + ((float) (arrowHeight / 2)), this.trianglePaint);
        } else if (this.shapeType == 2) {
            // The line begins arrowSize below y. The triangle's flat side lies on y and spans x-15
            // to x+15. Its point is 20 px lower: 30*2/3 in integer division.
            canvas.drawLine(this.positionX, this.positionY + ((float) arrowSize), this.positionX, this.positionY + this.lineLength + ((float) arrowSize), this.linePaint);
            Point p0 = new Point(((int) this.positionX) - (arrowSize / 2), (int) this.positionY);
            Point p1 = new Point(((int) this.positionX) + (arrowSize / 2), (int) this.positionY);
            Point p2 = new Point((int) this.positionX, ((int) this.positionY) + ((arrowSize * 2) / 3));
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.moveTo((float) p1.x, (float) p1.y);
            path.lineTo((float) p1.x, (float) p1.y);
            path.lineTo((float) p2.x, (float) p2.y);
            path.lineTo((float) p0.x, (float) p0.y);
            path.close();
            // colorTriangle replaces any colour setPaintColor put on trianglePaint, and the paint
            // keeps it for later draws.
            this.trianglePaint.setColor(this.colorTriangle);
            canvas.drawPath(path, this.trianglePaint);
        } else if (this.shapeType == 6) {
            // Fixes the line stroke at 2 px for this and every later draw, replacing any width
            // from setPaintLineStrokeWidth.
            this.linePaint.setStrokeWidth(2.0f);
            // Slanted line from the bar centre at x + barWidth/2 (integer half, so 7 gives 3) down
            // to x.
            canvas.drawLine(this.positionX + ((float) (this.barWidth / 2)), this.positionY + ((float) arrowSize), this.positionX, this.positionY + this.lineLength + ((float) arrowSize), this.linePaint);
            // Triangle shaped like shape 2. It is raised by the triangle stroke width and moved
            // right by half the bar plus offsetX.
            Point p0 = new Point(((int) (this.positionX + ((float) (this.barWidth / 2)))) - (arrowSize / 2) + offsetX, (int) (this.positionY - this.trianglePaint.getStrokeWidth()));
            Point p1 = new Point(((int) (this.positionX + ((float) (this.barWidth / 2)))) + (arrowSize / 2) + offsetX, (int) (this.positionY - this.trianglePaint.getStrokeWidth()));
            Point p2 = new Point(((int) (this.positionX + ((float) (this.barWidth / 2)))) + offsetX, ((int) (this.positionY - this.trianglePaint.getStrokeWidth())) + ((arrowSize * 2) / 3));
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.moveTo((float) p1.x, (float) p1.y);
            path.lineTo((float) p1.x, (float) p1.y);
            path.lineTo((float) p2.x, (float) p2.y);
            path.lineTo((float) p0.x, (float) p0.y);
            path.close();
            canvas.drawPath(path, this.trianglePaint);
        } else if (this.shapeType == 5) {
            canvas.drawLine(this.positionX, this.positionY + ((float) (arrowHeight / 2)), this.positionX, (this.positionY + this.lineLength) + ((float) arrowHeight), this.linePaint);
            // Diamond arrowHeight wide and tall. Its centre is x plus half the triangle stroke,
            // and y + 15 minus that stroke. Every point is then moved left by a quarter of the
            // line stroke.
            Point p0 = new Point(((int) (this.positionX + (this.trianglePaint.getStrokeWidth() / 2.0f))) - (arrowHeight / 2), (int) ((this.positionY + ((float) (arrowHeight / 2))) - this.trianglePaint.getStrokeWidth()));
            Point p1 = new Point(((int) (this.positionX + (this.trianglePaint.getStrokeWidth() / 2.0f))) + (arrowHeight / 2), (int) ((this.positionY + ((float) (arrowHeight / 2))) - this.trianglePaint.getStrokeWidth()));
            Point p2 = new Point((int) (this.positionX + (this.trianglePaint.getStrokeWidth() / 2.0f)), ((int) ((this.positionY + ((float) (arrowHeight / 2))) - this.trianglePaint.getStrokeWidth())) + (arrowHeight / 2));
            Point p3 = new Point((int) (this.positionX + (this.trianglePaint.getStrokeWidth() / 2.0f)), ((int) ((this.positionY + ((float) (arrowHeight / 2))) - this.trianglePaint.getStrokeWidth())) + (-arrowHeight / 2));
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.moveTo(((float) p1.x) - (this.linePaint.getStrokeWidth() / 4.0f), (float) p1.y);
            path.lineTo(((float) p1.x) - (this.linePaint.getStrokeWidth() / 4.0f), (float) p1.y);
            path.lineTo(((float) p2.x) - (this.linePaint.getStrokeWidth() / 4.0f), (float) p2.y);
            path.lineTo(((float) p0.x) - (this.linePaint.getStrokeWidth() / 4.0f), (float) p0.y);
            path.lineTo(((float) p3.x) - (this.linePaint.getStrokeWidth() / 4.0f), (float) p3.y);
            path.close();
            // Filled first, then outlined in the line colour. Only the colour is restored
            // afterwards; trianglePaint stays in STROKE style until this branch runs again.
            this.trianglePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawPath(path, this.trianglePaint);
            int currentColor = this.trianglePaint.getColor();
            this.trianglePaint.setStyle(Paint.Style.STROKE);
            this.trianglePaint.setColor(this.linePaint.getColor());
            canvas.drawPath(path, this.trianglePaint);
            this.trianglePaint.setColor(currentColor);
        } else if (this.shapeType == 1) {
            // The dot is centred dotRadius below y, and the line starts at that centre.
            canvas.drawLine(this.positionX, this.positionY + ((float) dotRadius), this.positionX, (this.positionY + this.lineLength) + ((float) dotRadius), this.linePaint);
            canvas.drawCircle(this.positionX, this.positionY + ((float) dotRadius), (float) dotRadius, this.trianglePaint);
        }
    }

    /**
     * Keeps all state, so a later showAt or setPositionX shows it again.
     */
    public void removeFromParent() {
        this.flArrow.removeView(this);
    }

    public void setColorTriangle(int color) {
        this.colorTriangle = color;
    }

    public int getColorTriangle() {
        return this.colorTriangle;
    }

    public void setBarWidth(int width) {
        this.barWidth = width;
    }

    public int getBarWidth() {
        return this.barWidth;
    }

    public void setPaintLineColor(int color) {
        this.linePaint.setColor(color);
    }

    /**
     * Sets both paints. Shape 2 still takes its triangle colour from colorTriangle at draw time.
     */
    public void setPaintColor(int color) {
        this.trianglePaint.setColor(color);
        this.linePaint.setColor(color);
    }
}
