package com.portfolio.platform.model;

/**
 * Holds a step count against a step goal; neither is range-checked.
 */
public class DailyProgressModel {

    public int currentSteps;

    public int stepGoal;

    public DailyProgressModel(int currentSteps, int stepGoal) {
        this.currentSteps = currentSteps;
        this.stepGoal = stepGoal;
    }

    public int getCurrentSteps() {
        return currentSteps;
    }

    public int getStepGoal() {
        return stepGoal;
    }

    public void setCurrentSteps(int currentSteps) {
        this.currentSteps = currentSteps;
    }

    public void setStepGoal(int stepGoal) {
        this.stepGoal = stepGoal;
    }

    public DailyProgressModel() {}
}
