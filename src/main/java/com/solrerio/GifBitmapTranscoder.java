package com.solrerio;

import android.graphics.Bitmap;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * Transcodes the bitmap resource of a {@link BitmapOrGifResource} when present,
 * otherwise passes its gif resource through.
 */
public class GifBitmapTranscoder implements ResourceTranscoder<BitmapOrGifResource, GlideDrawable> {

    public final ResourceTranscoder<Bitmap, GlideBitmapDrawable> bitmapTranscoder;

    public GifBitmapTranscoder(ResourceTranscoder<Bitmap, GlideBitmapDrawable> bitmapTranscoder) {
        this.bitmapTranscoder = bitmapTranscoder;
    }

    @Override
    public Resource<GlideDrawable> transcode(Resource<BitmapOrGifResource> deserializedResource) {
        final BitmapOrGifResource stream = deserializedResource.get();
        final Resource<Bitmap> bitmapResource = stream.getBitmapResource();
        final Resource<GlideDrawable> result;

        // A bitmap takes precedence. The gif resource is used only when no bitmap resource is
        // present.
        if (bitmapResource != null) {
            // The double cast skips generic checks, so the element type is not verified at
            // runtime.
            result = (Resource<GlideDrawable>) (Resource) bitmapTranscoder.transcode(bitmapResource);
        } else {
            result = (Resource<GlideDrawable>) (Resource) stream.getGifResource();
        }
        return result;
    }

    @Override
    public String getId() {
        // A fixed id that does not depend on bitmapTranscoder.
        return "GifBitmapWrapperDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
    }
}
