/*
 * A members injector for the select-feature activity. It rejects a null instance and then assigns
 * the presenter field from its provider, so the activity must not use that field before injection
 * runs.
 */
package com.solrerio;

import com.portfolio.platform.activity.linkslim.select.SelectFeatureSlimActivity;

/**
 * Sets the activity's presenter field from the provider.
 */
public final class SelectFeatureSlimActivity_MembersInjector implements MembersInjector<SelectFeatureSlimActivity> {
    public final Provider<ActionMappingPresenter> presenterProvider;

    public SelectFeatureSlimActivity_MembersInjector(Provider<ActionMappingPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SelectFeatureSlimActivity> create(Provider<ActionMappingPresenter> presenterProvider) {
        return new SelectFeatureSlimActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SelectFeatureSlimActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection takes a value from the provider. Whether that is a new presenter or a
        // shared one depends on how the provider is scoped.
        instance.presenter = presenterProvider.get();
    }
}
