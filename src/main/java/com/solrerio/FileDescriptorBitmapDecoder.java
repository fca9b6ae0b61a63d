package com.solrerio;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.IOException;

/**
 * Decodes a bitmap from a file descriptor at the requested size, drawing bitmaps from the given
 * pool.
 */
public class FileDescriptorBitmapDecoder implements ResourceDecoder<ParcelFileDescriptor, Bitmap> {
    public final VideoFrameDecoder downsampler;
    public final BitmapPool bitmapPool;
    public DecodeFormat decodeFormat;

    public FileDescriptorBitmapDecoder(BitmapPool bitmapPool, DecodeFormat decodeFormat) {
        this(new VideoFrameDecoder(), bitmapPool, decodeFormat);
    }

    public FileDescriptorBitmapDecoder(VideoFrameDecoder downsampler, BitmapPool bitmapPool, DecodeFormat decodeFormat) {
        this.downsampler = downsampler;
        this.bitmapPool = bitmapPool;
        this.decodeFormat = decodeFormat;
    }

    @Override
    public Resource<Bitmap> decode(ParcelFileDescriptor fileDescriptor, int width, int height) throws IOException {
        // The decoded bitmap is wrapped as a resource tied to the same pool it was decoded with.
        return BitmapResource.obtain(downsampler.decode(fileDescriptor, bitmapPool, width, height, decodeFormat), bitmapPool);
    }

    @Override
    public String getId() {
        // Fixed identifier. It does not change with decodeFormat or the requested size.
        return "FileDescriptorBitmapDecoder.com.bumptech.glide.load.data.bitmap";
    }
}
