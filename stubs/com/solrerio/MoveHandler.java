// Stand-in for android-image-cropper's crop-window drag handler base (the library is not served).
package com.solrerio;

import android.graphics.Rect;

import com.theartofdev.edmodo.cropper.cropwindow.edge.Edge;

/**
 * Moves the crop window's edges for a drag. A corner handle has a horizontal edge (TOP or BOTTOM)
 * and a vertical edge (LEFT or RIGHT); a side handle has one of them.
 */
public abstract class MoveHandler {
    public final Edge horizontalEdge;
    public final Edge verticalEdge;

    /**
     * The edge that follows the drag and the edge fitted to the aspect ratio afterwards.
     */
    public static class EdgePair {
        public final Edge primary;
        public final Edge secondary;

        public EdgePair(Edge primary, Edge secondary) {
            this.primary = primary;
            this.secondary = secondary;
        }
    }

    public MoveHandler(Edge horizontalEdge, Edge verticalEdge) {
        this.horizontalEdge = horizontalEdge;
        this.verticalEdge = verticalEdge;
    }

    public abstract void updateCropWindow(float x, float y, float targetAspectRatio, Rect imageRect, float snapRadius);

    /**
     * For a corner dragged to (x, y): when the window would come out wider than the ratio, the
     * horizontal edge follows y and the width is fitted; otherwise the vertical edge follows x.
     */
    public EdgePair getActiveEdges(float x, float y, float targetAspectRatio) {
        float width = verticalEdge == Edge.LEFT ? Edge.RIGHT.getCoordinate() - x : x - Edge.LEFT.getCoordinate();
        float height = horizontalEdge == Edge.TOP ? Edge.BOTTOM.getCoordinate() - y : y - Edge.TOP.getCoordinate();
        if (height > 0 && width / height > targetAspectRatio) {
            return new EdgePair(horizontalEdge, verticalEdge);
        }
        return new EdgePair(verticalEdge, horizontalEdge);
    }
}
