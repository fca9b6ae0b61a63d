/*
 * Members injector for LinkSlimEditFavoriteSetupActivity. create() and the constructor only store
 * the provider, which is not read until injectMembers runs, and a null activity is refused with
 * NullPointerException.
 */
package com.solrerio;

import com.portfolio.platform.activity.linkslim.edit.LinkSlimEditFavoriteSetupActivity;

/**
 * Sets the activity's presenter field from the provider.
 */
public final class LinkSlimEditFavoriteSetupActivity_MembersInjector implements MembersInjector<LinkSlimEditFavoriteSetupActivity> {
    public final Provider<LinkMappingPresenter> presenterProvider;

    public LinkSlimEditFavoriteSetupActivity_MembersInjector(Provider<LinkMappingPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LinkSlimEditFavoriteSetupActivity> create(Provider<LinkMappingPresenter> presenterProvider) {
        return new LinkSlimEditFavoriteSetupActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LinkSlimEditFavoriteSetupActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls get() anew each time, so re-injecting the same activity can give it a different
        // LinkMappingPresenter unless the provider hands back a shared one.
        instance.presenter = presenterProvider.get();
    }
}
