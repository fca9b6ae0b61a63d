package com.solrerio;

import android.content.Context;
import android.graphics.Bitmap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

/**
 * Subclasses implement transformBitmap and draw any new bitmap from the shared pool.
 */
public abstract class BitmapTransformation implements Transformation<Bitmap> {
    public BitmapPool bitmapPool;

    public BitmapTransformation(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public abstract Bitmap transformBitmap(BitmapPool bitmapPool, Bitmap bitmap, int i, int i2);

    public BitmapTransformation(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override // com.solrerio.Transformation
    public final Resource<Bitmap> transform(Resource<Bitmap> dataFetcher2, int i, int i2) {
        if (Util.isValidDimensions(i, i2)) {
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
            return bitmap.equals(transformBitmap) ? dataFetcher2 : BitmapResource.obtain(transformBitmap, this.bitmapPool);
        }
        throw new IllegalArgumentException("Cannot apply transformation on width: " + i + " or height: " + i2 + " less than or equal to zero and not Target.SIZE_ORIGINAL");
    }
}
