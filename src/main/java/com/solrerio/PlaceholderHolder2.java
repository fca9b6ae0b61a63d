package com.solrerio;

/**
 * Final class with no members; it carries no state.
 */
public final class PlaceholderHolder2 {
}
