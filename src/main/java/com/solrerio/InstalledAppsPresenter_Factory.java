/*
 * Dagger factory for InstalledAppsPresenter. On each get() it takes the view, device id, use case
 * handler and the get and save installed-apps use cases from their providers. It builds a new
 * presenter from them, then runs the members injector on it. Nothing is cached, so every call
 * gives a new presenter and fresh provider values unless the providers themselves are scoped.
 */
package com.solrerio;


import dagger.internal.MembersInjectors;

/**
 * Builds a new InstalledAppsPresenter on each get(), then runs its members injector.
 */
public final class InstalledAppsPresenter_Factory implements Factory<InstalledAppsPresenter> {
    public final dagger.MembersInjector<InstalledAppsPresenter> membersInjector;
    /**
     * Each provider is read once per get(), in constructor argument order.
     */
    public final Provider<SyncView> viewProvider;
    public final Provider<String> deviceIdProvider;
    public final Provider<UseCaseHandler> useCaseHandlerProvider;
    public final Provider<GetInstalledAppsUseCase> getInstalledAppsUseCaseProvider;
    public final Provider<SaveInstalledAppsUseCase> saveInstalledAppsUseCaseProvider;

    public InstalledAppsPresenter_Factory(dagger.MembersInjector<InstalledAppsPresenter> membersInjector, Provider<SyncView> viewProvider, Provider<String> deviceIdProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<GetInstalledAppsUseCase> getInstalledAppsUseCaseProvider, Provider<SaveInstalledAppsUseCase> saveInstalledAppsUseCaseProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
        this.getInstalledAppsUseCaseProvider = getInstalledAppsUseCaseProvider;
        this.saveInstalledAppsUseCaseProvider = saveInstalledAppsUseCaseProvider;
    }

    @Override
    public InstalledAppsPresenter get() {
        // Member injection runs after construction, so whatever the injector calls sees a fully
        // built presenter.
        return MembersInjectors.injectMembers(membersInjector, new InstalledAppsPresenter(viewProvider.get(), deviceIdProvider.get(), useCaseHandlerProvider.get(), getInstalledAppsUseCaseProvider.get(), saveInstalledAppsUseCaseProvider.get()));
    }

    /**
     * Returns a new factory around the given providers on each call; nothing is shared between the
     * factories it returns.
     */
    public static Factory<InstalledAppsPresenter> create(dagger.MembersInjector<InstalledAppsPresenter> membersInjector, Provider<SyncView> viewProvider, Provider<String> deviceIdProvider, Provider<UseCaseHandler> useCaseHandlerProvider, Provider<GetInstalledAppsUseCase> getInstalledAppsUseCaseProvider, Provider<SaveInstalledAppsUseCase> saveInstalledAppsUseCaseProvider) {
        return new InstalledAppsPresenter_Factory(membersInjector, viewProvider, deviceIdProvider, useCaseHandlerProvider, getInstalledAppsUseCaseProvider, saveInstalledAppsUseCaseProvider);
    }
}
