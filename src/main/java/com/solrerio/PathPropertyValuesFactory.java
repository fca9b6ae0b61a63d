package com.solrerio;

import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

/**
 * Builds an animator value holder that moves a PointF property along the given path.
 */
public interface PathPropertyValuesFactory {
    PropertyValuesHolder createPropertyValuesHolder(Property<?, PointF> property, Path path);
}
