package com.solrerio;

import java.io.File;

/**
 * Disk cache addressed by CacheKey; Factory builds instances.
 */
public interface DiskCache2 {
    void delete(CacheKey cacheKey);

    File getFile(CacheKey cacheKey);

    void requestFile(CacheKey cacheKey, Writer2 writer);

    public interface Factory {
        DiskCache2 build();
    }

    public interface Writer2 {
        boolean write(File file);
    }
}
