package com.solrerio;

import com.portfolio.platform.model.link.FavoriteMappingSet;

/**
 * Supplies the add-favorite view and the mapping set to be saved.
 */
public class AddFavoriteSlimPresenterModule {
    public final AddFavoriteView view;
    public final FavoriteMappingSet mappingSet;

    public AddFavoriteSlimPresenterModule(AddFavoriteView view, FavoriteMappingSet mappingSet) {
        this.view = view;
        this.mappingSet = mappingSet;
    }

    public AddFavoriteView provideView() {
        return view;
    }

    public FavoriteMappingSet provideFavoriteMappingSet() {
        return mappingSet;
    }
}
