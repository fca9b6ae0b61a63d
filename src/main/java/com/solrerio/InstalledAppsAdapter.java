package com.solrerio;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.InstalledApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Mixes plain-string header rows and AppItem rows in items; view type 0 is a header and 1 is an
 * app.
 */
public class InstalledAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "wx1";
    public List<AppItem> apps;
    public boolean clickable;
    public String headerTitle;
    public List<Object> items = new ArrayList<>();
    public OnItemClickListener listener;
    /**
     * Maps an initial letter to its index in the apps list; 27 covers 26 letters plus '#'.
     */
    public SparseIntArray sectionIndex = new SparseIntArray(27);
    /**
     * -1 means no custom top margin; only positive values are applied.
     */
    public int topMargin = -1;

    public static class AppItem implements Comparable {
        public InstalledApp app;
        public Drawable icon;

        @Override
        public int compareTo(Object other) {
            if (other instanceof AppItem) {
                // Ordering ignores case, and comparing with a non-AppItem reports equal.
                return this.app.getTitle().toLowerCase().compareTo(((AppItem) other).app.getTitle().toLowerCase());
            }
            return 0;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View container;
        public ImageView iconView;
        public final OnItemClickListener listener;
        public ImageView rinv_checkView;
        public TextView titleView;

        public AppViewHolder(View view, OnItemClickListener onItemClickListener) {
            super(view);
            this.container = view.findViewById(R.id.container);
            this.titleView = (TextView) view.findViewById(R.id.app_title);
            this.iconView = (ImageView) view.findViewById(R.id.app_icon);
            this.rinv_checkView = (ImageView) view.findViewById(R.id.app_imageView);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.container.getLayoutParams();
            if (InstalledAppsAdapter.this.topMargin > 0) {
                marginLayoutParams.setMargins(0, InstalledAppsAdapter.this.topMargin, 0, 0);
            }
            TextView textView = this.titleView;
            RtlLayoutUtils.applyRtlToEditText(textView, textView.getContext());
            view.setOnClickListener(this);
            this.listener = onItemClickListener;
        }

        public void setSelected(boolean selected) {
            FossilBrand brand = PortfolioApp.getInstance().getBrand();
            this.rinv_checkView.setVisibility(selected ? View.VISIBLE : View.GONE);
            if (selected) {
                // These four brands get no dimming on selection, and AX dims the title and icon
                // but not the container.
                if (brand != FossilBrand.MICHAELKORS && brand != FossilBrand.CHAPS && brand != FossilBrand.KATESPADE && brand != FossilBrand.SKAGEN) {
                    if (PortfolioApp.getInstance().getBrand() == FossilBrand.AX) {
                        this.titleView.setAlpha(0.3f);
                        this.iconView.setAlpha(0.3f);
                    } else {
                        this.container.setAlpha(0.3f);
                    }
                }
            } else {
                this.container.setAlpha(1.0f);
            }
            // The dimension alpha is set after the brand branch and overrides the title and icon
            // alpha from it.
            float alpha = ActivityGoalHelper.getDimensionFloat(PortfolioApp.getInstance().getApplicationContext(),
                    selected ? R.dimen.alpha_notification_text_apps_selected : R.dimen.alpha_notification_text_apps_unselect);
            this.titleView.setAlpha(alpha);
            this.iconView.setAlpha(alpha);
        }

        @Override
        public void onClick(View view) {
            OnItemClickListener onItemClickListener = this.listener;
            if (onItemClickListener != null && InstalledAppsAdapter.this.clickable && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public HeaderViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tv_setting_item_title);
        }
    }

    public InstalledAppsAdapter(Context context) {
    }

    public void addHeaderAt(int position) {
        // An empty string works as a header marker because any non-AppItem gets view type 0.
        this.items.add(position, "");
    }

    public void setHeaderTitle(String title) {
        this.headerTitle = title;
    }

    @Override
    public int getItemCount() {
        List<Object> list = this.items;
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        AppItem appItem;
        // Header rows are plain strings, so the cast fails for them.
        try {
            appItem = (AppItem) this.items.get(position);
        } catch (Exception e) {
            MFLogger.e(TAG, "Error Inside " + TAG + ".getItemViewType - ex=" + e.toString());
            return 0;
        }
        // An item missing its icon or app also becomes type 0 and is bound as a header.
        return (appItem.icon == null || appItem.app == null) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            InstalledApp installedApp = ((AppItem) this.items.get(position)).app;
            // Type 1 implies a non-null icon, so this branch does not run for type 1 items.
            if (((AppItem) this.items.get(position)).icon == null) {
                AppViewHolder appViewHolder = (AppViewHolder) holder;
                appViewHolder.iconView.setVisibility(View.GONE);
                appViewHolder.container.setBackgroundResource(R.color.whiteTwo);
            } else {
                AppViewHolder appViewHolder = (AppViewHolder) holder;
                appViewHolder.iconView.setVisibility(View.VISIBLE);
                appViewHolder.iconView.setImageDrawable(((AppItem) this.items.get(position)).icon);
            }
            if (PortfolioApp.getInstance().getBrand() == FossilBrand.KATESPADE) {
                ((AppViewHolder) holder).titleView.setText(installedApp.getTitle().toLowerCase());
            } else {
                ((AppViewHolder) holder).titleView.setText(installedApp.getTitle());
            }
            ((AppViewHolder) holder).setSelected(installedApp.isSelected().booleanValue());
            return;
        }
        MFLogger.d(TAG, "Inside " + TAG + ".onBindViewHolder - position=" + position);
        ((HeaderViewHolder) holder).titleView.setText("");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            // Header layout; the header text is bound as empty, not as headerTitle.
            return new HeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_apps_header, viewGroup, false));
        }
        return new AppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_choose_app, viewGroup, false), this.listener);
    }

    public List<AppItem> getApps() {
        return this.apps;
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Rebuilds items as an optional header then every app with a non-empty title. sectionIndex is
     * not cleared, so old letters stay.
     */
    public void setApps(List<AppItem> appList) {
        this.items.clear();
        this.apps = appList;
        String title = this.headerTitle;
        if (title != null) {
            this.items.add(title);
        }
        // Records the first position of each initial letter; anything below 'a' is grouped under '#'.
        char previousLetter = 223;
        for (int i = 0; i < appList.size(); i++) {
            InstalledApp installedApp = appList.get(i).app;
            if (installedApp != null && installedApp.getTitle().length() > 0) {
                char letter = installedApp.getTitle().toLowerCase().charAt(0);
                // Letters past 'z', such as accented ones, keep their own key.
                if (letter < 'a') {
                    letter = '#';
                }
                // An index is recorded on each change of letter, so with unsorted input a later
                // run overwrites an earlier one. Indexes are into appList, not items, so they ignore
                // the header offset.
                if (letter != previousLetter) {
                    this.sectionIndex.put(letter, i);
                } else {
                    letter = previousLetter;
                }
                // Items with a null app or empty title are skipped but still counted in i.
                this.items.add(appList.get(i));
                previousLetter = letter;
            }
        }
    }

    public OnItemClickListener getListener() {
        return this.listener;
    }

    public void filter(String query) {
        // Empty query restores the full list and its header; a null query throws here.
        String lowerQuery = query.toLowerCase();
        if (TextUtils.isEmpty(lowerQuery)) {
            setApps(this.apps);
            notifyDataSetChanged();
            return;
        }
        // Filtered results have no header row and leave sectionIndex unchanged.
        this.items.clear();
        for (AppItem appItem : this.apps) {
            if (appItem.app != null && appItem.app.getTitle().toLowerCase().contains(lowerQuery)) {
                this.items.add(appItem);
            }
        }
        notifyDataSetChanged();
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }
}
