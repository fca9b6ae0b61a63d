package com.solrerio;

/**
 * Stand-in for the default bitmap options a request builder of the Glide copy applies.
 */
public interface LoadOptions {
    void applyCenterCrop();

    void applyFitCenter();
}
