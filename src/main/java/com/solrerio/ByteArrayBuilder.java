package com.solrerio;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Output stream that keeps its bytes in a list of chunks, so growing it never copies bytes already
 * written. toByteArray joins the chunks.
 */
public class ByteArrayBuilder extends OutputStream {
    public static final byte[] EMPTY_BUFFER;
    public final List<byte[]> buffers;
    public int bufferIndex;
    public int bufferStart;
    public byte[] currentBuffer;
    public int count;

    static {
        EMPTY_BUFFER = new byte[0];
    }

    public ByteArrayBuilder() {
        this(1024);
    }

    public ByteArrayBuilder(int size) {
        this.buffers = new ArrayList<>();
        if (size < 0) {
            throw new IllegalArgumentException("Negative initial size: " + size);
        }
        synchronized (this) {
            allocateBuffer(size);
        }
    }

    /**
     * A new chunk is at least twice the size of the current one, or large enough to reach minSize
     * in total. An initial size of 0 is allowed: the first write then adds a 1-byte chunk.
     */
    public final void allocateBuffer(int minSize) {
        if (this.bufferIndex < this.buffers.size() - 1) {
            this.bufferStart += this.currentBuffer.length;
            this.bufferIndex++;
            this.currentBuffer = this.buffers.get(this.bufferIndex);
            return;
        }
        int newBufferSize;
        if (this.currentBuffer == null) {
            newBufferSize = minSize;
            this.bufferStart = 0;
        } else {
            // Example: current chunk of 1024 bytes at bufferStart 0 and minSize 1025. max(2048,
            // 1025) gives a new chunk of 2048 bytes, and bufferStart becomes 1024.
            newBufferSize = Math.max(this.currentBuffer.length << 1, minSize - this.bufferStart);
            this.bufferStart += this.currentBuffer.length;
        }
        this.bufferIndex++;
        this.currentBuffer = new byte[newBufferSize];
        this.buffers.add(this.currentBuffer);
    }

    public String toString() {
        // Decodes the bytes with the platform default charset.
        return new String(toByteArray());
    }

    public synchronized void write(int b) {
        // count minus bufferStart is the position inside the current chunk. Reaching the chunk's
        // length means it is full.
        int inBufferPosition = this.count - this.bufferStart;
        if (inBufferPosition == this.currentBuffer.length) {
            allocateBuffer(this.count + 1);
            inBufferPosition = 0;
        }
        this.currentBuffer[inBufferPosition] = (byte) b;
        this.count++;
    }

    public void write(byte[] b, int off, int len) {
        // The last check catches off + len overflowing past Integer.MAX_VALUE into a negative
        // value.
        if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0) {
            throw new IndexOutOfBoundsException();
        } else if (len != 0) {
            synchronized (this) {
                int newcount = this.count + len;
                int remaining = len;
                int inBufferPosition = this.count - this.bufferStart;
                while (remaining > 0) {
                    int part = Math.min(remaining, this.currentBuffer.length - inBufferPosition);
                    System.arraycopy(b, off + (len - remaining), this.currentBuffer, inBufferPosition, part);
                    remaining -= part;
                    // A new chunk is added only while bytes remain. A write that ends exactly at
                    // the end of a chunk leaves it full until the next write.
                    if (remaining > 0) {
                        allocateBuffer(newcount);
                        inBufferPosition = 0;
                    }
                }
                this.count = newcount;
            }
        }
    }

    /**
     * Returns the shared empty array when count is 0. Otherwise it returns a new array of exactly
     * count bytes, dropping the unused tail of the last chunk.
     */
    public synchronized byte[] toByteArray() {
        byte[] result;
        int remaining = this.count;
        if (remaining == 0) {
            result = EMPTY_BUFFER;
        } else {
            byte[] newbuf = new byte[remaining];
            int pos = 0;
            for (byte[] buf : this.buffers) {
                int c = Math.min(buf.length, remaining);
                System.arraycopy(buf, 0, newbuf, pos, c);
                pos += c;
                remaining -= c;
                if (remaining == 0) {
                    break;
                }
            }
            result = newbuf;
        }
        return result;
    }

    /**
     * Closing has no effect, so writes after close still succeed.
     */
    public void close() throws IOException {
    }
}
