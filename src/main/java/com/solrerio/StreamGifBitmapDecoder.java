package com.solrerio;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * A ResourceDecoder that can decode gifs or images from an {@link java.io.InputStream}
 * containing either image or gif data.
 */
public class StreamGifBitmapDecoder implements ResourceDecoder<ImageVideoWrapper, BitmapOrGifResource> {
    /**
     * Shared defaults used by the three-argument constructor; neither factory holds state.
     */
    public static final StreamFactory defaultStreamFactory = new StreamFactory();
    public static final ImageHeaderParserFactory defaultParserFactory =
            new ImageHeaderParserFactory();
    public final ResourceDecoder<InputStream, GifDrawable> gifDecoder;
    public final ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder;
    public final BitmapPool bitmapPool;
    public final StreamFactory streamFactory;
    public final ImageHeaderParserFactory parserFactory;
    public String id;

    public StreamGifBitmapDecoder(ResourceDecoder<ImageVideoWrapper, Bitmap>  bitmapDecoder,
            ResourceDecoder<InputStream, GifDrawable> gifDecoder, BitmapPool bitmapPool) {
        this(bitmapDecoder, gifDecoder, bitmapPool, defaultParserFactory, defaultStreamFactory);
    }

    public StreamGifBitmapDecoder(ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder,
            ResourceDecoder<InputStream, GifDrawable> gifDecoder, BitmapPool bitmapPool,
            ImageHeaderParserFactory parserFactory, StreamFactory streamFactory) {
        this.bitmapDecoder = bitmapDecoder;
        this.gifDecoder = gifDecoder;
        this.bitmapPool = bitmapPool;
        this.parserFactory = parserFactory;
        this.streamFactory = streamFactory;
    }

    @Override
    public Resource<BitmapOrGifResource> decode(ImageVideoWrapper source, int width, int height) throws IOException {
        final BitmapOrGifResource result;
        ByteArrayPool pool = ByteArrayPool.getInstance();
        // The buffer is borrowed from the shared pool and returned in finally, even when decoding
        // throws.
        byte[] tempBytes = pool.acquireBuffer();
        try {
            result = decodeBytes(source, width, height, tempBytes);
        } finally {
            pool.releaseBuffer(tempBytes);
        }
        // A null decode result yields a null fetcher, not an empty one.
        return result != null ? new BitmapOrGifDataFetcher(result) : null;
    }

    public final BitmapOrGifResource decodeBytes(ImageVideoWrapper source, int width, int height, byte[] bytes)
            throws IOException {
        // Only a source with a stream can have its header read for GIF detection; others go
        // straight to the bitmap decoder.
        if (source.getStream() != null) {
            return decodeStream(source, width, height, bytes);
        } else {
            return decodeBitmap(source, width, height);
        }
    }

    public final BitmapOrGifResource decodeStream(ImageVideoWrapper source, int width, int height,
            byte[] bytes) throws IOException {
        InputStream bis = streamFactory.createBufferedStream(source.getStream(), bytes);
        // Mark the start so the stream can be rewound after reading the image header.
        bis.mark(2048);
        ImageHeaderParser.ImageType type = parserFactory.getImageType(bis);
        // The header read must stay within the 2048-byte mark limit, or this reset cannot return
        // to the start; both decoders then read from the first byte.
        bis.reset();

        BitmapOrGifResource result = null;
        if (type == ImageHeaderParser.ImageType.GIF) {
            // Only a GIF header tries the gif decoder; every other type goes to the bitmap
            // decoder.
            result = decodeGif(bis, width, height);
        }
        // Decoding the gif may fail even if the type matches.
        if (result == null) {
            // Fall back to decoding a bitmap from the buffered stream.
            ImageVideoWrapper bitmapDecodeSource = new ImageVideoWrapper(bis, source.getFileDescriptor());
            // The buffered stream is used because bytes of the original stream are already pulled
            // into the buffer.
            result = decodeBitmap(bitmapDecodeSource, width, height);
        }

        return result;
    }

    public final BitmapOrGifResource decodeBitmap(ImageVideoWrapper source, int width, int height)
            throws IOException {
        Resource<Bitmap> bitmapResource = bitmapDecoder.decode(source, width, height);
        return bitmapResource != null ? new BitmapOrGifResource(bitmapResource, null) : null;
    }

    public final BitmapOrGifResource decodeGif(InputStream source, int width, int height)
            throws IOException {
        Resource<GifDrawable> gifResource = gifDecoder.decode(source, width, height);
        if (gifResource != null) {
            // If we have more than one frame, we don't want to use the static
            // image resource, so pull the data out to be reencoded and decoded later.
            GifDrawable data = gifResource.get();

            if (data.getFrameCount() > 1) {
                // Multi-frame data is kept as a gif resource with no bitmap.
                return new BitmapOrGifResource(null, gifResource);
            } else {
                // A single frame becomes a plain bitmap resource tied to the bitmap pool.
                BitmapResource bitmapResource =
                        new BitmapResource(data.getFirstFrame(), bitmapPool);
                return new BitmapOrGifResource(bitmapResource, null);
            }
        }
        // Null makes decodeStream fall back to bitmap decoding.
        return null;
    }

    @Override
    public String getId() {
        if (id == null) {
            // Built once and cached: the gif decoder id followed by the bitmap decoder id, e.g.
            // "gif" and "bmp" give "gifbmp".
            id = gifDecoder.getId() + bitmapDecoder.getId();
        }
        return id;
    }

    /**
     * Replaceable through the five-argument constructor.
     */
    public static class StreamFactory {
        public InputStream createBufferedStream(InputStream is, byte[] buffer) {
            return new RecyclableBufferedInputStream(is, buffer);
        }
    }

    public static class ImageHeaderParserFactory {
        public ImageHeaderParser.ImageType getImageType(InputStream is) throws IOException {
            return new ImageHeaderParser(is).getType();
        }
    }
}
