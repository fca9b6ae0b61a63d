/*
 * Backs an auto-complete field. The Filter queries PlacesDirectory, publishResults replaces the
 * results list, and getCount and getItem read that list instead of the ArrayAdapter's own storage,
 * so items added through the inherited add methods are never shown.
 */
package com.solrerio;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggests places for the text typed in an auto-complete field, asking the places service through
 * the given client; places inside the bounds come first.
 */
public class PlacesAdapter extends ArrayAdapter<PlacesItem> implements Filterable {
    public final GoogleApiClient googleApiClient;
    public final LatLngBounds bounds;
    public final AutocompleteFilter placeFilter;
    /**
     * Replaced as a whole on each publish, never edited in place.
     */
    public List<PlacesItem> results = new ArrayList<>();

    public PlacesAdapter(Context context, GoogleApiClient googleApiClient, LatLngBounds bounds, AutocompleteFilter placeFilter) {
        // The text1 view of this layout shows each PlacesItem's toString, which is its name.
        super(context, android.R.layout.simple_expandable_list_item_1, android.R.id.text1);
        this.googleApiClient = googleApiClient;
        this.bounds = bounds;
        this.placeFilter = placeFilter;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public PlacesItem getItem(int position) {
        return results.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<PlacesItem> found = new ArrayList<>();
                // Nothing is asked until the client is connected and something is typed.
                if (constraint != null && googleApiClient != null && googleApiClient.isConnected()) {
                    for (PlacesDirectory.Place place : PlacesDirectory.autocomplete(googleApiClient, constraint.toString(), bounds)) {
                        found.add(new PlacesItem(place.getPlaceId(), place.getName()));
                    }
                }
                // An empty list is still returned when nothing was asked, so publishing it clears
                // the old suggestions.
                filterResults.values = found;
                filterResults.count = found.size();
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                // Filter runs performFiltering on a worker thread and publishResults on the main
                // thread, so this list is only swapped on the main thread.
                results = filterResults.values != null ? (List<PlacesItem>) filterResults.values : new ArrayList<PlacesItem>();
                if (filterResults.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // This text replaces what was typed when a suggestion is chosen; a null style
                // gives the plain name.
                return resultValue instanceof PlacesItem ? ((PlacesItem) resultValue).getFullText(null) : super.convertResultToString(resultValue);
            }
        };
    }
}
