package com.portfolio.platform.data.source;

import android.support.v4.app.FragmentActivity;
import com.evlaria.frameworks.profile.MFUser;

import java.util.List;

/**
 * Read and write contract for the user profile. Results come back through the nested callbacks.
 */
public interface UserDataSource {
	// Getter
	void getUser(UserCallback userCallback);

	void getIntegration(GetUserIntegrationCallback userCallback);

	/**
	 * Synchronous, unlike most other members here.
	 */
	boolean isFitnessOnboardingCompleted();

	void updateUser(MFUser user, UpdateUserInfoCallback callback);

	void updateFirstName(String firstName, UserCallback userCallback);

	void updateLastName(String lastName, UserCallback userCallback);

	void updateHeight(int height, UserCallback userCallback);

	void updateGender(MFUser.Gender gender, UserCallback userCallback);

	void updateIntegration(List<String> integrations);

	void deleteAccount(FragmentActivity request, DeleteAccountCallback callback);

	void logoutAccount(FragmentActivity request);

	interface UserCallback {
		void onUserSuccess(MFUser user);

		void onUserError();
	}

	/**
	 * Has no error method, so a failure cannot be reported through this callback.
	 */
	interface GetUserIntegrationCallback {
		void onGetUserIntegrationSuccess(List<String> integrations);
	}

	interface UpdateUserInfoCallback {
		void updateUserSuccess();

		void updateUserFailed();
	}

	interface DeleteAccountCallback {
		void deleteAccountSuccess();

		/**
		 * errorCode is passed through unchanged from the source that failed.
		 */
		void deleteAccountFailed(int errorCode);
	}
}
