package com.solrerio;

import com.portfolio.platform.data.source.MappingsRepository;

import dagger.internal.MembersInjectors;

/**
 * Dagger factory. Each get() builds a new ExecuteMapping from a fresh provider value, then passes
 * it with the members injector to MembersInjectors.a before returning it.
 */
public final class MappingsRepositoryMembersFactory implements Factory<ExecuteMapping> {
    public final MembersInjector<ExecuteMapping> membersInjector;
    public final Provider<MappingsRepository> mappingsRepositoryProvider;

    public MappingsRepositoryMembersFactory(MembersInjector<ExecuteMapping> membersInjector, Provider<MappingsRepository> provider) {
        this.membersInjector = membersInjector;
        this.mappingsRepositoryProvider = provider;
    }

    @Override
    public ExecuteMapping get() {
        MembersInjector<ExecuteMapping> membersInjector = this.membersInjector;
        ExecuteMapping executeMapping = new ExecuteMapping(this.mappingsRepositoryProvider.get());
        MembersInjectors.injectMembers(membersInjector, executeMapping);
        return executeMapping;
    }

    public static Factory<ExecuteMapping> create(MembersInjector<ExecuteMapping> membersInjector, Provider<MappingsRepository> provider) {
        return new MappingsRepositoryMembersFactory(membersInjector, provider);
    }
}
