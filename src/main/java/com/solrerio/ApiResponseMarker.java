package com.solrerio;

/**
 * Marker type with no members; it only ties implementers to ApiResult.
 */
public interface ApiResponseMarker extends ApiResult {
}
