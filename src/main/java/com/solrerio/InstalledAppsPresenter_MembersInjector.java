/*
 * Members injector whose only work is to call refresh on the presenter, after rejecting a null
 * instance with a NullPointerException.
 */
package com.solrerio;

/**
 * Runs the presenter's injected method, which hands the presenter to its view.
 */
public final class InstalledAppsPresenter_MembersInjector implements MembersInjector<InstalledAppsPresenter> {
    public static MembersInjector<InstalledAppsPresenter> create() {
        return new InstalledAppsPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(InstalledAppsPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // No fields are assigned here; the single method call is the whole injection.
        instance.refresh();
    }
}
