/*
 * Rejects a null instance with NullPointerException before calling bindView. No fields are set, so
 * bindView is the whole of the injection step.
 */
package com.solrerio;

/**
 * Hands the new presenter to its view once built (the presenter's bindView).
 */
public final class LinkPresenter2_MembersInjector implements MembersInjector<LinkPresenter2> {
    public static MembersInjector<LinkPresenter2> create() {
        return new LinkPresenter2_MembersInjector();
    }

    @Override
    public void injectMembers(LinkPresenter2 instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.bindView();
    }
}
