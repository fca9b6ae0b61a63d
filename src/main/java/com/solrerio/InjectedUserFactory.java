package com.solrerio;

import com.portfolio.platform.data.source.UserRepository;

import dagger.internal.MembersInjectors;

/**
 * Creates the use case with its repository, then injects remaining members; constructor first, so
 * injected fields are set last.
 */
public final class InjectedUserFactory implements Factory<UpdateGenderUseCase> {
    public final dagger.MembersInjector<UpdateGenderUseCase> membersInjector;
    public final Provider<UserRepository> userRepositoryProvider;

    public InjectedUserFactory(dagger.MembersInjector<UpdateGenderUseCase> membersInjector, Provider<UserRepository> userRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public UpdateGenderUseCase get() {
        UpdateGenderUseCase useCase = new UpdateGenderUseCase(this.userRepositoryProvider.get());
        // Injection runs after construction, so the constructor cannot rely on injected members.
        MembersInjectors.injectMembers(this.membersInjector, useCase);
        return useCase;
    }

    public static Factory<UpdateGenderUseCase> create(dagger.MembersInjector<UpdateGenderUseCase> membersInjector, Provider<UserRepository> userRepositoryProvider) {
        return new InjectedUserFactory(membersInjector, userRepositoryProvider);
    }
}
