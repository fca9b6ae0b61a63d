package com.solrerio;

import android.graphics.Bitmap;

/**
 * Holds exactly one of a bitmap resource or a GIF resource. The constructor rejects both or
 * neither.
 */
public class BitmapOrGifResource {
    public final DataFetcher2<Bitmap> bitmapResource;
    public final DataFetcher2<AnimatedGifDrawable> gifResource;

    public BitmapOrGifResource(DataFetcher2<Bitmap> bitmapResource,
        DataFetcher2<AnimatedGifDrawable> gifResource) {
        if (bitmapResource != null && gifResource != null) {
            throw new IllegalArgumentException("Can only contain either a bitmap resource" +
                " or a gif resource, not both");
        }
        if (bitmapResource == null && gifResource == null) {
            throw new IllegalArgumentException("Must contain either a bitmap resource" +
                " or a gif resource");
        }
        this.bitmapResource = bitmapResource;
        this.gifResource = gifResource;
    }

    public DataFetcher2<Bitmap> getBitmapResource() {
        return bitmapResource;
    }

    public DataFetcher2<AnimatedGifDrawable> getGifResource() {
        return gifResource;
    }

    /**
     * Exactly one resource is non-null, so the size comes from whichever one is set.
     */
    public int getSize() {
        if (bitmapResource != null) {
            return bitmapResource.getSize();
        } else {
            return gifResource.getSize();
        }
    }
}
