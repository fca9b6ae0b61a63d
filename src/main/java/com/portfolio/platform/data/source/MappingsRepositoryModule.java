package com.portfolio.platform.data.source;

import android.content.Context;

import com.portfolio.platform.data.source.local.MappingsLocalDataSource;
import com.portfolio.platform.data.source.remote.MappingsRemoteDataSource;

public class MappingsRepositoryModule {
    /**
     * Qualifies the binding so the repository receives the remote source as its first argument.
     */
    @Remote
    public MappingsDataSource provideMappingsRemoteDataSource(Context context) {
        return new MappingsRemoteDataSource(context);
    }

    /**
     * Qualifies the binding injected as the local source.
     */
    @Local
    public MappingsDataSource provideMappingsLocalDataSource() {
        return new MappingsLocalDataSource();
    }
}
