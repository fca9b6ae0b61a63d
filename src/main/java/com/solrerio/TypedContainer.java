package com.solrerio;

/**
 * Has no members; T is bounded by TypedElement.
 */
public interface TypedContainer<T extends TypedElement> {
}
