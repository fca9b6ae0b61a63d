package com.solrerio;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.IOException;

/**
 * Stand-in for the bitmap decoder type of the Glide copy: decodes a T into a Bitmap at the given
 * size, reusing bitmaps from the pool.
 */
public interface BitmapDecoder<T> {
    Bitmap decode(T source, BitmapPool bitmapPool, int width, int height, DecodeFormat decodeFormat) throws IOException;
}
