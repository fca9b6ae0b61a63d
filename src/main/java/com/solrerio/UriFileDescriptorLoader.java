package com.solrerio;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

/**
 * Loads {@link ParcelFileDescriptor}s for integer models through a loader for {@link Uri}s.
 */
public class UriFileDescriptorLoader extends BaseUriLoader<ParcelFileDescriptor> implements
        ParcelFileDescriptorDecoder<Uri> {

    /**
     * Each build call produces a new loader backed by whichever Uri-to-ParcelFileDescriptor loader
     * the registry returns at that moment.
     */
    public static class UriFileDescriptorLoaderFactory implements LoaderFactory<Uri, ParcelFileDescriptor> {
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(Context context, LoaderRegistry multiFactory) {
            return new UriFileDescriptorLoader(context,
                    multiFactory.buildModelLoader(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {

        }
    }

    public UriFileDescriptorLoader(Context context, ModelLoader<Uri, ParcelFileDescriptor> uriLoader) {
        super(context, uriLoader);
    }
}
