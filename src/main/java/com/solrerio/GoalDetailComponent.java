/*
 * Declares the single injection point that supplies a GoalDetailActivity's dependencies.
 */
package com.solrerio;

import com.portfolio.platform.activity.goal.detail.GoalDetailActivity;

/**
 * Injection entry point whose single method fills a GoalDetailActivity.
 */
public interface GoalDetailComponent {
    void inject(GoalDetailActivity activity);
}
