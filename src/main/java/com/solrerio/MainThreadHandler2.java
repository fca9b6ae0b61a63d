package com.solrerio;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.MemoryCache;

/**
 * Construction creates a Handler bound to the main thread's Looper.
 */
public final class MainThreadHandler2 {
    public MainThreadHandler2(final MemoryCache memoryCache, final BitmapPool bitmapPool, final DecodeFormat decodeFormat) {
        new Handler(Looper.getMainLooper());
    }
}
