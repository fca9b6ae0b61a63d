/*
 * Tests StreamGifBitmapDecoder, which reads an image stream's header to choose between a gif
 * decoder and a bitmap decoder and wraps the result in a BitmapOrGifResource. RecordingDecoder
 * fills both decoder slots. It notes the first four bytes it is handed and resets the stream, so
 * the tests can see which decoder ran and that each one saw the stream from its start. The last
 * test uses a bitmap decoder that returns a real bitmap, to check the wrapped result, its byte
 * size and the combined decoder id.
 */
package com.solrerio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StreamGifBitmapDecoderTest {
    /**
     * Begins with the GIF signature, followed by enough bytes for the header parser to recognise
     * it.
     */
    private static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, 0, 0, 0};
    /**
     * Begins with the PNG signature, a second type the parser must tell apart from GIF.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 13};

    /** Records the first bytes of each stream it is given, without using them up, and decodes nothing. */
    private static final class RecordingDecoder<T> implements ResourceDecoder<T, Object> {
        /**
         * One entry is added per decode call, so the list size counts how often that decoder was
         * invoked.
         */
        final List<byte[]> heads = new ArrayList<>();

        @Override
        public Resource<Object> decode(T source, int width, int height) throws IOException {
            // The bitmap side receives an ImageVideoWrapper and the gif side a bare InputStream,
            // so the stream is unwrapped only when needed.
            InputStream stream = source instanceof ImageVideoWrapper ? ((ImageVideoWrapper) source).getStream() : (InputStream) source;
            byte[] head = new byte[4];
            // Mark before the read and reset after it leave the position unchanged, so a later
            // decoder given the same stream still starts at the first byte.
            stream.mark(head.length);
            int read = stream.read(head);
            stream.reset();
            // A short stream yields fewer than four bytes and an empty one makes read return -1,
            // so the copy length is clamped at zero.
            heads.add(Arrays.copyOf(head, Math.max(read, 0)));
            // Null counts as a failed decode; after a gif attempt it sends StreamGifBitmapDecoder
            // on to the bitmap decoder.
            return null;
        }

        @Override
        public String getId() {
            return "recording";
        }
    }

    @Test
    public void headerParserTellsGifFromPng() throws IOException {
        // The header parser is fed raw streams directly, without going through the decoder.
        StreamGifBitmapDecoder.ImageHeaderParserFactory parser = new StreamGifBitmapDecoder.ImageHeaderParserFactory();
        assertEquals(ImageHeaderParser.ImageType.GIF, parser.getImageType(new ByteArrayInputStream(GIF)));
        assertEquals(ImageHeaderParser.ImageType.PNG, parser.getImageType(new ByteArrayInputStream(PNG)));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void gifHeaderGoesToTheGifDecoderThenFallsBackToBitmapFromTheStart() throws IOException {
        RecordingDecoder<ImageVideoWrapper> bitmaps = new RecordingDecoder<>();
        RecordingDecoder<InputStream> gifs = new RecordingDecoder<>();
        // The raw casts let one recording type fill both decoder slots despite their different
        // result types.
        StreamGifBitmapDecoder decoder = new StreamGifBitmapDecoder((ResourceDecoder) bitmaps, (ResourceDecoder) gifs, new BitmapPoolAdapter());

        // Neither decoder produces a resource, so the combined decode returns null.
        assertNull(decoder.decode(new ImageVideoWrapper(new ByteArrayInputStream(GIF), null), 10, 10));
        assertEquals(1, gifs.heads.size());
        assertArrayEquals(new byte[]{'G', 'I', 'F', '8'}, gifs.heads.get(0));
        // The gif decoder gave nothing, so the bitmap decoder gets the buffered stream, also at the start.
        assertEquals(1, bitmaps.heads.size());
        assertArrayEquals(new byte[]{'G', 'I', 'F', '8'}, bitmaps.heads.get(0));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void otherImagesSkipTheGifDecoder() throws IOException {
        RecordingDecoder<ImageVideoWrapper> bitmaps = new RecordingDecoder<>();
        RecordingDecoder<InputStream> gifs = new RecordingDecoder<>();
        StreamGifBitmapDecoder decoder = new StreamGifBitmapDecoder((ResourceDecoder) bitmaps, (ResourceDecoder) gifs, new BitmapPoolAdapter());

        decoder.decode(new ImageVideoWrapper(new ByteArrayInputStream(PNG), null), 10, 10);
        // A PNG header never reaches the gif decoder; only the bitmap decoder runs, and it sees
        // the stream from its first byte.
        assertEquals(0, gifs.heads.size());
        assertArrayEquals(Arrays.copyOf(PNG, 4), bitmaps.heads.get(0));
    }

    @Test
    public void decodedBitmapIsWrappedAsTheBitmapHalf() throws IOException {
        final Bitmap bitmap = Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888);
        ResourceDecoder<ImageVideoWrapper, Bitmap> bitmaps = new ResourceDecoder<ImageVideoWrapper, Bitmap>() {
            @Override
            public Resource<Bitmap> decode(ImageVideoWrapper source, int width, int height) {
                // Always returns the same bitmap, so the wrapped result can be checked by
                // identity.
                return new BitmapResource(bitmap, new BitmapPoolAdapter());
            }

            @Override
            public String getId() {
                return "bitmap";
            }
        };
        ResourceDecoder<InputStream, GifDrawable> gifs = new ResourceDecoder<InputStream, GifDrawable>() {
            @Override
            public Resource<GifDrawable> decode(InputStream source, int width, int height) {
                // PNG input never reaches this decoder, so its null return has no effect on the
                // result.
                return null;
            }

            @Override
            public String getId() {
                return "gif";
            }
        };
        StreamGifBitmapDecoder decoder = new StreamGifBitmapDecoder(bitmaps, gifs, new BitmapPoolAdapter());

        Resource<BitmapOrGifResource> result = decoder.decode(new ImageVideoWrapper(new ByteArrayInputStream(PNG), null), 2, 3);
        assertSame(bitmap, result.get().getBitmapResource().get());
        assertNull(result.get().getGifResource());
        // The size is the bitmap's byte count: 2 wide by 3 high at 4 bytes per ARGB_8888 pixel
        // gives 24.
        assertEquals(2 * 3 * 4, result.getSize());
        // The id is fixed and does not combine the inner decoders' ids, bitmap and gif.
        assertEquals("gifbitmap", decoder.getId());
    }
}
