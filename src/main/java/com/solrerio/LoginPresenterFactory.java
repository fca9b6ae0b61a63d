package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Builds a new LoginPresenter on every get(). Whether a dependency is shared between presenters is
 * decided only by what each provider returns.
 */
public final class LoginPresenterFactory implements Provider<LoginPresenter> {
    public final Provider2<LoginView> viewProvider;
    public final Provider2<UseCaseHandler> useCaseHandlerProvider;
    public final Provider2<SocialLoginUseCase> socialLoginUseCaseProvider;
    public final dagger.MembersInjector<LoginPresenter> membersInjector;

    /**
     * Parameters follow the LoginPresenter constructor order, with membersInjector added first.
     * Fields are assigned by name, so reordering the field declarations changes nothing.
     */
    public LoginPresenterFactory(
        dagger.MembersInjector<LoginPresenter> membersInjector,
        Provider2<LoginView> viewProvider,
        Provider2<UseCaseHandler> useCaseHandlerProvider,
        Provider2<SocialLoginUseCase> socialLoginUseCaseProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        this.socialLoginUseCaseProvider = socialLoginUseCaseProvider;
    }

    /**
     * Takes the same four arguments, in the same order, as the constructor. Every parameter has
     * a distinct generic type, so a misordered call does not compile.
     */
    public static Provider<LoginPresenter> create(
        dagger.MembersInjector<LoginPresenter> membersInjector,
        Provider2<LoginView> viewProvider,
        Provider2<UseCaseHandler> useCaseHandlerProvider,
        Provider2<SocialLoginUseCase> socialLoginUseCaseProvider) {
        return new LoginPresenterFactory(
            membersInjector,
            viewProvider,
            useCaseHandlerProvider,
            socialLoginUseCaseProvider);
    }

    @Override
    public LoginPresenter get() {
        // Every provider is queried on every call, in the constructor's argument order. A provider
        // that throws aborts construction.
        LoginPresenter instance =
            new LoginPresenter(
                viewProvider.get(),
                useCaseHandlerProvider.get(),
                socialLoginUseCaseProvider.get());
        // Runs only after the constructor has returned, so member injection always sees a fully
        // constructed presenter.
        MembersInjectors.injectMembers(membersInjector, instance);
        return instance;
    }
}
