package com.solrerio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

import org.apache.commons.io.output.StringBuilderWriter;

public class StreamUtils {
    static {
        // the line separator computed here is not kept
        StringBuilderWriter buffer = new StringBuilderWriter(4);
        PrintWriter out = new PrintWriter(buffer);
        out.println();
        buffer.toString();
        out.close();
    }

    /**
     * Reads the stream to its end into memory.
     */
    public static byte[] toByteArray(InputStream inputStream) throws IOException {
        ByteArrayBuilder byteArrayBuilder = new ByteArrayBuilder();
        copyCount(inputStream, byteArrayBuilder);
        return byteArrayBuilder.toByteArray();
    }

    /**
     * Returns -1 when more than Integer.MAX_VALUE bytes were copied; the copy itself still runs to
     * the end of the stream.
     */
    public static int copyCount(InputStream inputStream, OutputStream outputStream) throws IOException {
        long count = copyLarge(inputStream, outputStream);
        if (count > 2147483647L) {
            return -1;
        }
        return (int) count;
    }

    public static long copyLarge(InputStream inputStream, OutputStream outputStream) throws IOException {
        return copyWithBuffer(inputStream, outputStream, new byte[4096]);
    }

    /**
     * Copies until read returns -1, so a zero-length read just loops again. Neither stream is
     * closed or flushed here.
     */
    public static long copyWithBuffer(InputStream inputStream, OutputStream outputStream, byte[] buffer) throws IOException {
        long count = 0;
        while (true) {
            int read = inputStream.read(buffer);
            if (-1 == read) {
                return count;
            }
            outputStream.write(buffer, 0, read);
            count += (long) read;
        }
    }
}
