package com.solrerio;

/**
 * Class with no members.
 */
public final class EmptyStub {
}
