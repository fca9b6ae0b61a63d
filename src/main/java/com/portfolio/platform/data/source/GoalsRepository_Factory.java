package com.portfolio.platform.data.source;

import com.solrerio.Factory;
import com.solrerio.Provider;

/**
 * Builds a new GoalsRepository on every get from the remote and local data source providers.
 */
public final class GoalsRepository_Factory implements Factory<GoalsRepository> {
    public final Provider<GoalsDataSource> goalsRemoteDataSourceProvider;

    public final Provider<GoalsDataSource> goalsLocalDataSourceProvider;

    public GoalsRepository_Factory(Provider<GoalsDataSource> goalsRemoteDataSourceProvider,
                                                               Provider<GoalsDataSource> goalsLocalDataSourceProvider) {
        this.goalsRemoteDataSourceProvider = goalsRemoteDataSourceProvider;
        this.goalsLocalDataSourceProvider = goalsLocalDataSourceProvider;
    }

    @Override
    public GoalsRepository get() {
        // Argument order must stay remote then local to match the constructor; swapping the
        // providers would silently invert the write order.
        return new GoalsRepository(goalsRemoteDataSourceProvider.get(), goalsLocalDataSourceProvider.get());
    }

    public static Factory<GoalsRepository> create(Provider<GoalsDataSource> goalsRemoteDataSourceProvider, Provider<GoalsDataSource> goalsLocalDataSourceProvider) {
        return new GoalsRepository_Factory(goalsRemoteDataSourceProvider, goalsLocalDataSourceProvider);
    }
}
