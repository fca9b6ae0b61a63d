package com.solrerio;

/**
 * Marker type with no members of its own.
 */
public interface ActivitySubcomponent extends Visitor<ActivitySubcomponent>{

}
