/*
 * Finishes a GoalCelebrationPresenter after its constructor has run. It refuses null and then
 * calls setupListeners, holding no state of its own.
 */
package com.solrerio;

/**
 * Runs the presenter's injected method, which hands the presenter to its view.
 */
public final class GoalCelebrationPresenter_MembersInjector implements MembersInjector<GoalCelebrationPresenter> {
    public static MembersInjector<GoalCelebrationPresenter> create() {
        return new GoalCelebrationPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(GoalCelebrationPresenter instance) {
        // Null fails fast here instead of reaching setupListeners.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.setupListeners();
    }
}
