package com.solrerio;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;

/**
 * A {@link ModelLoader} for loading {@link java.io.File}s as {@link ParcelFileDescriptor}s.
 */
public class FileParcelFileDescriptorLoader extends FileLoader<ParcelFileDescriptor> implements ParcelFileDescriptorDecoder<File> {

    public FileParcelFileDescriptorLoader(ModelLoader<Uri, ParcelFileDescriptor> uriLoader) {
        super(uriLoader);
    }

    /**
     * The default factory for {@link FileParcelFileDescriptorLoader}s.
     */
    public static class Factory implements LoaderFactory<File, ParcelFileDescriptor> {

        @Override
        public ModelLoader<File, ParcelFileDescriptor> build(Context context, LoaderRegistry
                loaderRegistry) {
            // The Uri-to-descriptor loader is taken from the registry at build time, so File
            // loading follows whichever Uri loader is registered.
            return new FileParcelFileDescriptorLoader(loaderRegistry.buildModelLoader(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
