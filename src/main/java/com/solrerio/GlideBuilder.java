package com.solrerio;

import android.content.Context;
import android.os.Build;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.executor.FifoPriorityThreadPoolExecutor;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;

import java.util.concurrent.ExecutorService;

/**
 * Builds the image loader, filling in default executors, caches and decode format where none were set.
 */
public class GlideBuilder {

    public final Context context;

    public DecodeFormat decodeFormat;
    public ExecutorService sourceExecutor;
    public ExecutorService diskCacheExecutor;

    public DiskCache.Factory diskCacheFactory;
    public BitmapPool memoryCache;
    public MemoryCache bitmapPool;

    public Engine engine;

    public GlideBuilder(Context context) {
        // Keeps the application context, so the built loader does not retain a short-lived context
        // that was passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * Only fields that are still null get defaults; values set by the caller are kept. The engine
     * is built from the pool, the disk cache factory and both executors, so those must be filled
     * before it.
     */
    public LoaderRegistry build() {
        if (sourceExecutor == null) {
            // One source thread per reported core, never fewer than one.
            final int cores = Math.max(1, Runtime.getRuntime().availableProcessors());
            sourceExecutor = new FifoPriorityThreadPoolExecutor(cores);
        }
        if (diskCacheExecutor == null) {
            // A single thread, so disk cache work runs one task at a time.
            diskCacheExecutor = new FifoPriorityThreadPoolExecutor(1);
        }

        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        if (memoryCache == null) {
            // Below API 11, nothing is kept in memory.
            if (Build.VERSION.SDK_INT >= 11) {
                int size = calculator.getMemoryCacheSize();
                memoryCache = new LruBitmapPool(size);
            } else {
                memoryCache = new BitmapPoolAdapter();
            }
        }

        if (bitmapPool == null) bitmapPool = new LruResourceCache(calculator.getBitmapPoolSize());

        if (diskCacheFactory == null) diskCacheFactory = new InternalCacheDiskCacheFactory(context);

        if (engine == null) engine = new Engine(bitmapPool, diskCacheFactory, diskCacheExecutor, sourceExecutor);

        if (decodeFormat == null) decodeFormat = DecodeFormat.DEFAULT;

        return new LoaderRegistry(engine, bitmapPool, memoryCache, context, decodeFormat);
    }
}
