package com.solrerio;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a {@link Bitmap} from an {@link ImageVideoSource}, trying its {@link InputStream} first and
 * falling back to its {@link android.os.ParcelFileDescriptor} when the stream is missing or fails.
 */
public class ImageVideoBitmapDecoder implements ModelLoaderFactory<ImageVideoSource, Bitmap> {

    public final ModelLoaderFactory<InputStream, Bitmap> streamDecoder;
    public final ModelLoaderFactory<ParcelFileDescriptor, Bitmap> descriptorDecoder;

    public ImageVideoBitmapDecoder(ModelLoaderFactory<InputStream, Bitmap> streamDecoder,
                                   ModelLoaderFactory<ParcelFileDescriptor, Bitmap> fileDescriptorDecoder) {
        this.streamDecoder = streamDecoder;
        this.descriptorDecoder = fileDescriptorDecoder;
    }

    @Override
    public DataFetcher2<Bitmap> decode(ImageVideoSource source, int width, int height) throws IOException {
        DataFetcher2<Bitmap> result = null;
        // The stream is tried first. An IOException from the stream decoder is logged at VERBOSE
        // only and is not rethrown.
        InputStream is = source.getStream();
        if (is != null) {
            try {
                result = streamDecoder.decode(is, width, height);
            } catch (IOException e) {
                if (Log.isLoggable("ImageVideoDecoder", Log.VERBOSE)) {
                    Log.v("ImageVideoDecoder", "Failed to load image from stream, trying FileDescriptor", e);
                }
            }
        }
        // Falls back when the stream is missing, its decode threw, or it returned null. An
        // IOException from the descriptor decoder propagates.
        if (result == null) {
            ParcelFileDescriptor fd = source.getFileDescriptor();
            if (fd != null) {
                result = descriptorDecoder.decode(fd, width, height);
            }
        }
        // Null when neither source yields a result.
        return result;
    }

    @Override
    public String getId() {
        return "ImageVideoBitmapDecoder.com.bumptech.glide.load.resource.bitmap";
    }
}
