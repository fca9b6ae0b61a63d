package com.solrerio;

/**
 * Has no members; implementing it adds no behavior.
 */
public interface MappingActions {
}
