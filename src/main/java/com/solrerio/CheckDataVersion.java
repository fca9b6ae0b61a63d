/*
 * Use case that reloads the signed-in user from the server and compares the user's update time
 * with the one saved at the last check. It reports latest true only when the two match. The new
 * time is always saved, so the next check compares against it. A failure passes its error code
 * through and leaves the saved value alone.
 */
package com.solrerio;

import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;

/**
 * Asks the server for the signed-in user and tells whether the user's data changed there since
 * the last check (the user's update time moved on). The first check always reports a change.
 */
public class CheckDataVersion extends UseCase<CheckDataVersion.RequestValues, CheckDataVersion.ResponseValue, UseCase.ErrorValue> {
    public static final String KEY_CHECKED_UPDATED_AT = "key_data_version_checked_updated_at";

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        MFProfile.getInstance().loadUserInfo(new MFProfile.Callback() {
            @Override
            public void onSuccess() {
                // user may be null, which gives a null update time; a null time never counts as
                // latest.
                MFUser user = MFProfile.getInstance().getCurrentUser();
                String updatedAt = user == null ? null : user.getUpdatedAt();
                String checked = SharedPreferencesHelper.getInstance().getString(KEY_CHECKED_UPDATED_AT, null);
                // Example: saved "A" and server "A" give true; a saved null on a first run gives
                // false.
                boolean latest = updatedAt != null && updatedAt.equals(checked);
                // Written after the comparison; writing it first would make every check report
                // latest.
                SharedPreferencesHelper.getInstance().putString(KEY_CHECKED_UPDATED_AT, updatedAt);
                // requestValues.userId is only echoed back and plays no part in the comparison.
                getUseCaseCallback().onSuccess(new ResponseValue(new DataVersion(requestValues.userId, latest)));
            }

            @Override
            public void onFail(MFResponse result, int errorCode) {
                // The MFResponse is dropped; only the error code reaches the callback.
                getUseCaseCallback().onError(new Error(errorCode));
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {
        public final String userId;

        public RequestValues(String userId) {
            this.userId = userId;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        public final DataVersion dataVersion;

        public ResponseValue(DataVersion dataVersion) {
            this.dataVersion = dataVersion;
        }

        public DataVersion getDataVersion() {
            return dataVersion;
        }
    }

    /** Whether the app holds the user's latest data. */
    public static final class DataVersion {
        public final String userId;
        public final boolean latest;

        public DataVersion(String userId, boolean latest) {
            this.userId = userId;
            this.latest = latest;
        }

        public boolean isLatest() {
            return latest;
        }
    }

    public static final class Error implements UseCase.ErrorValue {
        public final int errorCode;

        public Error(int errorCode) {
            this.errorCode = errorCode;
        }
    }
}
