package com.portfolio.platform.data.source;

import android.content.Context;

import com.solrerio.Factory;
import com.solrerio.Preconditions3;
import com.solrerio.Provider;

/**
 * Factory for the Remote goals data source; the Context is resolved lazily through its provider at
 * each get.
 */
public final class GoalsRepositoryModule_ProvideGoalsRemoteDataSourceFactory implements Factory<GoalsDataSource> {
    public final GoalsRepositoryModule module;
    public final Provider<Context> contextProvider;

    public GoalsRepositoryModule_ProvideGoalsRemoteDataSourceFactory(GoalsRepositoryModule module,
                                                                                                    Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public GoalsDataSource get() {
        // The Context is fetched only now, so a new remote source is built with whatever the
        // provider returns at this moment.
        GoalsDataSource provided = module.provideGoalsRemoteDataSource(contextProvider.get());
        // The provider method is not nullable, so a null result fails here rather than reaching
        // the consumer.
        Preconditions3.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static Factory<GoalsDataSource> create(GoalsRepositoryModule module, Provider<Context> contextProvider) {
        return new GoalsRepositoryModule_ProvideGoalsRemoteDataSourceFactory(module, contextProvider);
    }
}
