package com.portfolio.platform.data.source.local;

import com.solrerio.Preconditions2;
import com.solrerio.SharedPreferencesManager;
import com.portfolio.platform.data.source.SecondTimezonesSettingDataSource;

/**
 * Setting source that stores nothing; the preferences manager is held but not read or written
 * here.
 */
public class SecondTimezonesSettingLocalDataSource implements SecondTimezonesSettingDataSource {

    public final SharedPreferencesManager mSharedPreferencesManager;

    public SecondTimezonesSettingLocalDataSource(final SharedPreferencesManager sharedPreferencesManager) {
        mSharedPreferencesManager = Preconditions2.checkNotNull(sharedPreferencesManager, "sharedPreferencesManager cannot be null!");
    }
    
    @Override
    public void getSecondTimezonesSetting(GetSecondTimezonesSettingCallback callback) {

    }

    /**
     * Reports success without persisting the enabled flag.
     */
    @Override
    public void setSecondTimezonesSetting(boolean enabled, SetSecondTimezonesSettingCallback callback) {
        if (callback != null) {
            callback.onSetSecondTimezonesSettingSuccess();
        }
    }
}
