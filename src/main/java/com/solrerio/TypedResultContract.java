package com.solrerio;

/**
 * An API result whose resource payload is typed by this same interface.
 */
public interface TypedResultContract extends ApiResult<Resource<TypedResultContract>> {
}
