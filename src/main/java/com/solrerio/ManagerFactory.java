package com.solrerio;

import android.content.Context;

import dagger.internal.MembersInjectors;

/**
 * Builds a profile settings presenter from providers, then runs member injection on it.
 */
public final class ManagerFactory implements Provider<ProfileSettingPresenter> {
    public final MembersInjector<ProfileSettingPresenter> membersInjector;
    public final Provider2<Context> contextProvider;
    public final Provider2<ProfileView> dataProvider;
    public final Provider2<LogoutUseCase> analyticsProvider;
    public final Provider2<DeleteAccountUseCase> repositoryProvider;
    public final Provider2<LoadUserUseCase> preferencesProvider;
    public final Provider2<UpdateUserFirstNameUseCase> fetcherProvider;
    public final Provider2<UpdateUserLastNameUseCase> sessionProvider;
    public final Provider2<UpdateGenderUseCase> cacheProvider;
    public final Provider2<UpdateUserHeightUseCase> syncProvider;
    public final Provider2<UseCaseHandler> useCaseHandlerProvider;

    public ManagerFactory(MembersInjector<ProfileSettingPresenter> membersInjector, Provider2<ProfileView> data, Provider2<Context> context, Provider2<UseCaseHandler> useCaseHandler, Provider2<DeleteAccountUseCase> repository, Provider2<LoadUserUseCase> preferences, Provider2<UpdateUserFirstNameUseCase> fetcher, Provider2<UpdateUserLastNameUseCase> session, Provider2<UpdateGenderUseCase> cache, Provider2<UpdateUserHeightUseCase> sync, Provider2<LogoutUseCase> analytics) {
        this.membersInjector = membersInjector;
        this.dataProvider = data;
        this.contextProvider = context;
        this.useCaseHandlerProvider = useCaseHandler;
        this.repositoryProvider = repository;
        this.preferencesProvider = preferences;
        this.fetcherProvider = fetcher;
        this.sessionProvider = session;
        this.cacheProvider = cache;
        this.syncProvider = sync;
        this.analyticsProvider = analytics;
    }

    public static Provider<ProfileSettingPresenter> create(MembersInjector<ProfileSettingPresenter> membersInjector, Provider2<ProfileView> data, Provider2<Context> context, Provider2<UseCaseHandler> useCaseHandler, Provider2<DeleteAccountUseCase> repository, Provider2<LoadUserUseCase> preferences, Provider2<UpdateUserFirstNameUseCase> fetcher, Provider2<UpdateUserLastNameUseCase> session, Provider2<UpdateGenderUseCase> cache, Provider2<UpdateUserHeightUseCase> sync, Provider2<LogoutUseCase> analytics) {
        return new ManagerFactory(membersInjector, data, context, useCaseHandler, repository, preferences, fetcher, session, cache, sync, analytics);
    }

    @Override
    public ProfileSettingPresenter get() {
        MembersInjector<ProfileSettingPresenter> membersInjector2 = this.membersInjector;
        // Each get asks every provider anew, so each call builds a new presenter.
        ProfileSettingPresenter profileSettingPresenter = new ProfileSettingPresenter(this.dataProvider.get(), this.contextProvider.get(), this.useCaseHandlerProvider.get(), this.repositoryProvider.get(), this.preferencesProvider.get(), this.fetcherProvider.get(), this.sessionProvider.get(), this.cacheProvider.get(), this.syncProvider.get(), this.analyticsProvider.get());
        // Members are injected only after construction, so the constructor cannot rely on injected
        // fields.
        MembersInjectors.injectMembers(membersInjector2, profileSettingPresenter);
        return profileSettingPresenter;
    }
}
