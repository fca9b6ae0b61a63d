package com.portfolio.platform.data.source.local;

import android.content.Context;

import com.solrerio.NotificationPrefs;
import com.solrerio.Preconditions2;
import com.portfolio.platform.data.source.AlarmsSettingDataSource;

/**
 * Reads and writes the alarms switch through NotificationPrefs using the application context given
 * at construction; both calls report success synchronously.
 */
public class AlarmsSettingLocalDataSource implements AlarmsSettingDataSource {
	
	public Context mApplicationContext;
	
	public AlarmsSettingLocalDataSource(Context context){
		Preconditions2.checkNotNull(context, "context cannot be null!");
		this.mApplicationContext = context;
	}
	@Override
	public void getAlarmsSetting(GetAlarmsSettingCallback callback) {
		// A null callback skips the preference read entirely, so nothing is loaded.
		if (callback != null) {
			boolean isEnable = NotificationPrefs.isAlarmsSettingEnabled(mApplicationContext);
			callback.onGetAlarmsSettingSuccess(isEnable);
		}
	}

	@Override
	public void setAlarmsSetting(boolean enable, SetAlarmsSettingCallback callback) {
		// The preference is written even when callback is null; only the notification is skipped.
		NotificationPrefs.setAlarmsSettingEnabled(mApplicationContext, enable);
		if (callback != null) {
			callback.onSetAlarmsSettingSuccess();
		}
	}
}
