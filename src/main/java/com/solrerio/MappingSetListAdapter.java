/*
 * Binds a list of FavoriteMappingSet to the platform's one-line list row. Subclasses choose the
 * row text through nameOf and the effect of a selection through onSetSelected. setItems replaces
 * the whole list and redraws every row.
 */
package com.solrerio;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists mapping sets one name a row; tapping a row hands its set's id to onSetSelected.
 */
public abstract class MappingSetListAdapter extends RecyclerView.Adapter<MappingSetListAdapter.ViewHolder> {
    public final Context context;
    /**
     * Never null: it starts empty, and setItems substitutes an empty list for null. This lets
     * getItemCount and onBindViewHolder skip null checks.
     */
    public List<FavoriteMappingSet> items = new ArrayList<>();

    public MappingSetListAdapter(Context context) {
        this.context = context;
    }

    /** The name a row shows for the set. */
    public abstract String nameOf(FavoriteMappingSet set);

    public abstract void onSetSelected(String setId);

    /**
     * A null list shows nothing.
     */
    public void setItems(List<FavoriteMappingSet> items) {
        // The caller's list is kept by reference, not copied. Later changes to it appear only
        // after another setItems or a notify call.
        this.items = items != null ? items : new ArrayList<FavoriteMappingSet>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click listener captures this set, so a tap reports the id from the row's most recent
        // bind.
        final FavoriteMappingSet set = items.get(position);
        holder.name.setText(nameOf(set));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSetSelected(set.getId());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            // text1 is the TextView inside the platform's simple_list_item_1 layout.
            this.name = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
