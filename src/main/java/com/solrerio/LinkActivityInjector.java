package com.solrerio;

import com.portfolio.platform.activity.link.LinkActivity;

public final class LinkActivityInjector implements MembersInjector<LinkActivity> {
    public final Provider2<LinkPresenter2> provider;

    public LinkActivityInjector(Provider2<LinkPresenter2> provider) {
        this.provider = provider;
    }

    public static MembersInjector<LinkActivity> create(Provider2<LinkPresenter2> provider) {
        return new LinkActivityInjector(provider);
    }

    @Override
    public void injectMembers(LinkActivity linkActivity) {
        // A null activity throws before the provider is touched. Otherwise each injection calls
        // provider.get() again.
        if (linkActivity != null) {
            linkActivity.presenter = this.provider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
