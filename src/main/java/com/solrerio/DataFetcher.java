package com.solrerio;

import com.bumptech.glide.Priority;

/**
 * Loads a T at a Glide Priority; execute may throw any Exception.
 */
public interface DataFetcher<T> {
    void cancel();

    T execute(Priority priority) throws Exception;

    String getId();

    void release();
}
