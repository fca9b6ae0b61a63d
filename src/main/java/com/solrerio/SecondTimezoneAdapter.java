package com.solrerio;

import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.emporioarmani.connected.R;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.data.TimeUtils;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.SecondTimezone;

import java.util.List;

/**
 * Lists second timezones. Each row shows the local time, its GMT offset, an active checkbox and a
 * swipe-to-remove action.
 */
public abstract class SecondTimezoneAdapter extends RecyclerView.Adapter<SecondTimezoneAdapter.SecondTimezoneViewHolder> {
    public boolean showSyncIndicator = true;
    public List<SecondTimezone> timezones;
    public SecondTimezoneListener listener;
    public int checkedDrawable = -1;
    public int backgroundRes = -1;
    public float itemAlpha = 1.f;

    public interface SecondTimezoneListener {
        void onItemToggled(int timeZoneIndex, boolean isActive);

        void onItemSelected(int timeZoneIndex);

        void onItemAction(View layout, SecondTimezoneViewHolder viewHolder, int timeZoneIndex);
    }

    public SecondTimezoneAdapter(List<SecondTimezone> timezones, SecondTimezoneListener l) {
        this.timezones = timezones;
        listener = l;
    }

    /**
     * The sync flag is stored in preferences as well as here, and every row is redrawn.
     */
    public void setSyncEnabled(boolean enabled) {
        SharedPreferencesHelper.getInstance().setSecondTimezoneSyncSuccess(enabled);
        showSyncIndicator = enabled;
        notifyDataSetChanged();
    }

    public void setItemsAlpha(boolean isAlpha) {
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return timezones != null ? timezones.size() : 0;
    }

    @Override
    public SecondTimezoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SecondTimezoneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_second_time_zone_dashboard, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(SecondTimezoneViewHolder holder, int position) {
        SecondTimezone timezone = timezones.get(position);
        if (timezone != null && holder != null) {
            holder.cityNameView.setText(timezone.getTimezoneCityName());
            // Set time
            String targetTime = TimeUtils.calculateTimeFromOffsetBySystem(timezone.getTimezoneId(), PortfolioApp.getInstance());
            if (DateFormat.is24HourFormat(PortfolioApp.getInstance())) {
                holder.timeView.setText(targetTime);
                holder.suffixView.setVisibility(View.GONE);
            } else {
                // For 12-hour time this assumes the string ends in a space and a two-letter
                // suffix. For example "10:30 PM" shows "10:30" with the suffix "PM".
                holder.timeView.setText(targetTime.substring(0, targetTime.length() - 3));
                String suffix = targetTime.substring(targetTime.length() - 2, targetTime.length());
                holder.suffixView.setText(suffix);
                holder.suffixView.setVisibility(View.VISIBLE);
            }

            // Get GMT
            holder.gmtView.setText(TimeUtils.getGMTFormatFromSecondTimezone(timezone));
            // Swiping to remove is allowed only when custom links are available or editing is
            // enabled.
            holder.swipeLayout.setSwipeEnabled(holder.isCustomLinkAvailable() || NotificationPrefs.isEditingEnabled(PortfolioApp.getInstance()));
            // Render check boxes
            if (timezones.size() == 1 && !holder.isCustomLinkAvailable()) {
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                // -1 means no custom drawable or background has been set.
                if (checkedDrawable != -1) {
                    holder.checkBox.setButtonDrawable(checkedDrawable);
                }
                if (backgroundRes != -1) {
                    holder.checkBox.setBackgroundResource(backgroundRes);
                }
            }
            if (timezone.isActive()) {
                holder.checkBox.setChecked(true);
                String deviceId = PortfolioApp.getInstance().getActiveDeviceId();
                // For an active row the "synced" label shows when there is an active device and the
                // sync indicator is on.
                if (!TextUtils.isEmpty(deviceId) && showSyncIndicator) {
                    holder.syncedView.setVisibility(View.VISIBLE);
                } else {
                    holder.syncedView.setVisibility(View.GONE);
                }
            } else {
                holder.checkBox.setChecked(false);
                holder.syncedView.setVisibility(View.GONE);
            }
            // Check set item alpha
            holder.setItemAlpha(timezone.isActive());
            // Check set alpha
            holder.checkBox.setEnabled(itemAlpha == 1.f);
            holder.syncedView.setAlpha(itemAlpha);
            holder.cityNameView.setAlpha(itemAlpha);
            holder.suffixView.setAlpha(itemAlpha);
            holder.timeView.setAlpha(itemAlpha);

            // CHAPS leaves the GMT text and checkbox opaque.
            if (PortfolioApp.getInstance().getBrand() != FossilBrand.CHAPS) {
                holder.gmtView.setAlpha(itemAlpha);
                holder.checkBox.setAlpha(itemAlpha);
            }
        }
    }

