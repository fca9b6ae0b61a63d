package com.solrerio;

import java.io.InputStream;

/**
 * A named group of files that can be opened as a stream.
 */
public interface AssetSource {
    String getName();

    String[] getFileNames();

    InputStream openStream();
}
