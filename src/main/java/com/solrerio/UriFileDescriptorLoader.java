package com.solrerio;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * Loads {@link ParcelFileDescriptor}s for {@link Uri} models through a loader for {@link GlideUrl}s.
 */
public class UriFileDescriptorLoader extends BaseUriLoader<ParcelFileDescriptor> implements
        ParcelFileDescriptorDecoder<Uri> {

    /**
     * Each build call produces a new loader backed by whichever GlideUrl-to-ParcelFileDescriptor
     * loader the registry returns at that moment.
     */
    public static class UriFileDescriptorLoaderFactory implements LoaderFactory<Uri, ParcelFileDescriptor> {
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(Context context, LoaderRegistry multiFactory) {
            return new UriFileDescriptorLoader(context,
                    multiFactory.buildModelLoader(GlideUrl.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {

        }
    }

    public UriFileDescriptorLoader(Context context, ModelLoader<GlideUrl, ParcelFileDescriptor> urlLoader) {
        super(context, urlLoader);
    }
}
