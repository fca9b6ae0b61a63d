package com.solrerio;

import com.bumptech.glide.load.Key;

import java.io.File;

/**
 * Disk cache addressed by Key; Factory builds instances.
 */
public interface DiskCache2 {
    void delete(Key cacheKey);

    File getFile(Key cacheKey);

    void requestFile(Key cacheKey, Writer2 writer);

    public interface Factory {
        DiskCache2 build();
    }

    public interface Writer2 {
        boolean write(File file);
    }
}
