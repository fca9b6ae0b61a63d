package com.solrerio;

/**
 * Declares no members and cannot be subclassed.
 */
public final class UtilityHolder {
}
