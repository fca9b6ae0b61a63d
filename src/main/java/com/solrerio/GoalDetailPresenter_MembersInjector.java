/*
 * Completes a GoalDetailPresenter after construction. A null instance throws NullPointerException,
 * otherwise bindView is called once. The injector holds no state, so create() returns a fresh one
 * each time.
 */
package com.solrerio;

/**
 * Runs the presenter's injected method, which hands the presenter to its view.
 */
public final class GoalDetailPresenter_MembersInjector implements MembersInjector<GoalDetailPresenter> {
    public static MembersInjector<GoalDetailPresenter> create() {
        return new GoalDetailPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(GoalDetailPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.bindView();
    }
}
