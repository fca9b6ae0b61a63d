// Stand-in for android-image-cropper's crop-window edges (the library is not served).
package com.theartofdev.edmodo.cropper.cropwindow.edge;

import android.graphics.Rect;

/**
 * The four edges of the crop window, each holding its coordinate (x for LEFT and RIGHT, y for TOP
 * and BOTTOM). The window never gets smaller than MIN_SIZE pixels.
 */
public enum Edge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM;

    public static final float MIN_SIZE = 40.0f;

    public float coordinate;

    public float getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(float coordinate) {
        this.coordinate = coordinate;
    }

    public void offset(float distance) {
        coordinate += distance;
    }

    public static float getWidth() {
        return RIGHT.coordinate - LEFT.coordinate;
    }

    public static float getHeight() {
        return BOTTOM.coordinate - TOP.coordinate;
    }

    /**
     * Moves this edge to the drag point, snapping to the image's side when within snapRadius of
     * it, and keeps it inside the image and at least MIN_SIZE from the opposite edge.
     */
    public void adjustCoordinate(float x, float y, Rect imageRect, float snapRadius, float aspectRatio) {
        switch (this) {
            case LEFT:
                coordinate = x - imageRect.left < snapRadius ? imageRect.left : Math.min(x, RIGHT.coordinate - MIN_SIZE);
                coordinate = Math.max(coordinate, imageRect.left);
                break;
            case RIGHT:
                coordinate = imageRect.right - x < snapRadius ? imageRect.right : Math.max(x, LEFT.coordinate + MIN_SIZE);
                coordinate = Math.min(coordinate, imageRect.right);
                break;
            case TOP:
                coordinate = y - imageRect.top < snapRadius ? imageRect.top : Math.min(y, BOTTOM.coordinate - MIN_SIZE);
                coordinate = Math.max(coordinate, imageRect.top);
                break;
            default:
                coordinate = imageRect.bottom - y < snapRadius ? imageRect.bottom : Math.max(y, TOP.coordinate + MIN_SIZE);
                coordinate = Math.min(coordinate, imageRect.bottom);
                break;
        }
    }

    /**
     * Places this edge so that width / height equals aspectRatio, the other three edges fixed.
     */
    public void adjustCoordinate(float aspectRatio) {
        coordinate = coordinateFor(this, aspectRatio, LEFT.coordinate, TOP.coordinate, RIGHT.coordinate, BOTTOM.coordinate);
    }

    public static float coordinateFor(Edge edge, float aspectRatio, float left, float top, float right, float bottom) {
        switch (edge) {
            case LEFT:
                return right - aspectRatio * (bottom - top);
            case RIGHT:
                return left + aspectRatio * (bottom - top);
            case TOP:
                return bottom - (right - left) / aspectRatio;
            default:
                return top + (right - left) / aspectRatio;
        }
    }

    /**
     * Whether this edge is closer than margin to the image's side, or past it.
     */
    public boolean isOutsideMargin(Rect rect, float margin) {
        switch (this) {
            case LEFT:
                return coordinate - rect.left < margin;
            case TOP:
                return coordinate - rect.top < margin;
            case RIGHT:
                return rect.right - coordinate < margin;
            default:
                return rect.bottom - coordinate < margin;
        }
    }

    /**
     * Moves this edge onto the image's side and returns how far it was from it (old minus new).
     */
    public float snapToRect(Rect rect) {
        float old = coordinate;
        coordinate = side(this, rect);
        return old - coordinate;
    }

    /**
     * Whether snapping edge to the image (shifting its opposite edge along) and then fitting this
     * edge to the aspect ratio would put the window outside the image.
     */
    public boolean isNewRectangleOutOfBounds(Edge edge, Rect imageRect, float aspectRatio) {
        float[] c = {LEFT.coordinate, TOP.coordinate, RIGHT.coordinate, BOTTOM.coordinate};
        float shift = side(edge, imageRect) - c[edge.ordinal()];
        c[edge.ordinal()] += shift;
        c[(edge.ordinal() + 2) % 4] += shift;
        c[ordinal()] = coordinateFor(this, aspectRatio, c[0], c[1], c[2], c[3]);
        return c[0] < imageRect.left || c[1] < imageRect.top || c[2] > imageRect.right || c[3] > imageRect.bottom;
    }

    public static float side(Edge edge, Rect rect) {
        switch (edge) {
            case LEFT:
                return rect.left;
            case TOP:
                return rect.top;
            case RIGHT:
                return rect.right;
            default:
                return rect.bottom;
        }
    }
}
