package com.solrerio;

import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

public class PathPropertyValuesHolderFactory implements PathPropertyValuesFactory {
    @Override
    public PropertyValuesHolder createPropertyValuesHolder(Property<?, PointF> property, Path path) {
        // A Path argument makes the holder animate the PointF property along that path, so no
        // evaluator is needed.
        return PropertyValuesHolder.ofObject(property, null, path);
    }
}
