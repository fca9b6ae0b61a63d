package com.solrerio;

import java.io.File;

/**
 * Width and height are ignored; the fetcher gets only the file.
 */
public class FileModelLoaderFactory implements ModelLoaderFactory<File, File> {
    @Override
    public DataFetcher2<File> build(File model, int width, int height) {
        return new FileDataFetcher(model);
    }

    @Override
    public String getId() {
        return "";
    }
}
