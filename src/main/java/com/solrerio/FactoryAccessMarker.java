/*
 * No code outside the class can create one, so only the type itself matters.
 */
package com.solrerio;

/**
 * Marks ConnectionFactory's second constructor, the one other classes of the package reach it by.
 */
public final class FactoryAccessMarker {
    private FactoryAccessMarker() {
    }
}
