/*
 * Completes a GoalTrackingPresenter after construction: null throws NullPointerException,
 * otherwise setupListeners is called. The injector holds no state, so any instance from create()
 * behaves the same.
 */
package com.solrerio;

/**
 * Runs the presenter's injected method, which hands the presenter to its view.
 */
public final class GoalTrackingPresenter_MembersInjector implements MembersInjector<GoalTrackingPresenter> {
    public static MembersInjector<GoalTrackingPresenter> create() {
        return new GoalTrackingPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(GoalTrackingPresenter instance) {
        if (instance == null) {
            // Null fails fast here instead of reaching setupListeners.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.setupListeners();
    }
}
