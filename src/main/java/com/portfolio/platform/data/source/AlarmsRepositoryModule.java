package com.portfolio.platform.data.source;

import android.content.Context;

import com.solrerio.Preconditions2;
import com.portfolio.platform.data.source.local.AlarmsLocalDataSource;
import com.portfolio.platform.data.source.local.AlarmsSettingLocalDataSource;
import com.portfolio.platform.data.source.remote.AlarmsRemoteDataSource;
import com.portfolio.platform.data.source.remote.AlarmsSettingRemoteDataSource;

public class AlarmsRepositoryModule {

    public final Context mApplicationContext;

    public AlarmsRepositoryModule(Context applicationContext) {
        // Fails at construction on a null context, so the setting sources built later never
        // receive one.
        Preconditions2.checkNotNull(applicationContext, "context cannot be null!");
        mApplicationContext = applicationContext;
    }

    @Local
    public AlarmsDataSource provideAlarmLocalDataSource() {
        return new AlarmsLocalDataSource();
    }

    @Remote
    public AlarmsDataSource provideAlarmRemoteDataSource() {
        return new AlarmsRemoteDataSource();
    }

    @Local
    public AlarmsSettingDataSource provideAlarmsSettingLocalDataSource() {
        // Each call builds a new instance; this module does not cache it.
        return new AlarmsSettingLocalDataSource(mApplicationContext);
    }

    @Remote
    public AlarmsSettingDataSource provideAlarmsSettingRemoteDataSource() {
        return new AlarmsSettingRemoteDataSource(mApplicationContext);
    }
}
