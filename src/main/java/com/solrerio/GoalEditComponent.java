/*
 * Declares the single injection point that fills a GoalEditActivity's dependencies.
 */
package com.solrerio;

import com.portfolio.platform.activity.goal.edit.GoalEditActivity;

/**
 * Injection entry point whose single method fills a GoalEditActivity.
 */
public interface GoalEditComponent {
    void inject(GoalEditActivity activity);
}
