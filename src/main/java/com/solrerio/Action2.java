package com.solrerio;

/**
 * Single action with no arguments or result.
 */
public interface Action2 {
    void execute();
}
