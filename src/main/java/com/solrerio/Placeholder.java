package com.solrerio;

/**
 * Holds no state and has only a no-argument constructor.
 */
public class Placeholder {
    public Placeholder() {
    }
}
