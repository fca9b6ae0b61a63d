package com.solrerio;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * Stand-in for the Glide copy's Uri loader base: hands a Uri, as a GlideUrl, to the loader it wraps.
 */
public class BaseUriLoader<T> implements ModelLoader<Uri, T> {
    public final Context context;
    public final ModelLoader<GlideUrl, T> urlLoader;

    public BaseUriLoader(Context context, ModelLoader<GlideUrl, T> urlLoader) {
        this.context = context;
        this.urlLoader = urlLoader;
    }

    @Override
    public DataFetcher<T> buildLoadData(Uri model, int width, int height) {
        return urlLoader != null ? urlLoader.buildLoadData(new GlideUrl(model.toString()), width, height) : null;
    }
}
