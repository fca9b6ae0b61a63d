/*
 * Builds the fitness store behind the interface so callers need not name the implementing class.
 */
package com.solrerio.wearables.fsl.fitness;

import android.content.Context;

/**
 * Opens the fitness store.
 */
public final class FitnessProviderFactory {
    private FitnessProviderFactory() {
    }

    /**
     * A new provider every call; nothing is cached here.
     */
    public static FitnessProvider createInstance(Context context, String databaseName) {
        return new FitnessProviderImpl(context, databaseName);
    }
}
