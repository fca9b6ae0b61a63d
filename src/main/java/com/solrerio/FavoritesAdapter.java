package com.solrerio;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.model.link.MappingPusherComparator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.FavoriteMappingSetViewHolder> {
    /**
     * Resolved once when the class loads, so the PortfolioApp instance must exist before the
     * adapter is first touched.
     */
    public static final int ICON_SIZE =
            PortfolioApp.getInstance().getResources()
                    .getDimensionPixelSize(R.dimen.favorite_mapping_image_size);

    public static final int ICON_MARGIN_START =
            PortfolioApp.getInstance().getResources()
                    .getDimensionPixelSize(R.dimen.favorite_mapping_set_icon_margin_start);

    public Context context;

    public FavoritesAdapterListener listener;
    public List<FavoriteMappingSet> favoriteMappingSets = new ArrayList<>();
    /**
     * Taken from the first set only and used for every row; it is UNKNOWN after empty or null
     * data.
     */
    public MFDeviceFamily deviceFamily;
    /**
     * Shared by all rows, so the click debounce applies across the whole list, not per row.
     */
    public long lastClickTime = 0;

    public FavoritesAdapter(Context context, FavoritesAdapterListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return favoriteMappingSets.size();
    }

    @Override
    public FavoriteMappingSetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_edit_favorite_mapping_set, parent, false);
        FavoriteMappingSetViewHolder holder = new FavoriteMappingSetViewHolder(convertView);
        holder.nameView.setTag(101); // views tagged 101 are kept when the row is rebound
        return holder;
    }

    /**
     * Null or empty input installs a new empty list. Otherwise the caller's list is kept by
     * reference, not copied into the adapter.
     */
    public void setData(List<FavoriteMappingSet> favoriteMappingSets) {
        if (favoriteMappingSets != null && favoriteMappingSets.size() > 0) {
            this.favoriteMappingSets = favoriteMappingSets;
            deviceFamily = favoriteMappingSets.get(0).getDeviceFamily();
        } else {
            deviceFamily = MFDeviceFamily.UNKNOWN;
            this.favoriteMappingSets = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(FavoriteMappingSetViewHolder holder, int position) {
        // Rows are recycled, so icons added by an earlier bind are stripped here. Only children
        // tagged 101 are re-added, in their original order.
        List<View> viewHolders = new ArrayList<>();
        int childCount = holder.body.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = holder.body.getChildAt(i);
            if (view != null) {
                Object tag = view.getTag();
                // Any non-null child tag must be an Integer for this cast to succeed.
                if (tag != null && (int) tag == 101) {
                    viewHolders.add(view);
                }
            }
        }
        holder.body.removeAllViews();
        for (View view : viewHolders) {
            holder.body.addView(view);
        }

        FavoriteMappingSet favoriteMappingSet = favoriteMappingSets.get(position);
        holder.nameView.setText(favoriteMappingSet.getName());
        final List<Mapping> favoriteMappings = new ArrayList<>();
        // The active device's mappings go in first, then the set's own. The sort is stable, so
        // equal mappings keep this order.
        favoriteMappings.addAll(
                DeviceHelper.getDeviceMappings(PortfolioApp.getInstance().getActiveSerial()));

        favoriteMappings.addAll(favoriteMappingSet.getMappingList());
        Collections.sort(favoriteMappings, new MappingPusherComparator());
        if (!favoriteMappings.isEmpty()) {
            for (Mapping mapping : favoriteMappings) {
                FeatureLink featureLink =
                        FeatureLink.getFeatureLinkByAction(deviceFamily, mapping.getAction());
                // Actions with no link for this family are skipped unless they match the LOCKED
                // action.
                if (featureLink == null) {
                    if (mapping.getAction() == FeatureLink.LOCKED.getLinkAction()) {
                        featureLink = FeatureLink.LOCKED;
                    } else {
                        continue;
                    }
                }
                ImageView imageIcon = new ImageView(context);
                // Active sets show the active image variant of each icon.
                if (favoriteMappingSet.isActive()) {
                    imageIcon.setImageResource(featureLink.getImageActive());
                } else {
                    imageIcon.setImageResource(featureLink.getImage());
                }
                // Every icon is a fixed square with the same margin on both sides.
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ICON_SIZE, ICON_SIZE);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.setMarginStart(ICON_MARGIN_START);
                layoutParams.setMarginEnd(ICON_MARGIN_START);
                holder.body.addView(imageIcon, layoutParams);
            }
        }
    }

    /**
     * Receives the id of the set whose remove button was tapped.
     */
    public interface FavoritesAdapterListener {
        void onRemoveClick(String favoriteMappingSetId);
    }

    /**
     * Not static, because the click handler reads the adapter's list, listener and shared debounce
     * time.
     */
    public class FavoriteMappingSetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nameView;
        public LinearLayout body;
        public ImageView removeButton;

        public FavoriteMappingSetViewHolder(View itemView) {
            super(itemView);
            this.body = (LinearLayout) itemView.findViewById(R.id.ln_body);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_favorite_set_name);
            this.removeButton = (ImageView) itemView.findViewById(R.id.iv_remove_alarm_favorite);
            this.removeButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_remove_alarm_favorite: {
                    long nowTimeInMillis = Calendar.getInstance().getTimeInMillis();
                    // Taps within 1000 ms of the last accepted tap are ignored. For example, a tap
                    // at 1500 ms after one at 1000 ms is dropped.
                    if (nowTimeInMillis - lastClickTime <= 1000) {
                        return;
                    }
                    lastClickTime = Calendar.getInstance().getTimeInMillis();
                    int position = getAdapterPosition();
                    // The listener may be null, and NO_POSITION is never forwarded.
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onRemoveClick(favoriteMappingSets.get(position).getId());
                    }
                }
                break;
            }
        }
    }
}
