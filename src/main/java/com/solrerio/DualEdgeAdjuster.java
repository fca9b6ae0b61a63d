package com.solrerio;

import android.graphics.Rect;

import com.theartofdev.edmodo.cropper.cropwindow.edge.Edge;

public class DualEdgeAdjuster extends MoveHandler {
    public DualEdgeAdjuster(Edge horizontal, Edge vertical) {
        super(horizontal, vertical);
    }

    @Override
    public void updateCropWindow(float deltaX, float deltaY, float aspectRatio, Rect bounds, float snapRadius) {
        // The primary edge follows the drag, and the secondary is recomputed from the aspect
        // ratio. If the secondary edge then leaves the bounds, it snaps to them and the primary is
        // recomputed, keeping the ratio inside the bounds.
        EdgePair linkedEdges = getActiveEdges(deltaX, deltaY, aspectRatio);
        Edge primaryEdge = linkedEdges.primary;
        Edge secondaryEdge = linkedEdges.secondary;
        primaryEdge.adjustCoordinate(deltaX, deltaY, bounds, snapRadius, aspectRatio);
        secondaryEdge.adjustCoordinate(aspectRatio);
        if (secondaryEdge.isOutsideMargin(bounds, snapRadius)) {
            secondaryEdge.snapToRect(bounds);
            primaryEdge.adjustCoordinate(aspectRatio);
        }
    }
}
