package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.data.source.UserDataSource;
import com.portfolio.platform.data.source.UserRepository;

public class UpdateGenderUseCase extends UseCase<UpdateGenderUseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {

    public final UserRepository userRepository;

    public UpdateGenderUseCase(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        MFLogger.d("UpdateUserGender", "executeUseCase");
        // Success and error both report a null value; callers learn only which outcome happened.
        userRepository.updateGender(requestValues.getGender(), new UserDataSource.UserCallback() {
            @Override
            public void onUserSuccess(MFUser mfUser) {
                MFLogger.d("UpdateUserGender", "executeUseCase onSuccess");
                UpdateGenderUseCase.this.getUseCaseCallback().onSuccess(null);
            }

            @Override
            public void onUserError() {
                MFLogger.d("UpdateUserGender", "executeUseCase onError");
                UpdateGenderUseCase.this.getUseCaseCallback().onError(null);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {
        public final MFUser.Gender gender;

        public RequestValues(MFUser.Gender gender) {
            // Gender is required when the request is built, so executeUseCase can pass it on
            // unchecked.
            Preconditions2.checkNotNull(gender, "gender cannot be null!");
            this.gender = gender;
        }

        public MFUser.Gender getGender() {
            return gender;
        }

    }
}
