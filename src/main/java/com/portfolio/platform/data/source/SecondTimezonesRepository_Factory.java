package com.portfolio.platform.data.source;

import com.solrerio.Factory;
import com.solrerio.FailedRequestStore;
import com.solrerio.Provider2;

/**
 * Builds a new repository on each get() call. Each instance keeps its own cache, so shared state
 * depends on how this factory is scoped.
 */
public final class SecondTimezonesRepository_Factory implements Factory<SecondTimezonesRepository> {
    public final Provider2<SecondTimezonesDataSource> secondTimezoneRemoteDataSourceProvider;
    public final Provider2<SecondTimezonesDataSource> secondTimezonesLocalDataSourceProvider;
    public final Provider2<FailedRequestStore> pinProvider;

    public SecondTimezonesRepository_Factory(Provider2<SecondTimezonesDataSource> secondTimezoneRemoteDataSourceProvider, Provider2<SecondTimezonesDataSource> secondTimezonesLocalDataSourceProvider, Provider2<FailedRequestStore> pinProvider) {
        this.secondTimezoneRemoteDataSourceProvider = secondTimezoneRemoteDataSourceProvider;
        this.secondTimezonesLocalDataSourceProvider = secondTimezonesLocalDataSourceProvider;
        this.pinProvider = pinProvider;
    }

    @Override
    public SecondTimezonesRepository get() {
        // The argument order must match the constructor: remote first, then local. Both have the
        // same type, so swapping them would still compile.
        return new SecondTimezonesRepository(secondTimezoneRemoteDataSourceProvider.get(), secondTimezonesLocalDataSourceProvider.get(), pinProvider.get());
    }

    public static Factory<SecondTimezonesRepository> create(Provider2<SecondTimezonesDataSource> secondTimezoneRemoteDataSourceProvider, Provider2<SecondTimezonesDataSource> secondTimezonesLocalDataSourceProvider, Provider2<FailedRequestStore> pinProvider) {
        return new SecondTimezonesRepository_Factory(secondTimezoneRemoteDataSourceProvider, secondTimezonesLocalDataSourceProvider, pinProvider);
    }
}
