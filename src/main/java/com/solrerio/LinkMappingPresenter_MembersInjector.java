/*
 * Runs the post-construction step for a LinkMappingPresenter. A null instance is refused with
 * NullPointerException before anything is called, and a non-null one gets its notifyView() call.
 */
package com.solrerio;

/**
 * Hands the new presenter to its view once built (the presenter's notifyView).
 */
public final class LinkMappingPresenter_MembersInjector implements MembersInjector<LinkMappingPresenter> {
    public static MembersInjector<LinkMappingPresenter> create() {
        return new LinkMappingPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(LinkMappingPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.notifyView();
    }
}
