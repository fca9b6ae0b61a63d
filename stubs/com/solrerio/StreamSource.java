// Stand-in for the asset source contract of a library the app copied (not served).
package com.solrerio;

import java.io.InputStream;

public interface StreamSource {
    String getName();

    InputStream openStream();

    String[] getFileNames();

    long getLength();
}

