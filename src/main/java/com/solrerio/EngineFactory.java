package com.solrerio;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * Builds an EngineKey from the given arguments, passed through in the same order. Every call
 * creates a new key.
 */
public class EngineFactory {
    public EngineKey createEngine(String id, Key cacheKey, int width, int height, ResourceDecoder modelLoaderFactory, ResourceDecoder modelLoaderFactory2, ResourceTranscoder transformation2, Encoder encoder, Transformation transformation, ResourceEncoder sourceEncoder) {
        return new EngineKey(id, cacheKey, width, height, modelLoaderFactory, modelLoaderFactory2, transformation2, encoder, transformation, sourceEncoder);
    }
}
