package com.solrerio;

/**
 * Marker type: an ApiResult whose payload is a Resource of this same type.
 */
public interface MapModelHolder extends ApiResult<Resource<MapModelHolder>> {
}
