package com.solrerio;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

/**
 * Loads File models as streams by delegating to the registry's Uri-to-InputStream loader.
 */
public class FileStreamModelLoader extends FileLoader<InputStream> implements StreamModelLoader2<File> {

    public static class Factory implements LoaderFactory<File, InputStream> {
        @Override
        public ModelLoader<File, InputStream> build(Context context, LoaderRegistry loaderRegistry) {
            return new FileStreamModelLoader(loaderRegistry.buildModelLoader(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }

    public FileStreamModelLoader(ModelLoader<Uri, InputStream> modelLoader) {
        super(modelLoader);
    }
}
