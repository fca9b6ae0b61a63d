package com.solrerio;

/**
 * Marker type with no members of its own.
 */
public interface CompleteSubcomponent extends ApiResult<Resource<CompleteSubcomponent>> {

}
