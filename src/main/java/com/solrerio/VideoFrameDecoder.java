package com.solrerio;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.IOException;

/**
 * Decodes one video frame to a Bitmap. A negative frame time selects the retriever's default
 * frame.
 */
public class VideoFrameDecoder implements BitmapDecoder<ParcelFileDescriptor> {
    public static final MediaMetadataRetrieverFactory defaultFactory = new MediaMetadataRetrieverFactory();
    public int frameTimeMicros;
    /**
     * Replaceable so that a different MediaMetadataRetriever source can be supplied.
     */
    public MediaMetadataRetrieverFactory retrieverFactory;

    public static class MediaMetadataRetrieverFactory {
        public MediaMetadataRetriever create() {
            return new MediaMetadataRetriever();
        }
    }

    public VideoFrameDecoder(MediaMetadataRetrieverFactory mediaMetadataRetrieverFactory, int frameTimeMicros) {
        this.retrieverFactory = mediaMetadataRetrieverFactory;
        this.frameTimeMicros = frameTimeMicros;
    }

    public Bitmap decode(ParcelFileDescriptor parcelFileDescriptor, BitmapPool bitmapPool, int width, int height, DecodeFormat decodeFormat) throws IOException {
        MediaMetadataRetriever retriever = this.retrieverFactory.create();
        retriever.setDataSource(parcelFileDescriptor.getFileDescriptor());
        Bitmap frameAtTime = this.frameTimeMicros >= 0 ? retriever.getFrameAtTime(this.frameTimeMicros) : retriever.getFrameAtTime();
        // The retriever is released and the descriptor is closed before returning. Callers must
        // not reuse the descriptor.
        retriever.release();
        parcelFileDescriptor.close();
        return frameAtTime;
    }

    /**
     * -1 means no fixed frame time, so getFrameAtTime() is called without a time.
     */
    public VideoFrameDecoder() {
        this(defaultFactory, -1);
    }
}
