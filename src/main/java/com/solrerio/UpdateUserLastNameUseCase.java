/*
 * Asks the user repository to change the user's last name and reports the outcome to the use case
 * callback. The last name is checked for null when RequestValues is built, so executeUseCase never
 * passes null on. The repository replies through an inner callback; success reports a null
 * response and error a null error value, so callers learn only which path was taken.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.data.source.UserDataSource;
import com.portfolio.platform.data.source.UserRepository;

public class UpdateUserLastNameUseCase extends UseCase<UpdateUserLastNameUseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {
    public final UserRepository userRepository;

    public static final class RequestValues implements UseCase.RequestValues {
        public final String lastName;

        public RequestValues(String lastName) {
            Preconditions2.checkNotNull(lastName, "lastName cannot be null!");
            this.lastName = lastName;
        }

        public String getLastName() {
            return this.lastName;
        }
    }

    public UpdateUserLastNameUseCase(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        MFLogger.d("UpdateUserLastName", "executeUseCase");
        // The anonymous callback holds the outer instance and reads getUseCaseCallback only when
        // the reply arrives, so whichever callback is set at that moment receives the outcome.
        this.userRepository.updateLastName(requestValues.getLastName(), new UserDataSource.UserCallback() {
            @Override // com.portfolio.platform.data.source.UserDataSource.UserCallback
            public void onUserError() {
                MFLogger.d("UpdateUserLastName", "executeUseCase onError");
                UpdateUserLastNameUseCase.this.getUseCaseCallback().onError((UseCase.ErrorValue) null);
            }

            @Override // com.portfolio.platform.data.source.UserDataSource.UserCallback
            public void onUserSuccess(MFUser user) {
                MFLogger.d("UpdateUserLastName", "executeUseCase onSuccess");
                UpdateUserLastNameUseCase.this.getUseCaseCallback().onSuccess(null);
            }
        });
    }
}
