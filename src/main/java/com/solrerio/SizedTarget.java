package com.solrerio;

public abstract class SizedTarget<Z> extends AbstractTarget<Z> {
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
  public final void getSize(TargetSizeCallback cb) {
    // Dimensions are checked when the size is requested, not in the constructor, so bad values
    // fail only here.
    if (!ByteUtils.isValidDimensions(width, height)) {
      throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL," +
          " but given width: " + width + " and height: " + height + ", either provide dimensions in" +
          " the constructor or call override()");
    }
    cb.onSizeReady(width, height);
  }
}
