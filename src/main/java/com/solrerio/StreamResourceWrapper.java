package com.solrerio;

import java.io.InputStream;

/**
 * Adapts an AssetSource to StreamSource; name, stream and file names come unchanged from the
 * delegate.
 */
public class StreamResourceWrapper implements StreamSource {
    public final AssetSource delegate;

    public StreamResourceWrapper(AssetSource assetSource) {
        this.delegate = assetSource;
    }

    @Override
    public String getName() {
        return this.delegate.getName();
    }

    @Override
    public InputStream openStream() {
        return this.delegate.openStream();
    }

    @Override
    public String[] getFileNames() {
        return this.delegate.getFileNames();
    }

    @Override
    public long getLength() {
        // Always -1; no length is taken from the asset source.
        return -1;
    }
}
