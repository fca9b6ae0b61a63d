package com.solrerio;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.solrerio.wearables.fsl.fitness.FitnessProviderImpl;
import com.solrerio.wearables.fsl.fitness.SampleRaw;

import java.sql.SQLException;

/**
 * The fitness store with the raw samples the downloads save.
 */
public class FitnessDatabase extends FitnessProviderImpl {
    private static final String TAG = "FitnessDatabase";

    public FitnessDatabase(Context context, String databaseName) {
        super(context, databaseName);
    }

    public void saveSampleRaw(SampleRaw sampleRaw) {
        if (sampleRaw == null) {
            Log.e(TAG, "Can't saveSampleRaw");
            return;
        }
        try {
            Dao<SampleRaw, Integer> dao = databaseHelper.getDao(SampleRaw.class);
            dao.createOrUpdate(sampleRaw);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".saveSampleRaw - e=" + e);
        }
    }
}
