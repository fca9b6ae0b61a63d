/*
 * A RecyclerView adapter over app items, where each row shows the app's icon and title from
 * list_item_selected_app. A row click and the row's remove button both report the adapter position
 * to a single listener, which looks the item up in getItems(). The adapter never changes the list
 * itself, so the listener must update it and notify the adapter.
 */
package com.solrerio;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.emporioarmani.connected.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the apps whose notifications are set for the active device; each row can be opened or
 * removed through the listener.
 */
public class SelectedAppsAdapter extends RecyclerView.Adapter<SelectedAppsAdapter.ViewHolder> {
    /**
     * setItems replaces this list wholesale, without copying it and without notifying, so callers
     * must call notifyDataSetChanged afterwards.
     */
    public List<InstalledAppsAdapter.AppItem> items = new ArrayList<>();
    public OnAppItemListener listener;

    public interface OnAppItemListener {
        void onItemClick(int position);

        void remove(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;

        public ViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.app_icon);
            titleView = view.findViewById(R.id.app_title);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on a row that is being removed or rebound reports NO_POSITION and is
                    // ignored.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });
            view.findViewById(R.id.remove).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.remove(getAdapterPosition());
                    }
                }
            });
        }
    }

    public List<InstalledAppsAdapter.AppItem> getItems() {
        return items;
    }

    public void setItems(List<InstalledAppsAdapter.AppItem> items) {
        this.items = items;
    }

    public void setListener(OnAppItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // setItems allows a null list, which shows as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_selected_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InstalledAppsAdapter.AppItem item = items.get(position);
        holder.iconView.setImageDrawable(item.icon);
        // An item without app data shows an empty title instead of failing.
        holder.titleView.setText(item.app != null ? item.app.getTitle() : "");
    }
}
