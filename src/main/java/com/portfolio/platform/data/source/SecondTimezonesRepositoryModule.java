package com.portfolio.platform.data.source;

import android.content.Context;

import com.solrerio.SecondTimezoneProvider;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.portfolio.platform.data.source.local.SecondTimezonesLocalDataSource;
import com.portfolio.platform.data.source.remote.SecondTimezonesRemoteDataSource;

public class SecondTimezonesRepositoryModule {
    @Remote
    public SecondTimezonesDataSource provideSecondTimezonesRemoteDataSource(Context context, MFNetwork mfNetwork) {
        return new SecondTimezonesRemoteDataSource(context, mfNetwork);
    }

    @Local
    public SecondTimezonesDataSource provideSecondTimezonesLocalDataSource(SecondTimezoneProvider provider) {
        return new SecondTimezonesLocalDataSource(provider);
    }
}
