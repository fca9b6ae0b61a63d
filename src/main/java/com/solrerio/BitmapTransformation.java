package com.solrerio;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Subclasses implement transformBitmap and draw any new bitmap from the shared pool.
 */
public abstract class BitmapTransformation implements Transformation2<Bitmap> {
    public BitmapPool bitmapPool;

    public BitmapTransformation(Context context) {
        this(ImageLoader.get(context).getBitmapPool());
    }

    public abstract Bitmap transformBitmap(BitmapPool bitmapPool, Bitmap bitmap, int i, int i2);

    public BitmapTransformation(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override // com.solrerio.Transformation2
    public final DataFetcher2<Bitmap> transform(DataFetcher2<Bitmap> dataFetcher2, int i, int i2) {
        if (ByteUtils.isValidDimensions(i, i2)) {
            Bitmap bitmap = dataFetcher2.get();
            if (i == Integer.MIN_VALUE) {
                i = bitmap.getWidth();
            }
            if (i2 == Integer.MIN_VALUE) {
                i2 = bitmap.getHeight();
            }
            Bitmap transformBitmap = transformBitmap(this.bitmapPool, bitmap, i, i2);
            // If the subclass returned the same bitmap, the input fetcher is handed back and not
            // wrapped again.
            return bitmap.equals(transformBitmap) ? dataFetcher2 : BitmapResourceFactory.obtain(transformBitmap, this.bitmapPool);
        }
        throw new IllegalArgumentException("Cannot apply transformation on width: " + i + " or height: " + i2 + " less than or equal to zero and not Target.SIZE_ORIGINAL");
    }
}
