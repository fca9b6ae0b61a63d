/*
 * Extends the fitness store only by a method that writes one raw sample through the base class
 * saveRow, labelled saveSampleRaw.
 */
package com.solrerio;

import android.content.Context;

import com.solrerio.wearables.fsl.fitness.FitnessProviderImpl;
import com.solrerio.wearables.fsl.fitness.SampleRaw;

/**
 * The fitness store with the raw samples the downloads save.
 */
public class FitnessDatabase extends FitnessProviderImpl {
    private static final String TAG = "FitnessDatabase";

    public FitnessDatabase(Context context, String databaseName) {
        super(context, databaseName, TAG);
    }

    public void saveSampleRaw(SampleRaw sampleRaw) {
        saveRow("saveSampleRaw", SampleRaw.class, sampleRaw);
    }
}
