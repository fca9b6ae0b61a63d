package com.solrerio;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

/**
 * Width and height are ignored; the fetcher gets only the file.
 */
public class FileModelLoaderFactory implements ResourceDecoder<File, File> {
    @Override
    public Resource<File> decode(File model, int width, int height) {
        return new FileResource(model);
    }

    @Override
    public String getId() {
        return "";
    }
}
