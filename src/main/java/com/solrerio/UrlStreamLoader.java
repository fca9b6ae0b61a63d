package com.solrerio;

import android.content.Context;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;
import java.net.URL;

public class UrlStreamLoader extends UrlModelLoader<InputStream> {
    public UrlStreamLoader(ModelLoader<GlideUrl, InputStream> modelLoader) {
        super(modelLoader);
    }

    /**
     * Serves URL models by converting them through the loader registered for GlideUrl to
     * InputStream.
     */
    public static class UrlStreamLoaderFactory implements LoaderFactory<URL, InputStream> {
        @Override
        public ModelLoader<URL, InputStream> build(Context context, LoaderRegistry loaderFactory) {
            return new UrlStreamLoader(loaderFactory.buildModelLoader(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
