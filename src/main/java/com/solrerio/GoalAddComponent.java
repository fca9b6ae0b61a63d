package com.solrerio;

import com.portfolio.platform.activity.goal.add.GoalAddActivity;

/**
 * Injection entry point whose single method fills a GoalAddActivity.
 */
public interface GoalAddComponent {
    void inject(GoalAddActivity activity);
}
