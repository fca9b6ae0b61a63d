package com.solrerio;

import com.portfolio.platform.model.link.FavoriteMappingSet;

import dagger.internal.MembersInjectors;

public final class AddFavoritePresenterFactory implements Factory<AddFavoriteSlimPresenter> {
    public final MembersInjector<AddFavoriteSlimPresenter> membersInjector;
    public final Provider<AddFavoriteView> viewProvider;
    public final Provider<String> stringProvider;
    public final Provider<FavoriteMappingSet> favoriteMappingSetProvider;
    public final Provider<DeleteMappingSetUseCase> deleteMappingSetUseCaseProvider;
    public final Provider<AddOrUpdateMappingSetUseCase> addOrUpdateMappingSetUseCaseProvider;
    public final Provider<SetLinkMappingUseCase2> setLinkMappingUseCaseProvider;
    public final Provider<UseCaseHandler> useCaseHandlerProvider;

    /**
     * Holds one provider per dependency. None is called here, so building the factory creates no
     * dependencies; they are resolved only in get().
     */
    public AddFavoritePresenterFactory(MembersInjector<AddFavoriteSlimPresenter> membersInjector,
                            Provider<AddFavoriteView> viewProvider,
                            Provider<String> stringProvider,
                            Provider<FavoriteMappingSet> favoriteMappingSetProvider,
                            Provider<DeleteMappingSetUseCase> deleteMappingSetUseCaseProvider,
                            Provider<AddOrUpdateMappingSetUseCase> addOrUpdateMappingSetUseCaseProvider,
                            Provider<SetLinkMappingUseCase2> setLinkMappingUseCaseProvider,
                            Provider<UseCaseHandler> useCaseHandlerProvider) {
        this.membersInjector = membersInjector;
        this.viewProvider = viewProvider;
        this.stringProvider = stringProvider;
        this.favoriteMappingSetProvider = favoriteMappingSetProvider;
        this.deleteMappingSetUseCaseProvider = deleteMappingSetUseCaseProvider;
        this.addOrUpdateMappingSetUseCaseProvider = addOrUpdateMappingSetUseCaseProvider;
        this.setLinkMappingUseCaseProvider = setLinkMappingUseCaseProvider;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
    }

    public static Factory<AddFavoriteSlimPresenter> create(MembersInjector<AddFavoriteSlimPresenter> membersInjector,
                                      Provider<AddFavoriteView> viewProvider,
                                      Provider<String> stringProvider,
                                      Provider<FavoriteMappingSet> favoriteMappingSetProvider,
                                      Provider<DeleteMappingSetUseCase> deleteMappingSetUseCaseProvider,
                                      Provider<AddOrUpdateMappingSetUseCase> addOrUpdateMappingSetUseCaseProvider,
                                      Provider<SetLinkMappingUseCase2> setLinkMappingUseCaseProvider,
                                      Provider<UseCaseHandler> useCaseHandlerProvider) {
        // A static entry point equal to calling the constructor with the same arguments.
        return new AddFavoritePresenterFactory(membersInjector, viewProvider, stringProvider, favoriteMappingSetProvider, deleteMappingSetUseCaseProvider, addOrUpdateMappingSetUseCaseProvider, setLinkMappingUseCaseProvider, useCaseHandlerProvider);
    }

    @Override
    public AddFavoriteSlimPresenter get() {
        MembersInjector<AddFavoriteSlimPresenter> injector = this.membersInjector;
        // On every call, each provider is asked for a value in constructor order and a new
        // presenter is built. Whether the dependencies are shared or fresh depends on each
        // provider.
        AddFavoriteSlimPresenter presenter = new AddFavoriteSlimPresenter(this.viewProvider.get(), this.stringProvider.get(), this.favoriteMappingSetProvider.get(), this.deleteMappingSetUseCaseProvider.get(), this.addOrUpdateMappingSetUseCaseProvider.get(), this.setLinkMappingUseCaseProvider.get(), this.useCaseHandlerProvider.get());
        // Member injection runs after construction, so injected fields are not yet set while the
        // constructor runs.
        MembersInjectors.injectMembers(injector, presenter);
        return presenter;
    }
}
