package com.solrerio;

import android.support.transition.TransitionValues;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.support.transition.Transition;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

/**
 * animates text scale between scenes; only scaleX is captured, and the animator applies it to both
 * axes
 */
public class TextScaleTransition extends Transition {
    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        captureTextScale(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        captureTextScale(transitionValues);
    }

    public final void captureTextScale(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (view instanceof TextView) {
            transitionValues.values.put("android:textscale:scale", Float.valueOf(((TextView) view).getScaleX()));
        }
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        float endScale;
        ValueAnimator valueAnimator = null;
        // returns null unless both the start and end views are TextViews
        if (!(startValues != null && endValues != null && (startValues.view instanceof TextView) && (endValues.view instanceof TextView))) {
            return null;
        }
        final TextView textView = (TextView) endValues.view;
        Map<String, Object> startMap = startValues.values;
        Map<String, Object> endMap = endValues.values;
        // a missing captured value counts as 1.0
        float startScale = startMap.get("android:textscale:scale") != null ? (Float) startMap.get("android:textscale:scale") : 1.0f;
        if (endMap.get("android:textscale:scale") != null) {
            endScale = (Float) endMap.get("android:textscale:scale");
        } else {
            endScale = 1.0f;
        }
        // equal scales give no animator, e.g. 1.0 to 1.5 animates but 1.0 to 1.0 does not
        if (startScale != endScale) {
            valueAnimator = ValueAnimator.ofFloat(startScale, endScale);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float scale = ((Float) animation.getAnimatedValue()).floatValue();
                    textView.setScaleX(scale);
                    textView.setScaleY(scale);
                }
            });
        }
        return valueAnimator;
    }
}
