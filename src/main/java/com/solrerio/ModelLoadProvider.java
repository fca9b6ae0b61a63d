package com.solrerio;

/**
 * Adds a model loader and a transcoder to the decoders from DecoderRegistry.
 */
public interface ModelLoadProvider<A, T, Z, R> extends DecoderRegistry<T, Z> {
    ModelLoader<A, T> getModelLoader();

    ResourceConverter<Z, R> getResourceTranscoder();
}
