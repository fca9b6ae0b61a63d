/*
 * Pair of asynchronous operations with separate success and error callbacks; the read reports the
 * enabled flag. Local implementations must accept a null SetAlarmsSettingCallback, because
 * AlarmsSettingRepository passes null.
 */
package com.portfolio.platform.data.source;

/**
 * Where the user's alarms on/off setting is read from and saved to (local store or the API).
 */
public interface AlarmsSettingDataSource {

    interface GetAlarmsSettingCallback {
        void onGetAlarmsSettingSuccess(boolean enable);

        void onGetAlarmsSettingError();
    }

    interface SetAlarmsSettingCallback {
        void onSetAlarmsSettingSuccess();

        void onSetAlarmsSettingError();
    }

    void getAlarmsSetting(GetAlarmsSettingCallback callback);

    void setAlarmsSetting(boolean enable, SetAlarmsSettingCallback callback);
}
