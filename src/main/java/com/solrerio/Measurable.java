package com.solrerio;

/**
 * A single-method contract that reports a size; units are not fixed here.
 */
public interface Measurable {
    int getSize();
}
