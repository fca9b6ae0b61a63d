package com.solrerio;

import com.bumptech.glide.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * Wraps a stream so that read and skip failures are recorded instead of thrown. Callers must check
 * getException after reading. Instances are recycled through a shared pool.
 */
public class PooledInputStream extends InputStream {

    public static final Queue<PooledInputStream> POOL = Util.createQueue(0);
    public IOException exception;
    public InputStream stream;

    public PooledInputStream() {
    }

    public static PooledInputStream obtain(InputStream inputStream) {
        PooledInputStream result;
        // The pool is shared across threads and is only touched while holding its monitor.
        synchronized (POOL) {
            result = POOL.poll();
        }
        if (result == null) {
            result = new PooledInputStream();
        }
        result.setInputStream(inputStream);
        return result;
    }

    public void setInputStream(InputStream inputStream) {
        this.stream = inputStream;
    }

    @Override
    public int available() throws IOException {
        return this.stream.available();
    }

    @Override
    public void close() throws IOException {
        this.stream.close();
    }

    @Override
    public void mark(int readLimit) {
        this.stream.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return this.stream.markSupported();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        try {
            return this.stream.read(buffer);
        } catch (IOException e) {
            this.exception = e;
            // -1 looks like end of stream. Only getException tells a failure apart from a real
            // end.
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            return this.stream.read(buffer, offset, length);
        } catch (IOException e) {
            this.exception = e;
            return -1;
        }
    }

    @Override
    public int read() throws IOException {
        try {
            return this.stream.read();
        } catch (IOException e) {
            this.exception = e;
            return -1;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        // reset, mark, available and close still throw.
        this.stream.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        try {
            return this.stream.skip(byteCount);
        } catch (IOException e) {
            this.exception = e;
            // A failed skip reports 0 bytes skipped.
            return 0L;
        }
    }

    public IOException getException() {
        return this.exception;
    }

    /**
     * Clears the stored exception and stream before pooling. The wrapped stream is not closed
     * here, and the instance must not be used after release.
     */
    public void release() {
        this.exception = null;
        this.stream = null;
        synchronized (POOL) {
            POOL.offer(this);
        }
    }
}
