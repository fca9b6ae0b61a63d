package com.solrerio;

/**
 * Marker interface with no members.
 */
public interface Tagged {

}
