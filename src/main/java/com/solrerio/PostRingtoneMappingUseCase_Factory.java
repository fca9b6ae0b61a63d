/*
 * For each get(), takes a MappingsRepository from its provider, builds a new
 * PostRingtoneMappingUseCase with it, runs the members injector on that instance and returns it.
 * Every call therefore yields a separate use case, though they share a repository whenever the
 * provider hands back the same one.
 */
package com.solrerio;

import com.portfolio.platform.data.source.MappingsRepository;
import dagger.internal.MembersInjectors;

/**
 * Builds a new PostRingtoneMappingUseCase on each get(), then runs its members injector.
 */
public final class PostRingtoneMappingUseCase_Factory implements Factory<PostRingtoneMappingUseCase> {
    public final dagger.MembersInjector<PostRingtoneMappingUseCase> membersInjector;
    public final Provider<MappingsRepository> mappingsRepositoryProvider;

    public PostRingtoneMappingUseCase_Factory(dagger.MembersInjector<PostRingtoneMappingUseCase> membersInjector, Provider<MappingsRepository> mappingsRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.mappingsRepositoryProvider = mappingsRepositoryProvider;
    }

    @Override
    public PostRingtoneMappingUseCase get() {
        return MembersInjectors.injectMembers(membersInjector, new PostRingtoneMappingUseCase(mappingsRepositoryProvider.get()));
    }

    public static Factory<PostRingtoneMappingUseCase> create(dagger.MembersInjector<PostRingtoneMappingUseCase> membersInjector, Provider<MappingsRepository> mappingsRepositoryProvider) {
        return new PostRingtoneMappingUseCase_Factory(membersInjector, mappingsRepositoryProvider);
    }
}
