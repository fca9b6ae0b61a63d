package com.solrerio;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.provider.DataLoadProvider;
import com.bumptech.glide.provider.DataLoadProviderRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the loader registry the Glide copy builds (GlideBuilder) and hands to its
 * components: model loader factories by model and data class, data load providers by data and
 * resource class, and the engine, caches and decode format they share.
 */
public class LoaderRegistry {
    public final Engine engine;
    public final MemoryCache memoryCache;
    public final BitmapPool bitmapPool;
    public final Context context;
    public final DecodeFormat decodeFormat;
    public final Map<String, LoaderFactory<?, ?>> factories = new HashMap<>();
    public final Map<String, ModelLoader<?, ?>> loaders = new HashMap<>();
    public final DataLoadProviderRegistry dataLoadProviders = new DataLoadProviderRegistry();

    public LoaderRegistry(Engine engine, MemoryCache memoryCache, BitmapPool bitmapPool, Context context, DecodeFormat decodeFormat) {
        this.engine = engine;
        this.memoryCache = memoryCache;
        this.bitmapPool = bitmapPool;
        this.context = context;
        this.decodeFormat = decodeFormat;
    }

    private static String key(Class<?> modelClass, Class<?> dataClass) {
        return modelClass.getName() + "->" + dataClass.getName();
    }

    public synchronized <T, Y> void register(Class<T> modelClass, Class<Y> dataClass, LoaderFactory<T, Y> factory) {
        LoaderFactory<?, ?> previous = factories.put(key(modelClass, dataClass), factory);
        loaders.remove(key(modelClass, dataClass));
        if (previous != null) {
            previous.teardown();
        }
    }

    /**
     * Returns the loader built by the factory registered for the two classes (one per pair), or
     * null when none is registered.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T, Y> ModelLoader<T, Y> buildModelLoader(Class<T> modelClass, Class<Y> dataClass) {
        // Only a factory registered for exactly this model and data class is found in this stub,
        // unlike Glide's loader factory, which also accepts a factory registered for a supertype
        // of the model class.
        String key = key(modelClass, dataClass);
        ModelLoader<T, Y> loader = (ModelLoader<T, Y>) loaders.get(key);
        if (loader == null) {
            LoaderFactory<T, Y> factory = (LoaderFactory<T, Y>) factories.get(key);
            if (factory != null) {
                loader = factory.build(context, this);
                loaders.put(key, loader);
            }
        }
        return loader;
    }

    public <T, Z> void registerDataProvider(Class<T> dataClass, Class<Z> resourceClass, DataLoadProvider<T, Z> provider) {
        dataLoadProviders.register(dataClass, resourceClass, provider);
    }

    public <T, Z> DataLoadProvider<T, Z> getDataProvider(Class<T> dataClass, Class<Z> resourceClass) {
        return dataLoadProviders.get(dataClass, resourceClass);
    }

    public BitmapPool getImageProvider() {
        return bitmapPool;
    }

    public DecodeFormat getDecodeFormat() {
        return decodeFormat;
    }

    /** Scales a bitmap to fill the size, cropping what falls outside, with pooled bitmaps. */
    public BitmapTransformation getCenterCrop() {
        return new BitmapTransformation(bitmapPool) {
            @Override
            public Bitmap transformBitmap(BitmapPool pool, Bitmap toTransform, int width, int height) {
                Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
                Bitmap reused = pool.get(width, height, config);
                Bitmap result = TransformationUtils.centerCrop(reused, toTransform, width, height);
                if (reused != null && reused != result && !pool.put(reused)) {
                    reused.recycle();
                }
                return result;
            }

            @Override
            public String getId() {
                return "CenterCrop.com.solrerio";
            }
        };
    }

    /** Scales a bitmap to fit inside the size, keeping its aspect ratio. */
    public BitmapTransformation getFitCenter() {
        return new BitmapTransformation(bitmapPool) {
            @Override
            public Bitmap transformBitmap(BitmapPool pool, Bitmap toTransform, int width, int height) {
                return TransformationUtils.fitCenter(toTransform, pool, width, height);
            }

            @Override
            public String getId() {
                return "FitCenter.com.solrerio";
            }
        };
    }
}
