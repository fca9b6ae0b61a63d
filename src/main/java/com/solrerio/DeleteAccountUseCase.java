/*
 * Passes the deletion request to UserRepository and turns the repository's callback into the use
 * case's result: success carries a null response, and failure carries a DeleteAccountError with
 * the repository's error code. The activity reaches the repository unchanged on each execution.
 */
package com.solrerio;

import android.support.v4.app.FragmentActivity;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.UserDataSource;
import com.portfolio.platform.data.source.UserRepository;

/**
 * Deletes the signed-in account on the server; the activity is handed on for signing out.
 */
public class DeleteAccountUseCase extends UseCase<UseCase.RequestValues, UseCase.ResponseValue, DeleteAccountUseCase.DeleteAccountError> {
    public final FragmentActivity host;
    public final UserRepository userRepository;

    public DeleteAccountUseCase(FragmentActivity host, UserRepository userRepository) {
        this.host = host;
        this.userRepository = userRepository;
    }

    @Override
    public void executeUseCase(UseCase.RequestValues requestValues) {
        MFLogger.d("DeleteAccountUseCase", "executeUseCase");
        this.userRepository.deleteAccount(this.host, new UserDataSource.DeleteAccountCallback() {
            @Override
            public void deleteAccountSuccess() {
                // No response value is produced, so callers receive null on success.
                DeleteAccountUseCase.this.getUseCaseCallback().onSuccess(null);
            }

            @Override
            public void deleteAccountFailed(int errorCode) {
                DeleteAccountUseCase.this.getUseCaseCallback().onError(new DeleteAccountError(errorCode));
            }
        });
    }

    /**
     * Holds the code from deleteAccountFailed. getMessage puts the code into text, so code 404
     * gives Delete account failed (404).
     */
    public static final class DeleteAccountError implements UseCase.ErrorValue {
        public final int errorCode;

        public DeleteAccountError(int errorCode) {
            this.errorCode = errorCode;
        }

        public String getMessage() {
            return "Delete account failed (" + this.errorCode + ")";
        }
    }
}
