package com.solrerio;

public final class ViewInjector implements MembersInjector<LinkSlimEditPresenter> {
    @Override
    public void injectMembers(LinkSlimEditPresenter linkSlimEditPresenter) {
        if (linkSlimEditPresenter != null) {
            linkSlimEditPresenter.attach();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    public static MembersInjector<LinkSlimEditPresenter> create() {
        return new ViewInjector();
    }
}
