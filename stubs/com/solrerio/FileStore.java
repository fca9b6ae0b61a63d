package com.solrerio;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the analytics event store: records go into a working file, which rolls over into
 * a directory of finished files that are sent in batches and then deleted.
 */
public interface FileStore {
    void addRecord(byte[] bytes) throws IOException;

    boolean isEmpty();

    int size();

    boolean hasCapacity(int maxByteSize, int entryCount);

    void rollOver(String targetFile) throws IOException;

    List<File> getFiles();

    List<File> getBatch(int batchSize);

    void deleteFiles(List<File> files);

    void closeAndDelete();
}
