/*
 * Tells whether a record came from the watch or was entered by the user.
 */
package com.solrerio.wearables.fsl.fitness;

/**
 * Where a fitness or sleep record came from: synced from the watch or entered by the user.
 */
public enum FitnessSourceType {
    Device,
    User
}
