package com.solrerio;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the body part type of a multipart request: what it is, how long, and how it is
 * written out.
 */
public interface ContentDescriptor {
    String getMimeType();

    String getContentType();

    String getFileName();

    long getContentLength();

    String getTransferEncoding();

    void writeTo(OutputStream output) throws IOException;
}
