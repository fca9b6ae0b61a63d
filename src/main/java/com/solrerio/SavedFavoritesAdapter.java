/*
 * An adapter over the user's favorite mapping sets: each row shows the set's name, and a selection
 * is passed to the listener as the set's id.
 */
package com.solrerio;

import android.content.Context;

import com.portfolio.platform.model.link.FavoriteMappingSet;

/**
 * Lists the user's saved mapping sets by name; tapping one reports its id to be activated.
 */
public class SavedFavoritesAdapter extends MappingSetListAdapter {
    public final SavedFavoritesListener listener;

    public interface SavedFavoritesListener {
        /**
         * The listener receives the id of the set the user picked, not a name, each time a set is
         * selected.
         */
        void onMappingNameChanged(String setId);
    }

    public SavedFavoritesAdapter(Context context, SavedFavoritesListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public String nameOf(FavoriteMappingSet set) {
        return set.getName();
    }

    @Override
    public void onSetSelected(String setId) {
        listener.onMappingNameChanged(setId);
    }
}
