package com.solrerio;

/**
 * Builds an EngineKey from the given arguments, passed through in the same order. Every call
 * creates a new key.
 */
public class EngineFactory {
    public EngineKey createEngine(String id, CacheKey cacheKey, int width, int height, ModelLoaderFactory modelLoaderFactory, ModelLoaderFactory modelLoaderFactory2, Transformation2 transformation2, CacheEncoder encoder, Transformation transformation, SourceEncoder sourceEncoder) {
        return new EngineKey(id, cacheKey, width, height, modelLoaderFactory, modelLoaderFactory2, transformation2, encoder, transformation, sourceEncoder);
    }
}
