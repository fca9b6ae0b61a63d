package com.solrerio;

import com.portfolio.platform.model.link.FavoriteMappingSet;

/**
 * Holds an AddFavoriteView and its FavoriteMappingSet. Both are fixed at construction.
 */
public class FavoriteMappingPair {
    public final AddFavoriteView group;
    public final FavoriteMappingSet mFavoriteMappingSet;

    public FavoriteMappingPair(AddFavoriteView addFavoriteView, FavoriteMappingSet favoriteMappingSet) {
        this.group = addFavoriteView;
        this.mFavoriteMappingSet = favoriteMappingSet;
    }

    public FavoriteMappingSet getFavoriteMappingSet() {
        return this.mFavoriteMappingSet;
    }

    public AddFavoriteView getGroup() {
        return this.group;
    }
}
