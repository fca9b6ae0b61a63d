package com.solrerio;

/**
 * Declares no methods. It serves only as a type.
 */
public interface Marker5 {
}
