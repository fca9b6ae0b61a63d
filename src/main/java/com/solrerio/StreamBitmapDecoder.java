package com.solrerio;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import java.io.InputStream;

public class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
    public final Downsampler downsampler;
    public BitmapPool bitmapPool;
    public String cachedId;
    public DecodeFormat decodeFormat;

    public StreamBitmapDecoder(BitmapPool bitmapPool, DecodeFormat decodeFormat) {
        // Uses Downsampler.AT_LEAST.
        this(Downsampler.AT_LEAST, bitmapPool, decodeFormat);
    }

    @Override
    public String getId() {
        // Built once and cached. Later changes to the public decodeFormat field are not reflected,
        // and a null decodeFormat throws here.
        if (cachedId == null) {
            // Combines the downsampler id with the format name, so decoders that differ in either
            // get distinct ids.
            cachedId = "StreamBitmapDecoder.com.bumptech.glide.load.resource.bitmap" + downsampler.getId() + decodeFormat.name();
        }
        return cachedId;
    }

    public StreamBitmapDecoder(Downsampler downsampler, BitmapPool bitmapPool, DecodeFormat decodeFormat) {
        this.downsampler = downsampler;
        this.bitmapPool = bitmapPool;
        this.decodeFormat = decodeFormat;
    }

    @Override
    public Resource<Bitmap> decode(InputStream source, int width, int height) {
        // Wraps the decoded bitmap together with the pool.
        return BitmapResource.obtain(downsampler.decode(source, bitmapPool, width, height, decodeFormat), bitmapPool);
    }
}
