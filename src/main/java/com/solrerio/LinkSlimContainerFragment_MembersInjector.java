/*
 * Fills a LinkSlimContainerFragment with four presenters: onboarding, favorites, action mapping
 * and link mapping. Each injectMembers call takes a fresh value from every provider and writes it
 * into a public field of the fragment, so injecting twice replaces all four.
 */
package com.solrerio;

/**
 * Sets the container's four page presenters from their providers.
 */
public final class LinkSlimContainerFragment_MembersInjector implements MembersInjector<LinkSlimContainerFragment> {
    /**
     * Provider order in the constructor and in create() is onboarding, favorites, select feature,
     * edit favorite. The four share the Provider interface but have different type arguments, so
     * mixing them up is a compile error.
     */
    public final Provider<LinkSlimOnboardingPresenter> onboardingPresenterProvider;
    public final Provider<FavoriteMappingPresenter> favoritesPresenterProvider;
    public final Provider<ActionMappingPresenter> selectFeaturePresenterProvider;
    public final Provider<LinkMappingPresenter> editFavoritePresenterProvider;

    public LinkSlimContainerFragment_MembersInjector(Provider<LinkSlimOnboardingPresenter> onboardingPresenterProvider, Provider<FavoriteMappingPresenter> favoritesPresenterProvider, Provider<ActionMappingPresenter> selectFeaturePresenterProvider, Provider<LinkMappingPresenter> editFavoritePresenterProvider) {
        this.onboardingPresenterProvider = onboardingPresenterProvider;
        this.favoritesPresenterProvider = favoritesPresenterProvider;
        this.selectFeaturePresenterProvider = selectFeaturePresenterProvider;
        this.editFavoritePresenterProvider = editFavoritePresenterProvider;
    }

    public static MembersInjector<LinkSlimContainerFragment> create(Provider<LinkSlimOnboardingPresenter> onboardingPresenterProvider, Provider<FavoriteMappingPresenter> favoritesPresenterProvider, Provider<ActionMappingPresenter> selectFeaturePresenterProvider, Provider<LinkMappingPresenter> editFavoritePresenterProvider) {
        return new LinkSlimContainerFragment_MembersInjector(onboardingPresenterProvider, favoritesPresenterProvider, selectFeaturePresenterProvider, editFavoritePresenterProvider);
    }

    @Override
    public void injectMembers(LinkSlimContainerFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field names do not match the presenter types, so note the pairing. The onboarding
        // presenter goes into mainPresenter, favorites into countdownTimer, action mapping into
        // mappingStore, and link mapping into deviceSessionManager. Keep this pairing when
        // changing either side.
        instance.mainPresenter = onboardingPresenterProvider.get();
        instance.countdownTimer = favoritesPresenterProvider.get();
        instance.mappingStore = selectFeaturePresenterProvider.get();
        instance.deviceSessionManager = editFavoritePresenterProvider.get();
    }
}
