package com.solrerio;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthLimitedInputStream extends FilterInputStream {
    public final long expectedLength;
    public int bytesRead;

    public LengthLimitedInputStream(InputStream in, long length) {
        super(in);

        expectedLength = length;
    }

    public static InputStream wrap(InputStream in, long length) {
        return new LengthLimitedInputStream(in, length);
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports at least the bytes still expected, even when the wrapped stream has fewer ready,
        // so the count can exceed what one read returns at once.
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        int result = super.read();
        return recordBytesRead(result);
    }

    @Override
    public int read(byte[] b) throws IOException {
        // Routes through the synchronized three-argument read so the bytes are counted exactly
        // once.
        return read(b, 0, b.length);
    }

    @Override
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        int result = super.read(b, off, len);
        return recordBytesRead(result);
    }

    // Fails on end of stream if fewer bytes than expected were read.
    public final int recordBytesRead(int read) throws IOException {
        // Only non-negative results are counted; -1 (end of stream) throws if short, e.g. expected
        // 100 but read 80.
        if (read >= 0) {
            bytesRead += read;
        } else if (expectedLength - bytesRead > 0) {
            throw new IOException("Failed to read all expected data"
                    + ", expected: " + expectedLength
                    + ", but read: " + bytesRead);
        }
        return read;
    }
}
