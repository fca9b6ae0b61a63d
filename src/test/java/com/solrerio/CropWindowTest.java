/*
 * Robolectric tests of square (aspect 1.0) crop handles on a 200 × 200 image. Edge holds its
 * coordinates as shared static state, so setUp resets the window to a 0..100 square before each
 * test. Every handler gets the same final argument of 3.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import com.theartofdev.edmodo.cropper.cropwindow.edge.Edge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Cropping a profile picture to a square: dragging a corner or a side keeps the crop window square
 * and inside the picture.
 */
@RunWith(RobolectricTestRunner.class)
public class CropWindowTest {
    private final Rect image = new Rect(0, 0, 200, 200);

    @Before
    public void setUp() {
        Edge.LEFT.setCoordinate(0);
        Edge.TOP.setCoordinate(0);
        // This reset is needed because coordinates set in one test would otherwise carry into the
        // next.
        Edge.RIGHT.setCoordinate(100);
        Edge.BOTTOM.setCoordinate(100);
    }

    private static float width() {
        return Edge.RIGHT.getCoordinate() - Edge.LEFT.getCoordinate();
    }

    private static float height() {
        return Edge.BOTTOM.getCoordinate() - Edge.TOP.getCoordinate();
    }

    @Test
    public void cornerDragKeepsTheWindowSquare() {
        // The corner is dragged to x 150, y 120, and the window ends as a 120 × 120 square.
        new DualEdgeAdjuster(Edge.BOTTOM, Edge.RIGHT).updateCropWindow(150, 120, 1.0f, image, 3);

        assertEquals(120, width(), 0.01);
        assertEquals(120, height(), 0.01);
    }

    @Test
    public void cornerDraggedPastThePictureStopsAtItsEdge() {
        // Both drag coordinates are beyond 200, so right and bottom stop at the image's 200 edge.
        new DualEdgeAdjuster(Edge.BOTTOM, Edge.RIGHT).updateCropWindow(300, 250, 1.0f, image, 3);

        assertEquals(200, Edge.RIGHT.getCoordinate(), 0.01);
        assertEquals(200, Edge.BOTTOM.getCoordinate(), 0.01);
    }

    @Test
    public void sideDragRebalancesTheHeightAroundTheCenter() {
        // The window is now 0..100 wide and 50..150 tall, centred vertically at 100.
        Edge.TOP.setCoordinate(50);
        Edge.BOTTOM.setCoordinate(150);

        // Right moves to 140, so the width is 140. Height grows by 40, split 20 above and 20
        // below: top 50 → 30, bottom 150 → 170.
        new EdgeMoveHandler(Edge.RIGHT).updateCropWindow(140, 100, 1.0f, image, 3);

        assertEquals(140, width(), 0.01);
        assertEquals(140, height(), 0.01);
        assertEquals(30, Edge.TOP.getCoordinate(), 0.01);
    }
}
