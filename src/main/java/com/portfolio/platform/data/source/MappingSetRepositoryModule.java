package com.portfolio.platform.data.source;

import android.content.Context;

import com.portfolio.platform.data.source.local.MappingSetLocalDataSource;
import com.portfolio.platform.data.source.remote.MappingSetRemoteDataSource;

/**
 * Supplies the remote and local mapping set sources, distinguished by the qualifier annotations.
 */
public class MappingSetRepositoryModule {

    /**
     * The context parameter is accepted but not passed to the remote source.
     */
    @Remote
    public MappingSetDataSource provideMappingSetRemoteDataSource(Context context) {
        return new MappingSetRemoteDataSource();
    }

    @Local
    public MappingSetDataSource provideMappingSetLocalDataSource() {
        return new MappingSetLocalDataSource();
    }
}
