package com.solrerio;

import android.util.Log;

import java.io.Writer;

/**
 * Buffers written characters and sends each completed line to the debug log under the given tag.
 */
public class LogWriter extends Writer {

    public final String tag;
    public StringBuilder buffer = new StringBuilder(128);

    public LogWriter(String tag) {
        this.tag = tag;
    }

    public final void flushBuffer() {
        if (buffer.length() > 0) {
            Log.d(tag, buffer.toString());
            buffer.delete(0, buffer.length());
        }
    }

    @Override
    public void close() {
        flushBuffer();
    }

    @Override
    public void flush() {
        flushBuffer();
    }

    /**
     * A newline sends the buffered text as one log entry and is not itself logged. Text after the
     * last newline waits for flush or close, and empty lines log nothing.
     */
    @Override
    public void write(char cbuf[], int off, int len) {
        for (int i = 0; i < len; i++) {
            char c = cbuf[off + i];
            if (c == '\n')
                flushBuffer();
            else
                buffer.append(c);
        }
    }
}
