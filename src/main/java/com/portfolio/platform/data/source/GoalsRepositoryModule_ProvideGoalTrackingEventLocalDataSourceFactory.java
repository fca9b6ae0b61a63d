package com.portfolio.platform.data.source;

import com.solrerio.Factory;
import com.solrerio.Preconditions3;
import com.portfolio.platform.data.source.local.GoalTrackingEventLocalDataSource;

/**
 * Factory for the goal tracking event local data source; each get asks the module for a new
 * instance.
 */
public final class GoalsRepositoryModule_ProvideGoalTrackingEventLocalDataSourceFactory implements Factory<GoalTrackingEventLocalDataSource> {
    public final GoalsRepositoryModule module;

    public GoalsRepositoryModule_ProvideGoalTrackingEventLocalDataSourceFactory(GoalsRepositoryModule module) {
        this.module = module;
    }

    @Override
    public GoalTrackingEventLocalDataSource get() {
        GoalTrackingEventLocalDataSource provided = module.provideGoalTrackingEventLocalDataSource();
        // The provider method is not nullable, so a null result fails here rather than reaching
        // the consumer.
        Preconditions3.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static Factory<GoalTrackingEventLocalDataSource> create(GoalsRepositoryModule module) {
        return new GoalsRepositoryModule_ProvideGoalTrackingEventLocalDataSourceFactory(module);
    }
}
