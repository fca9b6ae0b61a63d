package com.solrerio;

/**
 * Stand-in for the model ModelLoaderImpl loads: something with an identifier.
 */
public interface Model {
    Object getIdentifier();
}
