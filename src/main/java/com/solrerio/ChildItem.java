package com.solrerio;

/**
 * Adds no members to ApiResult over Resource of itself.
 */
public interface ChildItem extends ApiResult<Resource<ChildItem>> {
}
