package com.solrerio;

import com.bumptech.glide.load.model.GlideUrl;

import java.net.URL;

/**
 * Adapts URL models by wrapping each URL in a GlideUrl and delegating to the wrapped loader.
 */
public class UrlModelLoader<T> implements ModelLoader<URL, T> {
    public final ModelLoader<GlideUrl, T> modelLoader;

    public UrlModelLoader(ModelLoader<GlideUrl, T> concreteLoader) {
        this.modelLoader = concreteLoader;
    }

    @Override
    public DataFetcher<T> buildLoadData(URL model, int width, int height) {
        // A new GlideUrl is built on every call; the width and height pass through unchanged.
        return this.modelLoader.buildLoadData(new GlideUrl(model), width, height);
    }
}
