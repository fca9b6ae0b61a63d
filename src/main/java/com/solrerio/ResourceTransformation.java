package com.solrerio;

/**
 * Transforms a resource to the given width and height. getId identifies the transformation.
 */
public interface ResourceTransformation<T> {
    ResourceHolder<T> transform(ResourceHolder<T> resource, int width, int height);

    String getId();
}
