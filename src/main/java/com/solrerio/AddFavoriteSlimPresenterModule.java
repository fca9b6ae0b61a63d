/*
 * Adds no behaviour of its own: the view and mapping set go straight to FavoriteMappingPair, whose
 * getters the factories call.
 */
package com.solrerio;

import com.portfolio.platform.model.link.FavoriteMappingSet;

/**
 * Supplies the add-favorite view and the mapping set to be saved: the screen's FavoriteMappingPair.
 */
public class AddFavoriteSlimPresenterModule extends FavoriteMappingPair {
    public AddFavoriteSlimPresenterModule(AddFavoriteView view, FavoriteMappingSet mappingSet) {
        super(view, mappingSet);
    }
}
