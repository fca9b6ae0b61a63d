package com.solrerio;

import com.portfolio.platform.activity.linkslim.add.AddFavoriteSlimActivity;

/**
 * Injects the activity's presenter field from the provider.
 */
public final class AddFavoriteSlimActivityMembersInjector implements MembersInjector<AddFavoriteSlimActivity> {
    public final Provider<AddFavoriteSlimPresenter> presenterProvider;

    public AddFavoriteSlimActivityMembersInjector(Provider<AddFavoriteSlimPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AddFavoriteSlimActivity> create(Provider<AddFavoriteSlimPresenter> presenterProvider) {
        return new AddFavoriteSlimActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AddFavoriteSlimActivity instance) {
        // A null instance fails here with a clear message instead of failing at the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection. Whether that yields a new presenter depends on the
        // provider.
        instance.presenter = presenterProvider.get();
    }
}
