package com.solrerio;

/**
 * Builds a new DeleteMappingSetUseCase on each get() call; nothing is cached between calls.
 */
public final class MappingSetInjectorFactory implements com.solrerio.Factory<com.solrerio.DeleteMappingSetUseCase> {
    public final dagger.MembersInjector<com.solrerio.DeleteMappingSetUseCase> membersInjector;
    public final com.solrerio.Provider<com.portfolio.platform.data.source.MappingSetRepository> variantRepositoryProvider;

    public MappingSetInjectorFactory(dagger.MembersInjector<com.solrerio.DeleteMappingSetUseCase> membersInjector2, com.solrerio.Provider<com.portfolio.platform.data.source.MappingSetRepository> repositoryProvider) {
        this.membersInjector = membersInjector2;
        this.variantRepositoryProvider = repositoryProvider;
    }

    public static com.solrerio.Factory<com.solrerio.DeleteMappingSetUseCase> create(dagger.MembersInjector<com.solrerio.DeleteMappingSetUseCase> membersInjector2, com.solrerio.Provider<com.portfolio.platform.data.source.MappingSetRepository> repositoryProvider) {
        return new com.solrerio.MappingSetInjectorFactory(membersInjector2, repositoryProvider);
    }

    @Override
    public com.solrerio.DeleteMappingSetUseCase get() {
        dagger.MembersInjector<com.solrerio.DeleteMappingSetUseCase> membersInjector2 = this.membersInjector;
        // The repository is fetched from the provider on every call. The instance is handed to
        // membersInjector only after its constructor has finished, so member-injected fields are
        // unset inside the constructor.
        com.solrerio.DeleteMappingSetUseCase deleteMappingSetUseCase = new com.solrerio.DeleteMappingSetUseCase(this.variantRepositoryProvider.get());
        dagger.internal.MembersInjectors.injectMembers(membersInjector2, deleteMappingSetUseCase);
        return deleteMappingSetUseCase;
    }
}
