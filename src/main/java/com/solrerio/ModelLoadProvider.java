package com.solrerio;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.provider.DataLoadProvider;

/**
 * Adds a model loader and a transcoder to the decoders from DataLoadProvider.
 */
public interface ModelLoadProvider<A, T, Z, R> extends DataLoadProvider<T, Z> {
    ModelLoader<A, T> getModelLoader();

    ResourceTranscoder<Z, R> getResourceTranscoder();
}
