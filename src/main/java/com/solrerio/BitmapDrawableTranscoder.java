package com.solrerio;

import android.content.res.Resources;
import android.graphics.Bitmap;

public class BitmapDrawableTranscoder implements Transcoder<Bitmap, ScaledBitmapDrawable> {
    public final BitmapRecycler bitmapPool;
    public final Resources resources;

    public BitmapDrawableTranscoder(Resources resources, BitmapRecycler bitmapPool) {
        this.resources = resources;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public DataFetcher2<ScaledBitmapDrawable> transcode(DataFetcher2<Bitmap> resource) {
        ScaledBitmapDrawable drawable = new ScaledBitmapDrawable(this.resources, resource.get());
        return new CommandTask(drawable, this.bitmapPool);
    }

    @Override
    public String getId() {
        return "GlideBitmapDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
    }
}
