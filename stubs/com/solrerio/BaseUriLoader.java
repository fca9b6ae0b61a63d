package com.solrerio;

import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the Glide copy's Uri loader base: hands a Uri to the loader it wraps.
 */
public class BaseUriLoader<T> implements ModelLoader<Uri, T> {
    public final Context context;
    public final ModelLoader<Uri, T> uriLoader;

    public BaseUriLoader(Context context, ModelLoader<Uri, T> uriLoader) {
        this.context = context;
        this.uriLoader = uriLoader;
    }

    @Override
    public DataFetcher<T> buildLoadData(Uri model, int width, int height) {
        return uriLoader != null ? uriLoader.buildLoadData(model, width, height) : null;
    }
}
