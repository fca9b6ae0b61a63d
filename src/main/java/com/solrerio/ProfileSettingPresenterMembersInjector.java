package com.solrerio;

public final class ProfileSettingPresenterMembersInjector implements MembersInjector<ProfileSettingPresenter> {
    public static MembersInjector<ProfileSettingPresenter> create() {
        return new ProfileSettingPresenterMembersInjector();
    }

    @Override
    public void injectMembers(ProfileSettingPresenter profileSettingPresenter) {
        if (profileSettingPresenter != null) {
            profileSettingPresenter.attachView();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
