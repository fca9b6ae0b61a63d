/*
 * Declares reading and saving one on/off setting, each answering through its own callback pair. A
 * read hands back the stored flag on success, while a save only reports whether it worked.
 */
package com.portfolio.platform.data.source;

/**
 * Where the user's second timezone on/off setting is read from and saved to (local store or the API).
 */
public interface SecondTimezonesSettingDataSource {

    interface GetSecondTimezonesSettingCallback {
        void onGetSecondTimezonesSettingSuccess(boolean isEnable);

        void onGetSecondTimezonesSettingError();
    }

    interface SetSecondTimezonesSettingCallback {
        void onSetSecondTimezonesSettingSuccess();

        void onSetSecondTimezonesSettingError();
    }

    void getSecondTimezonesSetting(GetSecondTimezonesSettingCallback callback);

    void setSecondTimezonesSetting(boolean isEnable, SetSecondTimezonesSettingCallback callback);
}
