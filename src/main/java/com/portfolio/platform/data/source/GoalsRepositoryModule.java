package com.portfolio.platform.data.source;

import android.content.Context;

import com.portfolio.platform.data.source.local.GoalTrackingEventLocalDataSource;
import com.portfolio.platform.data.source.local.GoalsLocalDataSource;
import com.portfolio.platform.data.source.remote.GoalsRemoteDataSource;

/**
 * Supplies goal data sources under the Local and Remote qualifiers plus the event local source;
 * the remote one needs a Context.
 */
public class GoalsRepositoryModule {
    @Local
    public GoalsDataSource provideGoalsLocalDataSource() {
        return new GoalsLocalDataSource();
    }

    @Remote
    public GoalsDataSource provideGoalsRemoteDataSource(Context context) {
        return new GoalsRemoteDataSource(context);
    }

    /**
     * Unqualified, since its concrete type already identifies it.
     */
    public GoalTrackingEventLocalDataSource provideGoalTrackingEventLocalDataSource() {
        return new GoalTrackingEventLocalDataSource();
    }
}
