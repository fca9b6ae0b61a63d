package com.solrerio;

/**
 * Adds no members beyond ApiResult of Resource.
 */
public interface TypedActivityRef extends com.solrerio.ApiResult<com.solrerio.Resource> {
}
