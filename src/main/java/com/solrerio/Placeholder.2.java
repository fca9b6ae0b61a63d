package com.solrerio;

/**
 * Declares no members, so only its type and class literal can be used.
 */
public final class Placeholder {
}
