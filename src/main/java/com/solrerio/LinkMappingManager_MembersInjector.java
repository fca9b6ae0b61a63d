/*
 * Dagger members injector for LinkMappingManager. It holds four providers, and on injectMembers it
 * assigns one value from each to the matching field of the target. The fields it writes must stay
 * visible to this class for the direct assignments to compile. A null target is rejected before
 * any field is touched.
 */
package com.solrerio;

import com.portfolio.platform.data.source.HandAnglesRepository;
import com.portfolio.platform.data.source.MappingSetRepository;

/**
 * Fills LinkMappingManager's injected fields from the providers.
 */
public final class LinkMappingManager_MembersInjector implements MembersInjector<LinkMappingManager> {
    public final Provider<UseCaseHandler> useCaseHandlerProvider;
    public final Provider<HandAnglesRepository> handAnglesRepositoryProvider;
    public final Provider<MappingSetRepository> mappingSetRepositoryProvider;
    /**
     * Supplies the enableNotificationsUseCase field, whose type is ToggleAllNotificationsUseCase.
     */
    public final Provider<ToggleAllNotificationsUseCase> enableNotificationsUseCaseProvider;

    public LinkMappingManager_MembersInjector(Provider<UseCaseHandler> useCaseHandlerProvider, Provider<HandAnglesRepository> handAnglesRepositoryProvider, Provider<MappingSetRepository> mappingSetRepositoryProvider, Provider<ToggleAllNotificationsUseCase> enableNotificationsUseCaseProvider) {
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        this.handAnglesRepositoryProvider = handAnglesRepositoryProvider;
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
        this.enableNotificationsUseCaseProvider = enableNotificationsUseCaseProvider;
    }

    /**
     * Returns a new injector around the given providers on each call.
     */
    public static MembersInjector<LinkMappingManager> create(Provider<UseCaseHandler> useCaseHandlerProvider, Provider<HandAnglesRepository> handAnglesRepositoryProvider, Provider<MappingSetRepository> mappingSetRepositoryProvider, Provider<ToggleAllNotificationsUseCase> enableNotificationsUseCaseProvider) {
        return new LinkMappingManager_MembersInjector(useCaseHandlerProvider, handAnglesRepositoryProvider, mappingSetRepositoryProvider, enableNotificationsUseCaseProvider);
    }

    @Override
    public void injectMembers(LinkMappingManager instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider's get() runs once per injection, so unscoped providers give every manager
        // its own instances.
        instance.useCaseHandler = this.useCaseHandlerProvider.get();
        instance.handAnglesRepository = this.handAnglesRepositoryProvider.get();
        instance.mappingSetRepository = this.mappingSetRepositoryProvider.get();
        instance.enableNotificationsUseCase = this.enableNotificationsUseCaseProvider.get();
    }
}
