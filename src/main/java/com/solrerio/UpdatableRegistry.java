package com.solrerio;

/**
 * Registers and unregisters Updatable instances.
 */
public interface UpdatableRegistry {
    void addUpdatable(Updatable updatable);

    void removeUpdatable(Updatable updatable);
}
