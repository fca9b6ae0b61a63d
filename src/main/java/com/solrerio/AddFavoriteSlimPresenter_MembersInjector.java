/*
 * Finishes a presenter after construction: a null instance throws NullPointerException; otherwise
 * attachView passes the presenter to the view's setPresenter.
 */
package com.solrerio;

/**
 * Hands the new presenter to its view once built (the presenter's attachView).
 */
public final class AddFavoriteSlimPresenter_MembersInjector implements MembersInjector<AddFavoriteSlimPresenter> {
    public static MembersInjector<AddFavoriteSlimPresenter> create() {
        return new AddFavoriteSlimPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(AddFavoriteSlimPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.attachView();
    }
}
