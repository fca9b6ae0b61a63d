/*
 * Members injector with no state: once it has checked that the instance is not null, it calls
 * attachView, so every presenter the factory builds is already attached.
 */
package com.solrerio;

/**
 * Hands the new presenter to its view once built (the presenter's attachView).
 */
public final class FavoriteMappingPresenter_MembersInjector implements MembersInjector<FavoriteMappingPresenter> {
    public static MembersInjector<FavoriteMappingPresenter> create() {
        return new FavoriteMappingPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(FavoriteMappingPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.attachView();
    }
}
