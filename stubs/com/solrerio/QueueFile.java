package com.solrerio;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the file-backed record queue of the analytics store: each record is appended to
 * the file as a 4-byte length and its bytes, so the records survive a restart.
 */
public class QueueFile implements Closeable {
    public final File file;
    public int count;
    public DataOutputStream out;

    public QueueFile(File file) throws IOException {
        this.file = file;
        if (file.exists()) {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                while (true) {
                    int length = in.readInt();
                    in.readFully(new byte[length]);
                    count++;
                }
            } catch (EOFException end) {
                // A record cut short at the end is not counted.
            } finally {
                in.close();
            }
        }
        this.out = new DataOutputStream(new FileOutputStream(file, true));
    }

    public synchronized void add(byte[] data) throws IOException {
        if (out == null) {
            throw new IOException("closed");
        }
        out.writeInt(data.length);
        out.write(data);
        out.flush();
        count++;
    }

    public synchronized int size() {
        return count;
    }

    public synchronized boolean isEmpty() {
        return count == 0;
    }

    /** True while the file is under maxByteSize bytes and holds fewer than entryCount records. */
    public synchronized boolean hasSpace(int maxByteSize, int entryCount) {
        return file.length() < maxByteSize && count < entryCount;
    }

    @Override
    public synchronized void close() throws IOException {
        if (out != null) {
            out.close();
            out = null;
        }
    }
}
