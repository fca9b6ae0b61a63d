package com.solrerio;

/**
 * Transforms a fetcher's output. getId() is what EngineKey compares and hashes, so two
 * transformations with the same id produce matching keys.
 */
public interface Transformation<Z, R> {
    DataFetcher2<R> transform(DataFetcher2<Z> dataFetcher2);

    String getId();
}
