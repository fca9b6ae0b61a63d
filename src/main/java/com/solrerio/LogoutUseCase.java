/*
 * Runs a logout as a UseCase that carries no request or response data. executeUseCase clears state
 * in a fixed order and then reports success to the callback that the UseCase base supplies.
 */
package com.solrerio;

import android.support.v4.app.FragmentActivity;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.MappingsRepository;
import com.portfolio.platform.data.source.UserRepository;

/**
 * Signs the user out: the profile through the activity, then the cached mappings and the
 * session's data.
 */
public class LogoutUseCase extends UseCase<UseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {
    public final FragmentActivity host;
    public final UserRepository userRepository;
    public final MappingsRepository mappingsRepository;

    public LogoutUseCase(FragmentActivity host, UserRepository userRepository, MappingsRepository mappingsRepository) {
        this.host = host;
        this.userRepository = userRepository;
        this.mappingsRepository = mappingsRepository;
    }

    @Override
    public void executeUseCase(UseCase.RequestValues requestValues) {
        MFLogger.d("LogoutUseCase", "executeUseCase");
        // The user repository receives the host activity so it can sign the account out.
        this.userRepository.logoutAccount(this.host);
        this.mappingsRepository.clearCache();
        PortfolioApp.getInstance().clearSessionData();
        // Success is reported with a null response, and only after all three clearing steps
        // return. An exception from any of them means the callback is never called.
        getUseCaseCallback().onSuccess(null);
    }
}
