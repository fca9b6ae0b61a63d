package com.solrerio;

import com.portfolio.platform.activity.link.select.LinkSelectActivity;

public final class LinkSelectActivityMembersInjector implements MembersInjector<LinkSelectActivity>{

    public final Provider2<LinkSlimEditPresenter> presenterProvider;

    public LinkSelectActivityMembersInjector(Provider2<LinkSlimEditPresenter> presenterProvider){
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LinkSelectActivity> create(Provider2<LinkSlimEditPresenter> presenterProvider){
        return new LinkSelectActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LinkSelectActivity instance) {
        // Fails fast on null so the presenter is never silently left unset.
        if (instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls get() on every injection; the provider decides whether the same instance is
        // reused.
        instance.presenter = presenterProvider.get();
    }

}
