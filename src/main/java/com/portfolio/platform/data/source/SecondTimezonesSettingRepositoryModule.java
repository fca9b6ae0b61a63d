package com.portfolio.platform.data.source;

import android.content.Context;

import com.solrerio.SharedPreferencesManager;
import com.portfolio.platform.data.source.local.SecondTimezonesSettingLocalDataSource;
import com.portfolio.platform.data.source.remote.SecondTimezonesSettingRemoteDataSource;

public class SecondTimezonesSettingRepositoryModule {
	/**
	 * Backed by shared preferences.
	 */
	@Local
	public SecondTimezonesSettingDataSource provideSecondTimezonesSettingLocalDataSource(SharedPreferencesManager sharedPreferencesManager) {
		return new SecondTimezonesSettingLocalDataSource(sharedPreferencesManager);
	}

	/**
	 * Built from a Context.
	 */
	@Remote
	public SecondTimezonesSettingDataSource provideSecondTimezonesSettingRemoteDataSource(Context context) {
		return new SecondTimezonesSettingRemoteDataSource(context);
	}
}
