package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.data.source.UserDataSource;
import com.portfolio.platform.data.source.UserRepository;

/**
 * Loads the current user from the repository and passes it to the use-case callback.
 */
public class LoadUserUseCase extends UseCase<UseCase.RequestValues, LoadUserUseCase.LoadUserResponse, UseCase.ErrorValue> {
    public static final String TAG;
    public UserRepository userRepository;

    static {
        // Assigned in a static block rather than at the declaration, so it is not a compile-time
        // constant.
        TAG = "lh1";
    }

    public LoadUserUseCase(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void executeUseCase(UseCase.RequestValues requestValues) {
        MFLogger.d(TAG, "executeUseCase()");
        // The result arrives through the repository callback, so executeUseCase returns before
        // either success or error is reported.
        this.userRepository.getUser(new UserDataSource.UserCallback() {

            @Override
            public void onUserSuccess(MFUser mFUser) {
                MFLogger.d(LoadUserUseCase.getTag(), "executeUseCase() - onUserSuccess");
                // The user object is wrapped as it is; a null user is passed on inside the
                // response.
                LoadUserUseCase.this.getUseCaseCallback().onSuccess(new LoadUserResponse(mFUser));
            }

            @Override
            public void onUserError() {
                MFLogger.d(LoadUserUseCase.getTag(), "executeUseCase() - onUserError");
                // The error carries no error value, so callers get null on failure.
                LoadUserUseCase.this.getUseCaseCallback().onError(null);
            }
        });
    }

    public static final class LoadUserResponse implements UseCase.ResponseValue {
        public MFUser user;

        public LoadUserResponse(MFUser mFUser) {
            this.user = mFUser;
        }

        public MFUser getUser() {
            return this.user;
        }
    }
}
