package com.solrerio;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Property;

/**
 * Animates an object along a Path: the float value is the fraction of the path's length, and the
 * point at that distance is written through pointProperty.
 */
public class PathAnimationProperty<T> extends Property<T, Float> {

    public final PathMeasure pathMeasure;
    public final Property<T, PointF> pointProperty;
    /**
     * Reused on every frame to avoid allocations; the PointF passed to pointProperty is the same
     * object each time.
     */
    public final float[] position = new float[2];
    public final PointF currentPoint = new PointF();
    public final float pathLength;
    public float progress;

    public PathAnimationProperty(Property<T, PointF> pointProperty, Path path) {
        super(Float.class, pointProperty.getName());
        this.pointProperty = pointProperty;
        pathMeasure = new PathMeasure(path, false);
        pathLength = pathMeasure.getLength();
    }

    @Override
    public void set(T object, Float value) {
        progress = value;
        // Value 0 is the start and 1 the end; a path of length 200 at 0.25 is sampled at distance
        // 50.
        pathMeasure.getPosTan(pathLength * value, position, null);
        currentPoint.x = position[0];
        currentPoint.y = position[1];
        pointProperty.set(object, currentPoint);
    }

    @Override
    public Float get(T object) {
        return progress;
    }
}
