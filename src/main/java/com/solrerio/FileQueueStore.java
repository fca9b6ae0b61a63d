package com.solrerio;

import android.content.Context;

import io.fabric.sdk.android.services.common.CommonUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Records are appended to a queue file under rootDir; rollOver moves the queue's bytes into a
 * named file in the analytics directory and starts an empty queue.
 */
public class FileQueueStore implements FileStore {
    public File analyticsDir;
    public final Context context;
    public final String dirName;
    public final File queueFile;
    public final File rootDir;
    public QueueFile tapeQueue;

    public FileQueueStore(Context context, File rootDir, String queueFilename, String analyticsDirName) throws IOException {
        this.context = context;
        this.rootDir = rootDir;
        this.dirName = analyticsDirName;
        this.queueFile = new File(this.rootDir, queueFilename);
        this.tapeQueue = new QueueFile(this.queueFile);
        // Runs after the queue is opened, so getFiles and getBatch can rely on analyticsDir being
        // set.
        ensureDirectory();
    }

    @Override
    public void addRecord(byte[] bytes) throws IOException {
        this.tapeQueue.add(bytes);
    }

    @Override
    public boolean isEmpty() {
        return this.tapeQueue.isEmpty();
    }

    @Override
    public List<File> getFiles() {
        // listFiles returns null if the directory is missing or unreadable, which would throw
        // here.
        return Arrays.asList(this.analyticsDir.listFiles());
    }

    @Override
    public void closeAndDelete() {
        try {
            this.tapeQueue.close();
        } catch (IOException e) {
        }
        this.queueFile.delete();
    }

    public final void ensureDirectory() {
        this.analyticsDir = new File(this.rootDir, this.dirName);
        if (!this.analyticsDir.exists()) {
            this.analyticsDir.mkdirs();
        }
    }

    @Override
    public int size() {
        return this.tapeQueue.size();
    }

    @Override
    public void rollOver(String targetFile) throws IOException {
        // The queue is closed before copying so the copy sees all written data.
        this.tapeQueue.close();
        try {
            copyFile(this.queueFile, new File(this.analyticsDir, targetFile));
        } finally {
            // Reopening the deleted path gives a fresh, empty queue; if the copy failed, the
            // existing queue is reopened.
            this.tapeQueue = new QueueFile(this.queueFile);
        }
    }

    public final void copyFile(File source, File target) throws IOException {
        OutputStream outputStream = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(source);
            outputStream = newOutputStream(target);
            CommonUtils.copyStream(fileInputStream, outputStream, new byte[1024]);
        } finally {
            CommonUtils.closeOrLog((Closeable) fileInputStream, "Failed to close file input stream");
            CommonUtils.closeOrLog((Closeable) outputStream, "Failed to close output stream");
        }
        // The source is deleted only after the copy completed without throwing.
        source.delete();
    }

    @Override
    public List<File> getBatch(int batchSize) {
        List<File> batch = new ArrayList<>();
        // The batch follows listFiles order, which is unspecified; with batchSize 3 and five
        // files, three are returned.
        for (File file : this.analyticsDir.listFiles()) {
            batch.add(file);
            // A batchSize of zero or less still returns one file, since the check runs after the
            // add.
            if (batch.size() >= batchSize) {
                break;
            }
        }
        return batch;
    }

    @Override
    public void deleteFiles(List<File> files) {
        for (File file : files) {
            CommonUtils.logControlled(this.context, String.format("deleting sent analytics file %s", file.getName()));
            file.delete();
        }
    }

    @Override
    public boolean hasCapacity(int maxByteSize, int entryCount) {
        return this.tapeQueue.hasSpace(maxByteSize, entryCount);
    }

    public OutputStream newOutputStream(File target) throws IOException {
        // Always throws here; copyFile only works if a subclass overrides this.
        throw null;
    }
}
