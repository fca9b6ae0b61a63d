package com.solrerio;

/**
 * Stand-in for the model loader type of the Glide copy: turns a model into a DataFetcher for its
 * data at the given size.
 */
public interface ModelLoader<T, Y> {
    DataFetcher<Y> buildLoadData(T model, int width, int height);
}
