package com.solrerio;

/**
 * Something that can refresh its state on request.
 */
public abstract interface Updatable
{
  public abstract void update();
}
