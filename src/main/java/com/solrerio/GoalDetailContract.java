/*
 * Lists the operations a goal detail presenter offers its screen. The two link operations take the
 * goal id as a long.
 */
package com.solrerio;

/**
 * What a past goal's detail screen asks of its presenter: resume, delete, and link the goal to a
 * button.
 */
public interface GoalDetailContract {
    void start();

    void stop();

    void resumeGoal();

    void deleteGoal();

    void linkGoal(long goalId);

    void linkGoalWithCustomLink(long goalId);

    void setBluetoothDialogShown(boolean shown);
}
