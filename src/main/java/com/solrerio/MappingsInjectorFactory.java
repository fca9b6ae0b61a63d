package com.solrerio;

/**
 * Builds a new GetMappingsUseCase on every get() call; no instance is cached here.
 */
public final class MappingsInjectorFactory implements com.solrerio.Factory<com.solrerio.GetMappingsUseCase> {
    public final com.solrerio.MembersInjector<com.solrerio.GetMappingsUseCase> membersInjector;
    public final com.solrerio.Provider<com.portfolio.platform.data.source.MappingsRepository> mappingsRepository;

    public MappingsInjectorFactory(com.solrerio.MembersInjector<com.solrerio.GetMappingsUseCase> membersInjector2, com.solrerio.Provider<com.portfolio.platform.data.source.MappingsRepository> repositoryProvider) {
        this.membersInjector = membersInjector2;
        this.mappingsRepository = repositoryProvider;
    }

    public static com.solrerio.Factory<com.solrerio.GetMappingsUseCase> create(com.solrerio.MembersInjector<com.solrerio.GetMappingsUseCase> membersInjector2, com.solrerio.Provider<com.portfolio.platform.data.source.MappingsRepository> repositoryProvider) {
        return new com.solrerio.MappingsInjectorFactory(membersInjector2, repositoryProvider);
    }

    @Override
    public com.solrerio.GetMappingsUseCase get() {
        com.solrerio.MembersInjector<com.solrerio.GetMappingsUseCase> membersInjector2 = this.membersInjector;
        // A fresh repository is requested from the provider on each call. The use case goes to
        // membersInjector only after construction, so its constructor cannot rely on
        // member-injected fields.
        com.solrerio.GetMappingsUseCase getMappingsUseCase = new com.solrerio.GetMappingsUseCase(this.mappingsRepository.get());
        dagger.internal.MembersInjectors.injectMembers(membersInjector2, getMappingsUseCase);
        return getMappingsUseCase;
    }
}
