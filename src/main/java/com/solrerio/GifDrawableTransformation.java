package com.solrerio;

/**
 * Transforms the bitmap half of a pair and, if that is absent, the gif half.
 */
public class GifDrawableTransformation implements com.bumptech.glide.load.Transformation<com.solrerio.BitmapOrGifResource> {
    public final com.bumptech.glide.load.Transformation<android.graphics.Bitmap> bitmapTransformation;
    public final com.bumptech.glide.load.Transformation<com.bumptech.glide.load.resource.gif.GifDrawable> gifTransformation;

    /**
     * The gif transformation is built from the same bitmap transformation, so both halves are
     * transformed alike.
     */
    public GifDrawableTransformation(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation) {
        this(transformation, new com.bumptech.glide.load.resource.gif.GifDrawableTransformation(transformation, bitmapPool));
    }

    @Override // com.solrerio.Transformation
    public com.bumptech.glide.load.engine.Resource<com.solrerio.BitmapOrGifResource> transform(com.bumptech.glide.load.engine.Resource<com.solrerio.BitmapOrGifResource> dataFetcher, int outWidth, int outHeight) {
        com.bumptech.glide.load.engine.Resource<android.graphics.Bitmap> bitmapResource = dataFetcher.get().getBitmapResource();
        // If a bitmap resource exists and a bitmap transformation is set, the gif half is never
        // transformed.
        if (bitmapResource != null) {
            com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation = this.bitmapTransformation;
            if (transformation != null) {
                com.bumptech.glide.load.engine.Resource<android.graphics.Bitmap> transformedBitmap = transformation.transform(bitmapResource, outWidth, outHeight);
                // An equal result means nothing changed, so the original fetcher is returned
                // instead of a new wrapper.
                if (!bitmapResource.equals(transformedBitmap)) {
                    return new com.bumptech.glide.load.resource.SimpleResource(new com.solrerio.BitmapOrGifResource(transformedBitmap, dataFetcher.get().getGifResource()));
                }
                return dataFetcher;
            }
        }
        com.bumptech.glide.load.engine.Resource<com.bumptech.glide.load.resource.gif.GifDrawable> gifResource = dataFetcher.get().getGifResource();
        if (gifResource == null || this.gifTransformation == null) {
            return dataFetcher;
        }
        com.bumptech.glide.load.engine.Resource<com.bumptech.glide.load.resource.gif.GifDrawable> transformedGif = this.gifTransformation.transform(gifResource, outWidth, outHeight);
        return !gifResource.equals(transformedGif) ? new com.bumptech.glide.load.resource.SimpleResource(new com.solrerio.BitmapOrGifResource(dataFetcher.get().getBitmapResource(), transformedGif)) : dataFetcher;
    }

    @Override // com.solrerio.Transformation
    public java.lang.String getId() {
        // Throws if bitmapTransformation is null, though transform() tolerates that.
        return this.bitmapTransformation.getId();
    }

    public GifDrawableTransformation(com.bumptech.glide.load.Transformation<android.graphics.Bitmap> bitmapTransformation, com.bumptech.glide.load.Transformation<com.bumptech.glide.load.resource.gif.GifDrawable> gifTransformation) {
        this.bitmapTransformation = bitmapTransformation;
        this.gifTransformation = gifTransformation;
    }
}
