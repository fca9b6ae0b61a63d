package com.solrerio;

import android.content.Context;

/**
 * Stand-in for the factory type of the Glide copy's model loaders; a LoaderRegistry builds them
 * through it.
 */
public interface LoaderFactory<T, Y> {
    ModelLoader<T, Y> build(Context context, LoaderRegistry registry);

    void teardown();
}
