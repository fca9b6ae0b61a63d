/*
 * Declares what GoalCelebrationPresenter can ask of its screen: fill the completed-goal text,
 * close with a result code and Intent, or offer a dialog built from a Mapping.
 */
package com.solrerio;

import android.content.Intent;

import com.evlaria.frameworks.buttonservice.model.Mapping;

/**
 * The goal celebration screen: shows the completed goal and closes with a result for the
 * dashboard.
 */
public interface GoalCelebrationView extends BaseView<GoalCelebrationPresenter> {
    void setCelebrationCompletedUI(String title, String description);

    void finishWithResult(int resultCode, Intent intent);

    void showSetAnotherFeatureDialog(Mapping mapping);
}
