package com.solrerio;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.Random;

/**
 * Animation that fades one line's paint between two alpha levels; drawing happens separately
 * through drawLine.
 */
public class LineAnimation extends Animation {
      public float endValue;
      public PointF endPoint;
      public Paint paint;
      public PointF origin;
      public float startValue;
      public PointF startPoint;
      public float jitter;
      public void randomizeJitter(int intesity) {
        // The result lies in 1..intesity; intesity must be positive or nextInt throws.
        this.jitter = (float)(-new Random().nextInt(intesity) + intesity);
      }
      @Override
      public void applyTransformation(float interpolatedTime, Transformation t) {
        // Maps animation progress onto the startValue..endValue range, e.g. start 0.2, end 1, time
        // 0.5 gives 0.6.
        float l = (interpolatedTime = this.startValue + (this.endValue - this.startValue) * interpolatedTime);
        this.setAlphaProgress(l);
      }
      public void startAnimation(float startValue, float endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        start();
      }
      public void setAlphaProgress(float progress) {
        // Progress 0..1 becomes alpha 0..255; values outside that range are not clamped here.
        this.paint.setAlpha((int)(255.0f * progress));
      }
      public void drawLine(Canvas canvas) {
        canvas.drawLine(this.startPoint.x, this.startPoint.y, this.endPoint.x, this.endPoint.y, this.paint);
      }
    }
