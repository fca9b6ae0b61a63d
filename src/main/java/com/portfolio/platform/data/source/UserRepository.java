package com.portfolio.platform.data.source;

import android.support.v4.app.FragmentActivity;
import com.evlaria.frameworks.profile.MFUser;

import java.util.List;

/**
 * Reads are served by the local source. Field updates go to the local source first and are then
 * pushed to the remote source.
 */
public class UserRepository implements UserDataSource {
	public UserDataSource mUserLocalDataSource;
	public UserDataSource mUserRemoteDataSource;

	public UserRepository(@Local UserDataSource userLocalDataSource, @Remote UserDataSource userRemoteDataSource) {
		mUserRemoteDataSource = userRemoteDataSource;
		mUserLocalDataSource = userLocalDataSource;
	}

	/**
	 * Forwards the remote result unchanged. The callback must not be null, because it is called
	 * without a check.
	 */
	@Override
	public void deleteAccount(FragmentActivity request, final DeleteAccountCallback callback) {
		mUserRemoteDataSource.deleteAccount(request, new DeleteAccountCallback() {
			@Override
			public void deleteAccountSuccess() {
				callback.deleteAccountSuccess();
			}

			@Override
			public void deleteAccountFailed(int errorCode) {
				callback.deleteAccountFailed(errorCode);
			}
		});
	}

	@Override
	public void getIntegration(GetUserIntegrationCallback userCallback) {
		mUserLocalDataSource.getIntegration(userCallback);
	}

	@Override
	public void getUser(UserCallback userCallback) {
		mUserLocalDataSource.getUser(userCallback);
	}

	@Override
	public boolean isFitnessOnboardingCompleted() {
		return mUserLocalDataSource.isFitnessOnboardingCompleted();
	}

	/**
	 * Handled by the local source only.
	 */
	@Override
	public void logoutAccount(FragmentActivity request) {
		mUserLocalDataSource.logoutAccount(request);
	}

	/**
	 * Goes straight to the remote source, and the local copy is not written.
	 */
	@Override
	public void updateUser(MFUser user, UpdateUserInfoCallback callback) {
		mUserRemoteDataSource.updateUser(user, callback);
	}

	@Override
	public void updateFirstName(String firstName, final UserCallback callback) {
		mUserLocalDataSource.updateFirstName(firstName, new UserCallback() {
			@Override
			public void onUserSuccess(MFUser user) {
				if (callback != null) {
					callback.onUserSuccess(user);
				}
				mUserRemoteDataSource.updateUser(user, null);
			}

			@Override
			public void onUserError() {
				if (callback != null) {
					callback.onUserError();
				}
			}
		});
	}

	@Override
	public void updateGender(MFUser.Gender gender, final UserCallback callback) {
		mUserLocalDataSource.updateGender(gender, new UserCallback() {
			@Override
			public void onUserSuccess(MFUser user) {
				if (callback != null) {
					callback.onUserSuccess(user);
				}
				mUserRemoteDataSource.updateUser(user, null);
			}

			@Override
			public void onUserError() {
				if (callback != null) {
					callback.onUserError();
				}
			}
		});
	}

	@Override
	public void updateHeight(int height, final UserCallback callback) {
		mUserLocalDataSource.updateHeight(height, new UserCallback() {
			@Override
			public void onUserSuccess(MFUser user) {
				if (callback != null) {
					callback.onUserSuccess(user);
				}
				mUserRemoteDataSource.updateUser(user, null);
			}

			@Override
			public void onUserError() {
				if (callback != null) {
					callback.onUserError();
				}
			}
		});
	}

	@Override
	public void updateIntegration(List<String> integrations) {
		mUserLocalDataSource.updateIntegration(integrations);
	}

	@Override
	public void updateLastName(String lastName, final UserCallback callback) {
		mUserLocalDataSource.updateLastName(lastName, new UserCallback() {
			@Override
			public void onUserSuccess(MFUser user) {
				if (callback != null) {
					callback.onUserSuccess(user);
				}
				mUserRemoteDataSource.updateUser(user, null);
			}

			@Override
			public void onUserError() {
				if (callback != null) {
					callback.onUserError();
				}
			}
		});
	}
}
