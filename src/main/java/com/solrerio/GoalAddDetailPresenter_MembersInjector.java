/*
 * Stateless injector with no providers: its whole job is one method call on the presenter, made
 * after the factory has constructed it.
 */
package com.solrerio;

/**
 * Runs the presenter's injected method, which hands the presenter to its view.
 */
public final class GoalAddDetailPresenter_MembersInjector implements MembersInjector<GoalAddDetailPresenter> {
    public static MembersInjector<GoalAddDetailPresenter> create() {
        return new GoalAddDetailPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(GoalAddDetailPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.bindView();
    }
}
