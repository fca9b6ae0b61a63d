/*
 * Specializes MappingSetListAdapter with two hooks: the name shown for a set and what a tap does.
 */
package com.solrerio;

import android.content.Context;

import com.portfolio.platform.model.link.FavoriteMappingSet;

/**
 * Lists the featured mapping sets by their localized names; tapping one reports its id.
 */
public class FeaturedFavoritesAdapter extends MappingSetListAdapter {
    public final FeaturedFavoritesListener listener;

    public interface FeaturedFavoritesListener {
        void onFeaturedSetSelected(String setId);
    }

    public FeaturedFavoritesAdapter(Context context, FeaturedFavoritesListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public String nameOf(FavoriteMappingSet set) {
        // Falls back to the plain name when there is no localized name; for example, a set with a
        // null localized name and the name "Work" shows "Work".
        return set.getLocalizedName() != null ? set.getLocalizedName() : set.getName();
    }

    @Override
    public void onSetSelected(String setId) {
        listener.onFeaturedSetSelected(setId);
    }
}
