/*
 * Declares a single injection method taking the activity to fill; no providers or scopes are
 * declared here.
 */
package com.solrerio;

import com.portfolio.platform.activity.goal.celebration.GoalCelebrationActivity;

/**
 * Injection entry point whose single method fills a GoalCelebrationActivity.
 */
public interface GoalCelebrationComponent {
    void inject(GoalCelebrationActivity activity);
}
