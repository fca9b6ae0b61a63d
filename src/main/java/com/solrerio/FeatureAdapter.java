/*
 * Binds each FeatureItem to a plain one-line row, using its title as the text and its active flag
 * as the selected state. A tap looks up the FeatureLink for the adapter's device family and the
 * item's feature. When a link exists, its link action and the item's gesture go to the listener.
 * The list is shown as given and is not changed by this adapter.
 */
package com.solrerio;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.model.link.FeatureLink;

import java.util.List;

/**
 * Lists the features a button can trigger. Tapping a feature reports its link action and the
 * gesture it is mapped to now; the current mapping's feature is marked.
 */
public class FeatureAdapter extends RecyclerView.Adapter<FeatureAdapter.ViewHolder> {
    public final List<FeatureItem> items;
    public final MFDeviceFamily deviceFamily;
    public final Listener listener;
    public Mapping mapping;

    public interface Listener {
        void onItemCollapse(int position);

        void onItemExpand(int position);

        void onFeatureSelected(int action, Gesture gesture);
    }

    public FeatureAdapter(List<FeatureItem> items, MFDeviceFamily deviceFamily, Listener listener, Mapping mapping) {
        this.items = items;
        this.deviceFamily = deviceFamily;
        this.listener = listener;
        this.mapping = mapping;
    }

    public void setMapping(Mapping mapping) {
        this.mapping = mapping;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the platform simple_list_item_1 layout, which the ViewHolder reads through
        // android.R.id.text1; attachToRoot is false because the RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FeatureItem item = items.get(position);
        holder.title.setText(item.title);
        // Boolean.TRUE.equals treats a null active like false, so an item with no active flag is
        // shown unselected.
        holder.title.setSelected(Boolean.TRUE.equals(item.active));
        // A new listener is set on every bind and replaces the one left from the view's previous
        // item, so a recycled view reports the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is looked up on tap, not at bind; tapping a feature that has no link
                // for this family does nothing.
                FeatureLink featureLink = FeatureLink.getFeatureLinkByFeatureContent(deviceFamily, item.feature);
                if (featureLink != null) {
                    listener.onFeatureSelected(featureLink.getLinkAction(), item.gesture);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
