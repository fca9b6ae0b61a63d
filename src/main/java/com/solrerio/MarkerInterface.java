package com.solrerio;

/**
 * Declares no methods; implementing types are only tagged by it.
 */
public interface MarkerInterface {
}
