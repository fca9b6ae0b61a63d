package com.solrerio;

import com.bumptech.glide.load.engine.Resource;

/**
 * Transforms a resource to the given width and height. getId identifies the transformation.
 */
public interface ResourceTransformation<T> {
    Resource<T> transform(Resource<T> resource, int width, int height);

    String getId();
}
