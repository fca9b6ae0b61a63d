package com.portfolio.platform.data.source.remote;

import android.support.v4.app.FragmentActivity;
import com.solrerio.AppDataProvider;
import com.solrerio.FailedRequestStore;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.data.source.UserDataSource;
import com.portfolio.platform.model.PinObject;

import java.util.List;

/**
 * Remote user data source; only updateUser and deleteAccount reach the server, and the remaining
 * operations do nothing or return false.
 */
public class UserRemoteDataSource implements UserDataSource {
    public static final String TAG = "UserRemoteDataSource";
    public FailedRequestStore mPinProvider;

    public enum UpdateAccountInfoTask {
        UPDATE_USER
    }

    /**
     * Removes every stored UPDATE_USER pin, so at most one pending profile update stays recorded
     * at a time.
     */
    private void clearAllUpdateProfilePinObject() {
        for (PinObject pinObject : this.mPinProvider.getPinObjects(UpdateAccountInfoTask.UPDATE_USER.name())) {
            this.mPinProvider.removePinObject(pinObject);
        }
    }

    public UserRemoteDataSource() {
        // The failed-request store comes from the app component singleton, which must be ready
        // before this constructor runs.
        this.mPinProvider = AppDataProvider.getInstance().getPinDatabase();
    }

    @Override
    public void getUser(UserCallback callback) {
    }

    @Override
    public void updateUser(MFUser user, UpdateUserInfoCallback callback) {
        // Older pins are cleared before the new one is saved, so a retry never replays an update
        // that has been replaced.
        clearAllUpdateProfilePinObject();
        // Pinned until the server confirms, so a failed update can be retried later
        final PinObject pinObject = new PinObject(UpdateAccountInfoTask.UPDATE_USER.name(), Boolean.valueOf(true));
        this.mPinProvider.addPinObject(pinObject);
        final UpdateUserInfoCallback updateUserInfoCallback = callback;
        APIClient.Setting.Profile.updateAccountProfile(user, new MFProfile.Callback() {
            @Override
            public void onSuccess() {
                MFLogger.d(UserRemoteDataSource.TAG, "Inside " + UserRemoteDataSource.TAG + ", update user info to server successfully.");
                // The pin is removed only on success; on failure it stays in the store so the
                // update can be retried.
                UserRemoteDataSource.this.mPinProvider.removePinObject(pinObject);
                if (updateUserInfoCallback != null) {
                    updateUserInfoCallback.updateUserSuccess();
                }
            }

            @Override
            public void onFail(MFResponse mfresponse, int errorCode) {
                // A null response is logged with an empty message rather than causing a failure.
                String message = mfresponse != null ? mfresponse.getMessage() : "";
                MFLogger.d(UserRemoteDataSource.TAG, "Inside " + UserRemoteDataSource.TAG + ", update user info to server failed with code = " + errorCode + ", message = " + message);
                if (updateUserInfoCallback != null) {
                    updateUserInfoCallback.updateUserFailed();
                }
            }
        });
    }

    @Override
    public void updateFirstName(String firstName, UserCallback callback) {
    }

    @Override
    public void updateLastName(String lastName, UserCallback callback) {
    }

    @Override
    public void updateHeight(final int height, UserCallback callback) {
    }

    @Override
    public void updateGender(MFUser.Gender gender, UserCallback callback) {
    }

    @Override
    public void getIntegration(GetUserIntegrationCallback callback) {
    }

    @Override
    public void updateIntegration(List<String> list) {
    }

    @Override
    public boolean isFitnessOnboardingCompleted() {
        return false;
    }

    @Override
    public void deleteAccount(FragmentActivity request, final DeleteAccountCallback callback) {
        APIClient.Setting.Profile.deleteAccount(request, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                String tag = UserRemoteDataSource.TAG;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Inside ");
                stringBuilder.append(UserRemoteDataSource.TAG);
                stringBuilder.append(".buildDeleteAccount - SUCCESS - code=");
                stringBuilder.append(response.getHttpReturnCode());
                MFLogger.d(tag, stringBuilder.toString());
                callback.deleteAccountSuccess();
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                String tag = UserRemoteDataSource.TAG;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Error Inside ");
                stringBuilder.append(UserRemoteDataSource.TAG);
                stringBuilder.append(".buildDeleteAccount - code=");
                stringBuilder.append(errorCode);
                stringBuilder.append(", response=");
                stringBuilder.append(response);
                MFLogger.e(tag, stringBuilder.toString());
                // The raw error code is passed on so the caller can tell failure kinds apart.
                callback.deleteAccountFailed(errorCode);
            }
        });
    }

    @Override
    public void logoutAccount(FragmentActivity request) {
    }
}
