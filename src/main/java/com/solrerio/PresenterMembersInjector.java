package com.solrerio;

public final class PresenterMembersInjector implements MembersInjector<AssignFeaturePresenter> {
    public static MembersInjector<AssignFeaturePresenter> create() {
        return new PresenterMembersInjector();
    }

    @Override
    public void injectMembers(AssignFeaturePresenter assignFeaturePresenter) {
        // Injection here only calls onViewAttached. A null presenter throws NullPointerException.
        if (assignFeaturePresenter != null) {
            assignFeaturePresenter.onViewAttached();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
