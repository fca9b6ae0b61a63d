package com.solrerio;

import com.bumptech.glide.Priority;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Stand-in for the Glide copy's fetcher of in-memory bytes: a stream over the bytes, identified
 * by the given id.
 */
public class ByteArrayFetcher implements DataFetcher<InputStream> {
    public final byte[] bytes;
    public final String id;

    public ByteArrayFetcher(byte[] bytes, String id) {
        this.bytes = bytes;
        this.id = id;
    }

    @Override
    public InputStream execute(Priority priority) {
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void cancel() {
    }

    @Override
    public void release() {
    }
}
