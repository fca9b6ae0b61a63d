package com.solrerio;

import com.bumptech.glide.load.engine.Resource;

/**
 * Transforms a fetcher's output. getId() is what EngineKey compares and hashes, so two
 * transformations with the same id produce matching keys.
 */
public interface Transformation<Z, R> {
    Resource<R> transform(Resource<Z> dataFetcher2);

    String getId();
}
