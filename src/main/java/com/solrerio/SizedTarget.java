package com.solrerio;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;

public abstract class SizedTarget<Z> extends BaseTarget<Z> {
  public final int width;
  public final int height;

  public SizedTarget() {
    // The defaults are Integer.MIN_VALUE for both dimensions. getSize accepts them only if
    // isValidDimensions does.
    this(Integer.MIN_VALUE, Integer.MIN_VALUE);
  }

  public SizedTarget(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public final void getSize(SizeReadyCallback cb) {
    // Dimensions are checked when the size is requested, not in the constructor, so bad values
    // fail only here.
    if (!Util.isValidDimensions(width, height)) {
      throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL," +
          " but given width: " + width + " and height: " + height + ", either provide dimensions in" +
          " the constructor or call override()");
    }
    cb.onSizeReady(width, height);
  }
}
