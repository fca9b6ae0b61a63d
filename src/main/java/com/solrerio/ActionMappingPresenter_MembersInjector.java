package com.solrerio;

/**
 * Hands the new presenter to its view once built (the presenter's attachView).
 */
public final class ActionMappingPresenter_MembersInjector implements MembersInjector<ActionMappingPresenter> {
    public static MembersInjector<ActionMappingPresenter> create() {
        return new ActionMappingPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(ActionMappingPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.attachView();
    }
}
