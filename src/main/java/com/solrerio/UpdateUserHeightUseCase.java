package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.data.source.UserDataSource;
import com.portfolio.platform.data.source.UserRepository;

/**
 * Sends a new height to the repository and reports success or failure through the use case
 * callback with no payload.
 */
public class UpdateUserHeightUseCase extends UseCase<UpdateUserHeightUseCase.HeightRequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {

    public final UserRepository userRepository;

    public static final class HeightRequestValues implements UseCase.RequestValues {
        public int height;

        public int getHeight() {
            return this.height;
        }
    }

    /**
     * Bridges the repository callback to the use case callback; the returned user is ignored.
     */
    static final class UpdateHeightCallback implements UserDataSource.UserCallback {
        public final UpdateUserHeightUseCase useCase;

        public UpdateHeightCallback(UpdateUserHeightUseCase useCase) {
            this.useCase = useCase;
        }

        @Override
        public void onUserError() {
            MFLogger.d("UpdateUserHeight", "executeUseCase onError");
            // Passes null to the error callback, so callers get no error detail.
            this.useCase.getUseCaseCallback().onError(null);
        }

        @Override
        public void onUserSuccess(MFUser user) {
            MFLogger.d("UpdateUserHeight", "executeUseCase onSuccess");
            this.useCase.getUseCaseCallback().onSuccess(null);
        }
    }

    public UpdateUserHeightUseCase(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public void executeUseCase(HeightRequestValues requestValues) {
        MFLogger.d("UpdateUserHeight", "executeUseCase");
        // A new callback per call keeps a reference to this use case until the repository answers.
        this.userRepository.updateHeight(requestValues.getHeight(), new UpdateHeightCallback(this));
    }
}
