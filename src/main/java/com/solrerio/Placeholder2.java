package com.solrerio;

/**
 * Empty final class with no members, so it cannot be extended.
 */
public final class Placeholder2
{
}
