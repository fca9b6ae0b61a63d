/*
 * Stores a ProfileSettingPresenter provider at construction and, each time injectMembers runs,
 * copies the provider's current value into the activity's presenter field. create is a static
 * shortcut to the constructor.
 */
package com.portfolio.platform.activity.setting.profile;

import com.solrerio.MembersInjector;
import com.solrerio.ProfileSettingPresenter;
import com.solrerio.Provider;

/**
 * Sets SettingProfileActivity's injected fields from the providers.
 */
public final class SettingProfileActivity_MembersInjector implements MembersInjector<SettingProfileActivity> {
    public final Provider<ProfileSettingPresenter> presenterProvider;

    public SettingProfileActivity_MembersInjector(Provider<ProfileSettingPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SettingProfileActivity> create(Provider<ProfileSettingPresenter> presenterProvider) {
        return new SettingProfileActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SettingProfileActivity instance) {
        // A null activity stops here with NullPointerException, so the provider is never asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.get();
    }
}
