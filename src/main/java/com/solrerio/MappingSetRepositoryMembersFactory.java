package com.solrerio;

import com.portfolio.platform.data.source.MappingSetRepository;

import dagger.internal.MembersInjectors;

/**
 * Dagger factory. Each get() builds a new GetAllLocalMappingSetUseCase from a fresh provider
 * value, then passes it with the members injector to MembersInjectors.a before returning it. No
 * instance is shared between calls.
 */
public final class MappingSetRepositoryMembersFactory implements Factory<GetAllLocalMappingSetUseCase> {
    public final dagger.MembersInjector<GetAllLocalMappingSetUseCase> membersInjector;
    public final Provider<MappingSetRepository> mappingSetRepositoryProvider;

    public MappingSetRepositoryMembersFactory(dagger.MembersInjector<GetAllLocalMappingSetUseCase> membersInjector, Provider<MappingSetRepository> provider) {
        this.membersInjector = membersInjector;
        this.mappingSetRepositoryProvider = provider;
    }

    @Override
    public GetAllLocalMappingSetUseCase get() {
        dagger.MembersInjector<GetAllLocalMappingSetUseCase> membersInjector = this.membersInjector;
        GetAllLocalMappingSetUseCase getAllLocalMappingSetUseCase = new GetAllLocalMappingSetUseCase(this.mappingSetRepositoryProvider.get());
        MembersInjectors.injectMembers(membersInjector, getAllLocalMappingSetUseCase);
        return getAllLocalMappingSetUseCase;
    }

    public static Factory<GetAllLocalMappingSetUseCase> create(dagger.MembersInjector<GetAllLocalMappingSetUseCase> membersInjector, Provider<MappingSetRepository> provider) {
        return new MappingSetRepositoryMembersFactory(membersInjector, provider);
    }
}
