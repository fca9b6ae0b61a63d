/*
 * Sends the current user record held by MFProfile back through MFProfile.updateCurrentUser, with a
 * callback that only writes a log line. Callers get no return value and no signal of the outcome.
 * The object sent is exactly the one getCurrentUser returned.
 */
package com.portfolio.platform.service;

import android.content.Context;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;

/**
 * Sends the signed-in user's stored profile (names, units, height, weight, settings) to the API
 * after a screen has changed it locally.
 */
public class UserInfoService {
    public static final String TAG = UserInfoService.class.getSimpleName();

    /**
     * Does nothing when no user is signed in; the outcome is only logged, the local values stay.
     */
    public static void updateUserInfo(Context context) {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        // This guard keeps a null user from being passed to updateCurrentUser, and the error log
        // is the only trace left.
        if (user == null) {
            MFLogger.e(TAG, "updateUserInfo - no signed-in user");
            return;
        }
        MFProfile.getInstance().updateCurrentUser(user, new MFProfile.Callback() {
            @Override
            public void onFail(MFResponse result, int errorCode) {
                // Only errorCode is logged; the MFResponse is not read.
                MFLogger.e(TAG, "updateUserInfo - failed, errorCode=" + errorCode);
            }

            @Override
            public void onSuccess() {
                MFLogger.d(TAG, "updateUserInfo - success");
            }
        });
    }
}
