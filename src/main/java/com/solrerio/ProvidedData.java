package com.solrerio;

/**
 * Adds no members beyond LifecycleDelegate.
 */
public interface ProvidedData extends com.solrerio.LifecycleDelegate {
}
