package com.solrerio;

/**
 * Empty marker interface with no members.
 */
public interface Marker2
{
}
