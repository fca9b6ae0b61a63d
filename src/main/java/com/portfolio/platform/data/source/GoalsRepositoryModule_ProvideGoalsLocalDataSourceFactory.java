package com.portfolio.platform.data.source;

import com.solrerio.Factory;
import com.solrerio.Preconditions3;

/**
 * Factory for the Local goals data source; each get returns a new instance from the module.
 */
public final class GoalsRepositoryModule_ProvideGoalsLocalDataSourceFactory implements Factory<GoalsDataSource> {
    public final GoalsRepositoryModule module;

    public GoalsRepositoryModule_ProvideGoalsLocalDataSourceFactory(GoalsRepositoryModule module) {
        this.module = module;
    }

    @Override
    public GoalsDataSource get() {
        GoalsDataSource provided = module.provideGoalsLocalDataSource();
        // The provider method is not nullable, so a null result fails here rather than reaching
        // the consumer.
        Preconditions3.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static Factory<GoalsDataSource> create(GoalsRepositoryModule module) {
        return new GoalsRepositoryModule_ProvideGoalsLocalDataSourceFactory(module);
    }
}
