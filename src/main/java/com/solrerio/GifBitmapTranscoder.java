package com.solrerio;

import android.graphics.Bitmap;

/**
 * Transcodes the bitmap resource of a {@link BitmapOrGifResource} when present,
 * otherwise passes its gif resource through.
 */
public class GifBitmapTranscoder implements ResourceConverter<BitmapOrGifResource, GifDrawable> {

    public final ResourceConverter<Bitmap, BitmapDrawableResource> bitmapTranscoder;

    public GifBitmapTranscoder(ResourceConverter<Bitmap, BitmapDrawableResource> bitmapTranscoder) {
        this.bitmapTranscoder = bitmapTranscoder;
    }

    @Override
    public DataFetcher2<GifDrawable> transcode(DataFetcher2<BitmapOrGifResource> deserializedResource) {
        final BitmapOrGifResource stream = deserializedResource.get();
        final DataFetcher2<Bitmap> bitmapResource = stream.getBitmapResource();
        final DataFetcher2<GifDrawable> result;

        // A bitmap takes precedence. The gif resource is used only when no bitmap resource is
        // present.
        if (bitmapResource != null) {
            // The double cast skips generic checks, so the element type is not verified at
            // runtime.
            result = (DataFetcher2<GifDrawable>) (DataFetcher2) bitmapTranscoder.transcode(bitmapResource);
        } else {
            result = (DataFetcher2<GifDrawable>) (DataFetcher2) stream.getGifResource();
        }
        return result;
    }

    @Override
    public String getId() {
        // A fixed id that does not depend on bitmapTranscoder.
        return "GifBitmapWrapperDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
    }
}
