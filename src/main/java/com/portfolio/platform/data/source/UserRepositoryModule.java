package com.portfolio.platform.data.source;

import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.data.source.local.UserLocalDataSource;
import com.portfolio.platform.data.source.remote.UserRemoteDataSource;

/**
 * Builds the user data sources, and the local one is bound to the MFProfile passed in here.
 */
public class UserRepositoryModule {
	public final MFProfile mMFProfile;

	public UserRepositoryModule(MFProfile profile) {
		mMFProfile = profile;
	}

	@Local
	public UserDataSource provideUserLocalDataSource() {
		return new UserLocalDataSource(mMFProfile);
	}

	/**
	 * Takes no dependencies.
	 */
	@Remote
	public UserDataSource provideUserRemoteDataSource() {
		return new UserRemoteDataSource();
	}

}
