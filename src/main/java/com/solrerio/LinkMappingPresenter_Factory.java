/*
 * Dagger factory for LinkMappingPresenter. Every get() takes the use case handler, the view, the
 * device id and four mapping-set use cases from their providers, and passes them to the presenter
 * constructor in that order. It then runs the members injector and returns the result. No instance
 * is kept, so each call builds a new presenter; any sharing comes from how the graph wraps this
 * factory or its providers.
 */
package com.solrerio;

import dagger.internal.MembersInjectors;

/**
 * Builds a new LinkMappingPresenter on each get() from the providers, then runs its members injector.
 */
public final class LinkMappingPresenter_Factory implements Factory<LinkMappingPresenter> {
    public final dagger.MembersInjector<LinkMappingPresenter> membersInjector;
    public final Provider<UseCaseHandler> useCaseHandlerProvider;
    public final Provider<LinkMappingView> viewProvider;
    public final Provider<String> deviceIdProvider;
    public final Provider<GetActiveFavoriteMappingSetUseCase> getMappingSetUseCaseProvider;
    /**
     * Feeds the constructor's fifth argument, a SetLinkMappingUseCase2.
     */
    public final Provider<SetLinkMappingUseCase2> setActiveMappingSetUseCaseProvider;
    public final Provider<DeleteMappingSetUseCase> deleteMappingSetUseCaseProvider;
    public final Provider<GetAllLocalMappingSetUseCase> getAllLocalMappingSetUseCaseProvider;

    public LinkMappingPresenter_Factory(dagger.MembersInjector<LinkMappingPresenter> membersInjector, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<LinkMappingView> viewProvider, Provider<String> deviceIdProvider, Provider<GetActiveFavoriteMappingSetUseCase> getMappingSetUseCaseProvider, Provider<SetLinkMappingUseCase2> setActiveMappingSetUseCaseProvider, Provider<DeleteMappingSetUseCase> deleteMappingSetUseCaseProvider, Provider<GetAllLocalMappingSetUseCase> getAllLocalMappingSetUseCaseProvider) {
        this.membersInjector = membersInjector;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        this.viewProvider = viewProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.getMappingSetUseCaseProvider = getMappingSetUseCaseProvider;
        this.setActiveMappingSetUseCaseProvider = setActiveMappingSetUseCaseProvider;
        this.deleteMappingSetUseCaseProvider = deleteMappingSetUseCaseProvider;
        this.getAllLocalMappingSetUseCaseProvider = getAllLocalMappingSetUseCaseProvider;
    }

    @Override
    public LinkMappingPresenter get() {
        // Providers are called in argument order, which must match the presenter constructor.
        // Member injection follows construction, so anything the injector calls sees the
        // constructor's values already set.
        return MembersInjectors.injectMembers(membersInjector, new LinkMappingPresenter(useCaseHandlerProvider.get(), viewProvider.get(), deviceIdProvider.get(), getMappingSetUseCaseProvider.get(), setActiveMappingSetUseCaseProvider.get(), deleteMappingSetUseCaseProvider.get(), getAllLocalMappingSetUseCaseProvider.get()));
    }

    /**
     * Builds a new factory around the same eight arguments; nothing is cached between calls.
     */
    public static Factory<LinkMappingPresenter> create(dagger.MembersInjector<LinkMappingPresenter> membersInjector, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<LinkMappingView> viewProvider, Provider<String> deviceIdProvider, Provider<GetActiveFavoriteMappingSetUseCase> getMappingSetUseCaseProvider, Provider<SetLinkMappingUseCase2> setActiveMappingSetUseCaseProvider, Provider<DeleteMappingSetUseCase> deleteMappingSetUseCaseProvider, Provider<GetAllLocalMappingSetUseCase> getAllLocalMappingSetUseCaseProvider) {
        return new LinkMappingPresenter_Factory(membersInjector, useCaseHandlerProvider, viewProvider, deviceIdProvider, getMappingSetUseCaseProvider, setActiveMappingSetUseCaseProvider, deleteMappingSetUseCaseProvider, getAllLocalMappingSetUseCaseProvider);
    }
}
