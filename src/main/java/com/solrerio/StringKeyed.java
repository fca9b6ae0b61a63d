package com.solrerio;

/**
 * Result that can be looked up by a string key.
 */
public abstract interface StringKeyed extends ApiResult
{
  public abstract String getKey();
}
