/*
 * Contract with a single method for work that a caller can halt with stop.
 */
package com.solrerio;

/**
 * Something whose work can be stopped.
 */
public interface BaseStoppable {
    void stop();
}
