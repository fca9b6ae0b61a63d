/*
 * A provider over one module instance. Each get() asks the module again instead of caching, and a
 * null result makes checkNotNull fail with the @Provides message instead of reaching the
 * presenter.
 */
package com.solrerio;

import com.portfolio.platform.model.link.FavoriteMappingSet;

/**
 * Hands out the module's getFavoriteMappingSet() on each get().
 */
public final class AddFavoriteSlimPresenterModule_ProvideFavoriteMappingSetFactory implements Factory<FavoriteMappingSet> {
    public final AddFavoriteSlimPresenterModule module;

    public AddFavoriteSlimPresenterModule_ProvideFavoriteMappingSetFactory(AddFavoriteSlimPresenterModule module) {
        this.module = module;
    }

    @Override
    public FavoriteMappingSet get() {
        return Preconditions3.checkNotNull(this.module.getFavoriteMappingSet(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Builds the same factory as the constructor, as a static call.
     */
    public static Factory<FavoriteMappingSet> create(AddFavoriteSlimPresenterModule module) {
        return new AddFavoriteSlimPresenterModule_ProvideFavoriteMappingSetFactory(module);
    }
}
