package com.solrerio;

import android.graphics.Rect;

import com.theartofdev.edmodo.cropper.cropwindow.edge.Edge;

/**
 * Handles dragging a single edge while keeping a fixed aspect ratio, with the height rebalanced
 * around the center.
 */
public class EdgeMoveHandler extends MoveHandler {
    public Edge edge;

    public EdgeMoveHandler(Edge edge2) {
        super(null, edge2);
        this.edge = edge2;
    }

    @Override
    public void updateCropWindow(float x, float y, float targetAspectRatio, Rect imageRect, float snapRadius) {
        // The dragged edge moves first. Height is then computed from the resulting LEFT and RIGHT
        // coordinates.
        this.edge.adjustCoordinate(x, y, imageRect, snapRadius, targetAspectRatio);
        float newHeight = AspectRatioHelper.calculateHeight(Edge.LEFT.getCoordinate(), Edge.RIGHT.getCoordinate(), targetAspectRatio);
        float oldHeight = Edge.BOTTOM.getCoordinate() - Edge.TOP.getCoordinate();
        // Half of the height change goes to each side. For example, new 120 and old 100 move TOP
        // up by 10 and BOTTOM down by 10.
        float adjustment = (newHeight - oldHeight) / 2.0f;
        Edge.TOP.setCoordinate(Edge.TOP.getCoordinate() - adjustment);
        Edge.BOTTOM.setCoordinate(Edge.BOTTOM.getCoordinate() + adjustment);
        // If TOP crosses the snap margin and a snapped rectangle would still fit, TOP snaps,
        // BOTTOM shifts by the same amount, and the dragged edge is readjusted to the ratio.
        if (Edge.TOP.isOutsideMargin(imageRect, snapRadius) && !this.edge.isNewRectangleOutOfBounds(Edge.TOP, imageRect, targetAspectRatio)) {
            Edge.BOTTOM.offset(-Edge.TOP.snapToRect(imageRect));
            this.edge.adjustCoordinate(targetAspectRatio);
        }
        // BOTTOM gets the same treatment after TOP, so both vertical edges can end up snapped.
        if (Edge.BOTTOM.isOutsideMargin(imageRect, snapRadius) && !this.edge.isNewRectangleOutOfBounds(Edge.BOTTOM, imageRect, targetAspectRatio)) {
            Edge.TOP.offset(-Edge.BOTTOM.snapToRect(imageRect));
            this.edge.adjustCoordinate(targetAspectRatio);
        }
    }
}
