package com.solrerio;

/**
 * Combines the updatable and queryable registry roles into one type.
 */
public interface CombinedSource extends UpdatableRegistry, Updatable {
}
