package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.data.source.UserDataSource;
import com.portfolio.platform.data.source.UserRepository;

public class UpdateUserFirstNameUseCase extends UseCase<UpdateUserFirstNameUseCase.UpdateUserFirstNameRequest, UseCase.ResponseValue, UseCase.ErrorValue> {
    public final UserRepository userRepository;

    public UpdateUserFirstNameUseCase(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public void executeUseCase(UpdateUserFirstNameRequest requestValues) {
        MFLogger.d("UpdateUserFirstName", "executeUseCase");
        // The callback may run after this method returns; results reach the caller only through
        // the use case callback.
        userRepository.updateFirstName(requestValues.getFirstName(), new UserDataSource.UserCallback() {
            @Override
            public void onUserSuccess(MFUser user) {
                MFLogger.d("UpdateUserFirstName", "executeUseCase onSuccess");
                // Success carries no response value; callers get null and must reread the user if
                // they need it.
                UpdateUserFirstNameUseCase.this.getUseCaseCallback().onSuccess(null);
            }

            @Override
            public void onUserError() {
                MFLogger.d("UpdateUserFirstName", "executeUseCase onError");
                // Errors are reported without detail, so callers cannot tell failure causes apart.
                UpdateUserFirstNameUseCase.this.getUseCaseCallback().onError(null);
            }
        });
    }

    public static final class UpdateUserFirstNameRequest implements UseCase.RequestValues {
        public final String firstName;

        public UpdateUserFirstNameRequest(String firstName) {
            // Rejects null at construction so executeUseCase never passes a null name to the
            // repository.
            Preconditions.checkNotNull(firstName, "firstName cannot be null!");
            this.firstName = firstName;
        }

        public String getFirstName() {
            return firstName;
        }
    }
}
