package com.solrerio;

/**
 * Declares no members.
 */
public final class EmptyMarker3 {
}
