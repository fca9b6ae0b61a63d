package com.solrerio;

/**
 * Transforms the bitmap half of a pair and, if that is absent, the gif half.
 */
public class GifDrawableTransformation implements com.solrerio.Transformation<com.solrerio.GifBitmapPair> {
    public final com.solrerio.Transformation<android.graphics.Bitmap> bitmapTransformation;
    public final com.solrerio.Transformation<com.solrerio.GifImage> gifTransformation;

    /**
     * The gif transformation is built from the same bitmap transformation, so both halves are
     * transformed alike.
     */
    public GifDrawableTransformation(com.solrerio.BitmapPool bitmapPool, com.solrerio.Transformation<android.graphics.Bitmap> transformation) {
        this(transformation, new com.solrerio.GifFrameTransformation(transformation, bitmapPool));
    }

    @Override // com.solrerio.Transformation
    public com.solrerio.DataFetcher<com.solrerio.GifBitmapPair> transform(com.solrerio.DataFetcher<com.solrerio.GifBitmapPair> dataFetcher, int i, int i2) {
        com.solrerio.DataFetcher<android.graphics.Bitmap> bitmapResource = dataFetcher.get().getBitmapResource();
        // If a bitmap resource exists and a bitmap transformation is set, the gif half is never
        // transformed.
        if (bitmapResource != null) {
            com.solrerio.Transformation<android.graphics.Bitmap> transformation = this.bitmapTransformation;
            if (transformation != null) {
                com.solrerio.DataFetcher<android.graphics.Bitmap> transform = transformation.transform(bitmapResource, i, i2);
                // An equal result means nothing changed, so the original fetcher is returned
                // instead of a new wrapper.
                if (!bitmapResource.equals(transform)) {
                    return new com.solrerio.SimpleResource(new com.solrerio.GifBitmapPair(transform, dataFetcher.get().getGifResource()));
                }
                return dataFetcher;
            }
        }
        com.solrerio.DataFetcher<com.solrerio.GifImage> gifResource = dataFetcher.get().getGifResource();
        if (gifResource == null || this.gifTransformation == null) {
            return dataFetcher;
        }
        com.solrerio.DataFetcher<com.solrerio.GifImage> transform2 = this.gifTransformation.transform(gifResource, i, i2);
        return !gifResource.equals(transform2) ? new com.solrerio.SimpleResource(new com.solrerio.GifBitmapPair(dataFetcher.get().getBitmapResource(), transform2)) : dataFetcher;
    }

    @Override // com.solrerio.Transformation
    public java.lang.String getId() {
        // Throws if bitmapTransformation is null, though transform() tolerates that.
        return this.bitmapTransformation.getId();
    }

    public GifDrawableTransformation(com.solrerio.Transformation<android.graphics.Bitmap> transformation, com.solrerio.Transformation<com.solrerio.GifImage> transformation2) {
        this.bitmapTransformation = transformation;
        this.gifTransformation = transformation2;
    }
}
