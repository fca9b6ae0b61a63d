package com.portfolio.platform.data.source.local;

import android.support.v4.app.FragmentActivity;
import com.solrerio.Preconditions2;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.data.PolicyAndTermsBox;
import com.portfolio.platform.data.source.UserDataSource;

import java.util.List;

/**
 * User data backed by the current MFProfile user; every update goes through getUser and so needs a
 * signed-in user.
 */
public class UserLocalDataSource implements UserDataSource {

    public static final String TAG = "UserLocalDataSource";
    public final MFProfile mMFProfile;

    public UserLocalDataSource(final MFProfile mfProfile) {
        mMFProfile = Preconditions2.checkNotNull(mfProfile);
    }

    @Override
    public void updateIntegration(List<String> integrationList) {
        // Changes only the in-memory user object; with no current user the update is silently
        // dropped.
        getUser(new UserCallback() {
            @Override
            public void onUserSuccess(MFUser user) {
                user.setIntegrations(integrationList);
            }

            @Override
            public void onUserError() {

            }
        });
    }

    @Override
    public void getIntegration(GetUserIntegrationCallback callback) {
        // No error path: if there is no current user the callback is never called.
        getUser(new UserCallback() {
            @Override
            public void onUserSuccess(MFUser user) {
                callback.onGetUserIntegrationSuccess(user.getIntegrations());
            }

            @Override
            public void onUserError() {

            }
        });
    }

    @Override
    public void getUser(UserCallback callback) {
        // A null callback skips the profile lookup entirely.
        if (callback != null) {
            MFUser user = mMFProfile.getCurrentUser();
            if (user != null) {
                callback.onUserSuccess(user);
            } else {
                callback.onUserError();
            }
        }
    }

    @Override
    public void updateFirstName(String firstName, UserCallback callback) {
        getUser(new UserCallback() {
            @Override
            public void onUserSuccess(MFUser user) {
                // The user object is modified in place; the same instance is handed back to the
                // caller.
                user.setFirstName(firstName);
                if (callback != null) {
                    callback.onUserSuccess(user);
                }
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
    public void updateLastName(String lastName, UserCallback callback) {
        getUser(new UserCallback() {
            @Override
            public void onUserSuccess(MFUser user) {
                user.setLastName(lastName);
                if (callback != null) {
                    callback.onUserSuccess(user);
                }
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
    public void updateGender(MFUser.Gender gender, UserCallback callback) {
        getUser(new UserCallback() {
            @Override
            public void onUserSuccess(MFUser user) {
                user.setGender(gender);
                if (callback != null) {
                    callback.onUserSuccess(user);
                }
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
    public void updateHeight(int height, UserCallback callback) {
        getUser(new UserCallback() {
            @Override
            public void onUserSuccess(MFUser user) {
                user.setHeightInCentimeters(height);
                if (callback != null) {
                    callback.onUserSuccess(user);
                }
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
    public void updateUser(MFUser user, UpdateUserInfoCallback callback) {
    }

    @Override
    public boolean isFitnessOnboardingCompleted() {
        // Reads the current user twice; both reads must be non-null for true.
        return mMFProfile.getCurrentUser() != null && mMFProfile.getCurrentUser().isAllOnboardingComplete();
    }

    @Override
    public void logoutAccount(FragmentActivity accountRequest) {
        // Logout reuses deleteAccount, which signs the profile out; its results are ignored.
        deleteAccount(accountRequest, new DeleteAccountCallback() {
            @Override
            public void deleteAccountSuccess() {

            }

            @Override
            public void deleteAccountFailed(int code) {

            }
        });
        // Policy and terms settings are cleared after sign-out, whatever the callback reports.
        PolicyAndTermsBox.getInstance().clearUserSetting();
    }

    @Override
    public void deleteAccount(FragmentActivity accountRequest, DeleteAccountCallback callback) {
        mMFProfile.signOut(accountRequest);
        // Success is reported unconditionally once signOut returns; callback must not be null.
        callback.deleteAccountSuccess();
    }
}
