package com.solrerio;

/**
 * A task result that also carries a typed Resource.
 */
public interface ApiResult<R extends Resource> extends TaskResult2<R> {
    R getResource();
}
