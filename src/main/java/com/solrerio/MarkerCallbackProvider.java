package com.solrerio;

/**
 * Marker type with no members of its own.
 */
public interface MarkerCallbackProvider extends ApiResult<Resource<MarkerCallbackProvider>>{
}
