package com.solrerio;

/**
 * Contract for a data source exposing metadata, raw bytes and start, write and close steps.
 */
public interface DataSource2 {
    SourceMetadata getMetadata();

    byte[] readBytes();

    void start();

    void write(long j, String str);

    void close();
}
