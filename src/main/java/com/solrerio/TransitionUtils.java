package com.solrerio;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class TransitionUtils {
  /**
   * Either argument may be null; the other is returned as is, and both null gives null.
   */
  public static Animator mergeAnimators(Animator animator1, Animator animator2) {
    if (animator1 == null) {
      return animator2;
    }
    if (animator2 == null) {
      return animator1;
    }
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(new Animator[]{animator1, animator2});
    return animatorSet;
  }

  public static View createSnapshotView(ViewGroup sceneRoot, View view, View parent) {
    Matrix matrix = new Matrix();
    // Undoing the parent's scroll before mapping to global and then scene-root coordinates places
    // the snapshot where the view appears on screen.
    matrix.setTranslate(-parent.getScrollX(), -parent.getScrollY());
    view.transformMatrixToGlobal(matrix);
    sceneRoot.transformMatrixToLocal(matrix);
    RectF rectF = new RectF(0.0F, 0.0F, view.getWidth(), view.getHeight());
    matrix.mapRect(rectF);
    int i = Math.round(rectF.left);
    int j = Math.round(rectF.top);
    int k = Math.round(rectF.right);
    int m = Math.round(rectF.bottom);
    ImageView imageView = new ImageView(view.getContext());
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    Bitmap bitmap = captureViewBitmap(view, matrix, rectF);
    if (bitmap != null) {
      imageView.setImageBitmap(bitmap);
    }
    // Measures exactly the mapped bounds, so the snapshot keeps the view's size even when the
    // bitmap was scaled down.
    imageView.measure(View.MeasureSpec.makeMeasureSpec(k - i, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(m - j, View.MeasureSpec.EXACTLY));
    imageView.layout(i, j, k, m);
    return imageView;
  }

  public static class MatrixEvaluator implements TypeEvaluator<Matrix> {
    /**
     * One result matrix is reused and returned on every call, so callers must copy it to keep a
     * value.
     */
    public final Matrix resultMatrix = new Matrix();

    public final float[] endValues = new float[9];

    public final float[] startValues = new float[9];

    @Override
    public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
      startValue.getValues(this.startValues);
      endValue.getValues(this.endValues);
      for (int i = 0; i < 9; i++) {
        float[] values = this.endValues;
        float f = values[i];
        // Linear interpolation per entry, done in place in endValues; at fraction 0.5 with start 0
        // and end 10 the entry becomes 5.
        values[i] = (f - this.startValues[i]) * fraction + this.startValues[i];
      }
      this.resultMatrix.setValues(this.endValues);
      return this.resultMatrix;
    }
  }

  public static Bitmap captureViewBitmap(View v, Matrix m, RectF bounds) {
    int bitmapWidth = Math.round(bounds.width());
    int bitmapHeight = Math.round(bounds.height());
    Bitmap bitmap = null;
    if (bitmapWidth > 0 && bitmapHeight > 0) {
      // scale down so the bitmap holds at most IMAGE_MAX_SIZE pixels
      float scale = Math.min(1F, IMAGE_MAX_SIZE / (float) (bitmapWidth * bitmapHeight));
      // The passed matrix is changed in place; the translation moves the bounds' top-left to the
      // bitmap origin before scaling.
      m.postTranslate(-bounds.left, -bounds.top);
      m.postScale(scale, scale);
      bitmap = Bitmap.createBitmap((int) (bitmapWidth * scale), (int) (bitmapHeight * scale), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      canvas.concat(m);
      v.draw(canvas);
    }
    return bitmap;
  }

  /**
   * Largest pixel count of a snapshot bitmap, that is 1024 by 1024.
   */
  private static final float IMAGE_MAX_SIZE = 1048576F;

}
