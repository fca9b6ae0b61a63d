package com.solrerio;

import android.content.Context;

import java.io.InputStream;

public class ByteArrayLoader implements StreamModelLoader2<byte[]> {
    public final String prefix;

    public static class ByteArrayLoaderFactory implements LoaderFactory<byte[], InputStream> {
        @Override
        public ModelLoader<byte[], InputStream> build(Context context, LoaderRegistry registry) {
            return new ByteArrayLoader();
        }

        @Override
        public void teardown() {
        }
    }

    /**
     * Uses an empty prefix; this is the loader the factory builds.
     */
    public ByteArrayLoader() {
        this("");
    }

    @Deprecated
    public ByteArrayLoader(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public DataFetcher<InputStream> buildLoadData(byte[] bytes, int width, int height) {
        // Width and height are ignored. Each call builds a new fetcher over the given bytes and
        // prefix.
        return new ByteArrayFetcher(bytes, this.prefix);
    }
}
