/*
 * Fills a LinkSlimMainActivity's presenter field with a FavoriteMappingPresenter taken from the
 * provider it was built with; create is only a static shortcut for the constructor.
 */
package com.solrerio;

import com.portfolio.platform.activity.linkslim.main.LinkSlimMainActivity;

/**
 * Sets the activity's presenter field (its fragment's favorites presenter) from the provider.
 */
public final class LinkSlimMainActivity_MembersInjector implements MembersInjector<LinkSlimMainActivity> {
    public final Provider<FavoriteMappingPresenter> presenterProvider;

    public LinkSlimMainActivity_MembersInjector(Provider<FavoriteMappingPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LinkSlimMainActivity> create(Provider<FavoriteMappingPresenter> presenterProvider) {
        return new LinkSlimMainActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LinkSlimMainActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The null check runs first, so a null activity fails with a NullPointerException before
        // the provider is asked for anything.
        instance.presenter = presenterProvider.get();
    }
}
