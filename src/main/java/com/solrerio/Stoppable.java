package com.solrerio;

/**
 * Redeclares stop from BaseStoppable without adding members.
 */
public interface Stoppable extends BaseStoppable {
    @Override
    void stop();
}
