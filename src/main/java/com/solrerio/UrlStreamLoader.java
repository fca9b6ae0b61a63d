package com.solrerio;

import android.content.Context;

import java.io.InputStream;
import java.net.URL;

public class UrlStreamLoader extends UrlLoader<InputStream> {
    public UrlStreamLoader(ModelLoader<GlideUrl, InputStream> modelLoader) {
        super(modelLoader);
    }

    /**
     * Serves URL models by converting them through the loader registered for GlideUrl to
     * InputStream.
     */
    public static class UrlStreamLoaderFactory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        public ModelLoader<URL, InputStream> build(Context context, GenericLoaderFactory loaderFactory) {
            return new UrlStreamLoader(loaderFactory.buildModelLoader(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
