package com.solrerio;

/**
 * Supplies a FileCacheIndex; this interface does not say whether it may be null.
 */
public interface ResultProvider
{
    FileCacheIndex getResult();
}
