package com.solrerio;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ImageVideoWrapper;

/**
 * Builder for requests that decode to Bitmap. Each overridden setter delegates to the base and
 * returns this, so chained calls keep this narrower type.
 */
public class BitmapRequestBuilder<ModelType, TranscodeType> extends BaseLoader<ModelType, ImageVideoWrapper, Bitmap, TranscodeType> implements LoadOptions {
    public final BitmapPool loadProvider;
    public DecodeFormat decodeFormat;

    @Override
    public BitmapRequestBuilder<ModelType, TranscodeType> clone() {
        return (BitmapRequestBuilder) super.clone();
    }

    /**
     * The image provider and decode format come from other's loader, not from dataLoadProvider.
     */
    public BitmapRequestBuilder(ModelLoadProvider<ModelType, ImageVideoWrapper, Bitmap, TranscodeType> dataLoadProvider, Class<TranscodeType> resourceClass, BaseLoader<ModelType, ?, ?, ?> other) {
        super(dataLoadProvider, resourceClass, other);
        this.loadProvider = other.loader.getImageProvider();
        this.decodeFormat = other.loader.getDecodeFormat();
        new StreamBitmapDecoder(this.loadProvider, this.decodeFormat);
        new FileDescriptorBitmapDecoder(this.loadProvider, this.decodeFormat);
    }

    @Override
    public BitmapRequestBuilder<ModelType, TranscodeType> setPriority(Key priority) {
        super.setPriority(priority);
        return this;
    }

    @Override
    public BitmapRequestBuilder<ModelType, TranscodeType> setCacheable(boolean cacheable) {
        super.setCacheable(cacheable);
        return this;
    }

    @Override
    public BitmapRequestBuilder<ModelType, TranscodeType> setTransform(ResourceDecoder<ImageVideoWrapper, Bitmap> decoder) {
        super.setTransform(decoder);
        return this;
    }

    @Override
    public BitmapRequestBuilder<ModelType, TranscodeType> setDiskCacheStrategy(DiskCacheStrategy strategy) {
        super.setDiskCacheStrategy(strategy);
        return this;
    }

    @Override
    public BitmapRequestBuilder<ModelType, TranscodeType> setOverride(int width, int height) {
        super.setOverride(width, height);
        return this;
    }

    @Override
    public BitmapRequestBuilder<ModelType, TranscodeType> setTransformations(Transformation<Bitmap>... transformations) {
        super.setTransformations(transformations);
        return this;
    }

    public BitmapRequestBuilder<ModelType, TranscodeType> centerCrop() {
        // Passes the loader's center-crop transform as the only transformation.
        return setTransformation(new BitmapTransformation[]{loader.getCenterCrop()});
    }

    /**
     * Bitmap-specific overload that forwards to the generic setTransformations.
     */
    public BitmapRequestBuilder<ModelType, TranscodeType> setTransformation(BitmapTransformation... transformations) {
        super.setTransformations(transformations);
        return this;
    }

    public BitmapRequestBuilder<ModelType, TranscodeType> fitCenter() {
        // Passes the loader's fit-center transform as the only transformation.
        return setTransformation(new BitmapTransformation[]{loader.getFitCenter()});
    }

    @Override
    public void applyCenterCrop() {
        centerCrop();
    }

    @Override
    public void applyFitCenter() {
        fitCenter();
    }
}
