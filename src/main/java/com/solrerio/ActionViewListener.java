package com.solrerio;

/**
 * Callbacks for when an action view collapses or when it expands.
 */
public abstract interface ActionViewListener
{
  public abstract void onActionViewCollapsed();

  public abstract void onActionViewExpanded();
}
