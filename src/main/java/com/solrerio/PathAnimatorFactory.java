package com.solrerio;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

/**
 * Given a target, property, and path, returns the final animator.
 */
public interface PathAnimatorFactory {
    <T> ObjectAnimator createPathAnimator(T target, Property<T, PointF> property, Path path);
}
