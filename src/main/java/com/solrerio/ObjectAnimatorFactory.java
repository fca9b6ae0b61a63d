package com.solrerio;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

public class ObjectAnimatorFactory implements PathAnimatorFactory {
    @Override
    public <T> ObjectAnimator createPathAnimator(T target, Property<T, PointF> property, Path path) {
        // No TypeConverter is given because the property already takes the PointF values along the
        // path.
        return ObjectAnimator.ofObject(target, property, null, path);
    }
}