    public class SecondTimezoneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout timeZoneContainer;
        public RelativeLayout removeContainer;
        public TextView cityNameView;
        public TextView timeView;
        public TextView suffixView;
        public TextView gmtView;
        public AppCompatRadioButton checkBox;
        public TextView syncedView;
        public SwipeLayout swipeLayout;
        public SecondTimezoneListener listener;
        public boolean hourNotificationEnabled = false;

        public SecondTimezoneViewHolder(View view, SecondTimezoneListener l) {
            super(view);
            swipeLayout = view.findViewById(R.id.swipeContainer);
            removeContainer = view.findViewById(R.id.rl_remove_second_timezone);
            timeZoneContainer = view.findViewById(R.id.rl_time_zone);
            cityNameView = view.findViewById(R.id.tv_second_time_zone_city_name);
            timeView = view.findViewById(R.id.tv_time);
            suffixView = view.findViewById(R.id.tv_time_suffix);
            checkBox = view.findViewById(R.id.rb_choose_second_time_zone);
            gmtView = view.findViewById(R.id.tv_time_zone);
            syncedView = view.findViewById(R.id.tv_time_zone_synced);

            // The remove panel sits on the trailing edge: the right side in left-to-right layouts
            // and the left side in right-to-left ones.
            if (!RtlLayoutUtils.isRtl(PortfolioApp.getInstance())) {
                swipeLayout.setLeftSwipeEnabled(false);
                swipeLayout.addDrag(SwipeLayout.DragEdge.Right, removeContainer);
                swipeLayout.setRightSwipeEnabled(true);
            } else {
                swipeLayout.setLeftSwipeEnabled(true);
                swipeLayout.addDrag(SwipeLayout.DragEdge.Left, removeContainer);
                swipeLayout.setRightSwipeEnabled(false);
            }

            removeContainer.setOnClickListener(this);
            timeZoneContainer.setOnClickListener(this);
            checkBox.setOnClickListener(this);
            this.listener = l;
            // Hour notification support is read once, when the holder is created.
            this.hourNotificationEnabled = DeviceHelper.isHourNotificationSupported(PortfolioApp.getInstance().getActiveDeviceId());
        }

        public boolean isCustomLinkAvailable() {
            return FossilBrand.isSupportedCustomLinkFeature() && hourNotificationEnabled;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The remove icon id is handled even though no click listener for it is set in
                // this constructor.
                case R.id.iv_remove_time_zone:
                case R.id.rl_remove_second_timezone: {
                    if (listener != null &&
                            (this.isCustomLinkAvailable() || NotificationPrefs.isEditingEnabled(PortfolioApp.getInstance()))) {
                        listener.onItemSelected(getLayoutPosition());
                    }
                    break;
                }
                case R.id.rb_choose_second_time_zone: {
                    // Toggling needs Bluetooth; without it an error screen opens and the checkbox
                    // is left unchanged.
                    if (!BluetoothUtils2.isBluetoothEnabled()) {
                        ErrorOnboardingActivity.startErrorActivity(v.getContext(), ErrorOnboardingActivity.Error.ERROR_BLUETOOTH_CLOSED);
                        return;
                    }
                    // The check state is flipped by hand before the listener is told the new
                    // value.
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(true);
                    }
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onItemToggled(getAdapterPosition(), checkBox.isChecked());
                    }
                    setItemAlpha(checkBox.isChecked());
                    break;
                }
                case R.id.rl_time_zone: {
                    if (listener != null &&
                            (this.isCustomLinkAvailable() || NotificationPrefs.isEditingEnabled(PortfolioApp.getInstance()))) {
                        listener.onItemAction(v, this, getLayoutPosition());
                    }
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * Inactive rows are drawn at half alpha. MICHAELKORS fades only the listed child views,
         * while other brands fade the whole row.
         */
        public void setItemAlpha(boolean isAlpha) {
            float alpha = isAlpha ? 1.0f : 0.5f;
            if (PortfolioApp.getInstance().getBrand() == FossilBrand.MICHAELKORS) {
                itemView.findViewById(R.id.rl_remove_second_timezone).setAlpha(alpha);
                itemView.findViewById(R.id.rl_time_zone).setAlpha(alpha);
                itemView.findViewById(R.id.tv_time_zone_synced).setAlpha(alpha);
            } else {
                itemView.setAlpha(alpha);
            }
        }
    }
}
