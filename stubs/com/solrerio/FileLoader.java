package com.solrerio;

import android.net.Uri;

import java.io.File;

/**
 * Stand-in for the Glide copy's File loader: loads a file through the Uri loader it wraps.
 */
public class FileLoader<Y> implements ModelLoader<File, Y> {
    public final ModelLoader<Uri, Y> uriLoader;

    public FileLoader(ModelLoader<Uri, Y> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public DataFetcher<Y> buildLoadData(File model, int width, int height) {
        return uriLoader.buildLoadData(Uri.fromFile(model), width, height);
    }
}
