package com.solrerio;

import android.content.Context;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;

import java.io.InputStream;

public class StreamModelLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * Every loader built by one factory shares this factory's cache, created with size 500.
     */
    public static class ModelLoaderFactory implements LoaderFactory<GlideUrl, InputStream> {

        public final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<GlideUrl, GlideUrl>(500);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, LoaderRegistry registry) {
            return new StreamModelLoader(modelCache);
        }

        @Override
        public void teardown() { }
    }
    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public StreamModelLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public DataFetcher<InputStream> buildLoadData(GlideUrl model, int width, int height) {
        GlideUrl url = model;
        // Without a cache, the model passes through unchanged.
        if (modelCache != null) {
            // Width and height are always 0, so one cached entry serves every requested size.
            url = modelCache.get(model, 0, 0);
            if (url == null) {
                // On a miss, the model is cached as its own value, so later equal models reuse
                // this first instance.
                modelCache.put(model, 0, 0, model);
                url = model;
            }
        }
        return new ModelFetcher(url);
    }
}
