package com.solrerio;

/**
 * It declares no members, so instances carry no state.
 */
public final class EmptyHolder2 {}
