/*
 * Shows time zone cities in a RecyclerView using the platform's one-line list row. setItems keeps
 * the full list and makes a copy to show, and filter rebuilds the shown list from the full list
 * and redraws it. A click reports the row's adapter position, so the caller must look the city up
 * in getItems(), not in getAllItems().
 */
package com.solrerio;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.portfolio.platform.model.SecondTimezone;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The city list of the add-second-time-zone screen: one row per city name, narrowed by filter;
 * positions handed to the listener index the shown (filtered) items.
 */
public class SecondTimeZoneAddAdapter extends RecyclerView.Adapter<SecondTimeZoneAddAdapter.ViewHolder> {
    /**
     * The full list as passed to setItems: it is the caller's list, not a copy. It stays null
     * until setItems runs, so filter must not be called before that.
     */
    public List<SecondTimezone> allItems;
    public List<SecondTimezone> items = new ArrayList<>();
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<SecondTimezone> timezones) {
        this.allItems = timezones;
        // Shown items are a separate copy, so filter can replace them without changing the
        // caller's list.
        this.items = new ArrayList<>(timezones);
    }

    public List<SecondTimezone> getAllItems() {
        return allItems;
    }

    public List<SecondTimezone> getItems() {
        return items;
    }

    /**
     * Keeps the cities whose name contains the text, ignoring case; an empty text shows all.
     */
    public void filter(String text) {
        // Both the query and each city name are lower-cased with the same default locale, which
        // makes the match ignore case. For example, the query "LON" becomes "lon" and matches the
        // city "London".
        String query = text.toLowerCase(Locale.getDefault());
        List<SecondTimezone> filtered = new ArrayList<>();
        for (SecondTimezone timezone : allItems) {
            String cityName = timezone.getTimezoneCityName();
            // A city with no name is shown only while the query is empty.
            if (query.isEmpty() || (cityName != null && cityName.toLowerCase(Locale.getDefault()).contains(query))) {
                filtered.add(timezone);
            }
        }
        items = filtered;
        // Every row is redrawn, because the filtered list can differ from the old one at any
        // position.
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
        holder.cityName.setText(items.get(position).getTimezoneCityName());
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView cityName;

        public ViewHolder(View view) {
            super(view);
            cityName = (TextView) view.findViewById(android.R.id.text1);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // The adapter position is NO_POSITION when the row was removed or the data changed
            // before the next layout. Such clicks are dropped so the listener never gets an
            // invalid index.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(position);
            }
        }
    }
}
