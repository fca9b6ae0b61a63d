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
    public com.bumptech.glide.load.engine.Resource<com.solrerio.BitmapOrGifResource> transform(com.bumptech.glide.load.engine.Resource<com.solrerio.BitmapOrGifResource> dataFetcher, int i, int i2) {
        com.bumptech.glide.load.engine.Resource<android.graphics.Bitmap> bitmapResource = dataFetcher.get().getBitmapResource();
        // If a bitmap resource exists and a bitmap transformation is set, the gif half is never
        // transformed.
        if (bitmapResource != null) {
            com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation = this.bitmapTransformation;
            if (transformation != null) {
                com.bumptech.glide.load.engine.Resource<android.graphics.Bitmap> transform = transformation.transform(bitmapResource, i, i2);
                // An equal result means nothing changed, so the original fetcher is returned
                // instead of a new wrapper.
                if (!bitmapResource.equals(transform)) {
                    return new com.bumptech.glide.load.resource.SimpleResource(new com.solrerio.BitmapOrGifResource(transform, dataFetcher.get().getGifResource()));
                }
                return dataFetcher;
            }
        }
        com.bumptech.glide.load.engine.Resource<com.bumptech.glide.load.resource.gif.GifDrawable> gifResource = dataFetcher.get().getGifResource();
        if (gifResource == null || this.gifTransformation == null) {
            return dataFetcher;
        }
        com.bumptech.glide.load.engine.Resource<com.bumptech.glide.load.resource.gif.GifDrawable> transform2 = this.gifTransformation.transform(gifResource, i, i2);
        return !gifResource.equals(transform2) ? new com.bumptech.glide.load.resource.SimpleResource(new com.solrerio.BitmapOrGifResource(dataFetcher.get().getBitmapResource(), transform2)) : dataFetcher;
    }

    @Override // com.solrerio.Transformation
    public java.lang.String getId() {
        // Throws if bitmapTransformation is null, though transform() tolerates that.
        return this.bitmapTransformation.getId();
    }

    public GifDrawableTransformation(com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation, com.bumptech.glide.load.Transformation<com.bumptech.glide.load.resource.gif.GifDrawable> transformation2) {
        this.bitmapTransformation = transformation;
        this.gifTransformation = transformation2;
    }
}
