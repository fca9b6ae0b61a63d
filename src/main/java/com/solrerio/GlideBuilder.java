package com.solrerio;

import android.content.Context;
import android.os.Build;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.executor.FifoPriorityThreadPoolExecutor;

import java.util.concurrent.ExecutorService;

/**
 * Builds the image loader, filling in default executors, caches and decode format where none were set.
 */
public class GlideBuilder {

    public final Context context;

    public DecodeFormat decodeFormat;
    public ExecutorService sourceExecutor;
    public ExecutorService diskCacheExecutor;

    public DiskCache2.Factory diskCacheFactory;
    public MemoryCache memoryCache;
    public BitmapPool bitmapPool;

    public GlideEngine engine;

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
                memoryCache = new LruMemoryCache(size);
            } else {
                memoryCache = new NullMemoryCache();
            }
        }

        if (bitmapPool == null) bitmapPool = new LruResourceCache(calculator.getBitmapPoolSize());

        if (diskCacheFactory == null) diskCacheFactory = new InternalDiskCacheFactory(context);

        if (engine == null) engine = new GlideEngine(bitmapPool, diskCacheFactory, diskCacheExecutor, sourceExecutor);

        if (decodeFormat == null) decodeFormat = DecodeFormat.DEFAULT;

        return new LoaderRegistry(engine, bitmapPool, memoryCache, context, decodeFormat);
    }
}
