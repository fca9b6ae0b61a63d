package com.solrerio;

import android.content.Context;

import com.portfolio.platform.PortfolioApp;

import dagger.internal.MembersInjectors;

/**
 * Builds a new LoginPresenter on every get(). Whether a dependency is shared between presenters is
 * decided only by what each provider returns.
 */
public final class LoginPresenterFactory implements Provider<LoginPresenter> {
    public final Provider2<AuthRepository> authRepositoryProvider;
    public final Provider2<ActivityLoadUseCase> activityLoadUseCaseProvider;
    public final Provider2<LoadUserUseCase> loadUserUseCaseProvider;
    public final Provider2<LoginDataSource> loginDataSourceProvider;
    public final Provider2<LoginUseCase> loginUseCaseProvider;
    public final Provider2<PortfolioApp> appProvider;
    public final Provider2<ApiAvailability> apiAvailabilityProvider;
    public final Provider2<SharedPreferencesHelper> sharedPreferencesHelperProvider;
    public final Provider2<Context> contextProvider;
    public final MembersInjector<LoginPresenter> membersInjector;
    public final Provider2<SocialLoginUseCase> socialLoginUseCaseProvider;
    public final Provider2<UseCaseHandler> useCaseHandlerProvider;

    /**
     * Parameters follow the LoginPresenter constructor order, with membersInjector added first.
     * Fields are assigned by name, so reordering the field declarations changes nothing.
     */
    public LoginPresenterFactory(
        MembersInjector<LoginPresenter> membersInjector,
        Provider2<LoginDataSource> loginDataSourceProvider,
        Provider2<PortfolioApp> appProvider,
        Provider2<Context> contextProvider,
        Provider2<AuthRepository> authRepositoryProvider,
        Provider2<SocialLoginUseCase> socialLoginUseCaseProvider,
        Provider2<LoginUseCase> loginUseCaseProvider,
        Provider2<ActivityLoadUseCase> activityLoadUseCaseProvider,
        Provider2<LoadUserUseCase> loadUserUseCaseProvider,
        Provider2<UseCaseHandler> useCaseHandlerProvider,
        Provider2<SharedPreferencesHelper> sharedPreferencesHelperProvider,
        Provider2<ApiAvailability> apiAvailabilityProvider) {
        this.membersInjector = membersInjector;
        this.loginDataSourceProvider = loginDataSourceProvider;
        this.appProvider = appProvider;
        this.contextProvider = contextProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.socialLoginUseCaseProvider = socialLoginUseCaseProvider;
        this.loginUseCaseProvider = loginUseCaseProvider;
        this.activityLoadUseCaseProvider = activityLoadUseCaseProvider;
        this.loadUserUseCaseProvider = loadUserUseCaseProvider;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        this.sharedPreferencesHelperProvider = sharedPreferencesHelperProvider;
        this.apiAvailabilityProvider = apiAvailabilityProvider;
    }

    /**
     * Takes the same twelve arguments, in the same order, as the constructor. Every parameter has
     * a distinct generic type, so a misordered call does not compile.
     */
    public static Provider<LoginPresenter> create(
        MembersInjector<LoginPresenter> membersInjector,
        Provider2<LoginDataSource> loginDataSourceProvider,
        Provider2<PortfolioApp> appProvider,
        Provider2<Context> contextProvider,
        Provider2<AuthRepository> authRepositoryProvider,
        Provider2<SocialLoginUseCase> socialLoginUseCaseProvider,
        Provider2<LoginUseCase> loginUseCaseProvider,
        Provider2<ActivityLoadUseCase> activityLoadUseCaseProvider,
        Provider2<LoadUserUseCase> loadUserUseCaseProvider,
        Provider2<UseCaseHandler> useCaseHandlerProvider,
        Provider2<SharedPreferencesHelper> sharedPreferencesHelperProvider,
        Provider2<ApiAvailability> apiAvailabilityProvider) {
        return new LoginPresenterFactory(
            membersInjector,
            loginDataSourceProvider,
            appProvider,
            contextProvider,
            authRepositoryProvider,
            socialLoginUseCaseProvider,
            loginUseCaseProvider,
            activityLoadUseCaseProvider,
            loadUserUseCaseProvider,
            useCaseHandlerProvider,
            sharedPreferencesHelperProvider,
            apiAvailabilityProvider);
    }

    @Override
    public LoginPresenter get() {
        // Every provider is queried on every call, in the constructor's argument order. A provider
        // that throws aborts construction.
        LoginPresenter instance =
            new LoginPresenter(
                loginDataSourceProvider.get(),
                appProvider.get(),
                contextProvider.get(),
                authRepositoryProvider.get(),
                socialLoginUseCaseProvider.get(),
                loginUseCaseProvider.get(),
                activityLoadUseCaseProvider.get(),
                loadUserUseCaseProvider.get(),
                useCaseHandlerProvider.get(),
                sharedPreferencesHelperProvider.get(),
                apiAvailabilityProvider.get());
        // Runs only after the constructor has returned, so member injection always sees a fully
        // constructed presenter.
        MembersInjectors.injectMembers(membersInjector, instance);
        return instance;
    }
}
