/*
 * An interface with one method. It takes the SettingProfileActivity instance to inject and returns
 * nothing.
 */
package com.solrerio;

import com.portfolio.platform.activity.setting.profile.SettingProfileActivity;

/**
 * Injects dependencies into the setting profile activity.
 */
public interface SettingProfileComponent {
    void inject(SettingProfileActivity settingProfileActivity);
}
