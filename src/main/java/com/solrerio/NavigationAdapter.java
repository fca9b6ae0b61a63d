/*
 * Drives the navigation drawer's ListView. getView inflates or recycles a row and sets its name.
 * When adjustHeight is on, it forces the row height so that itemsPerScreen rows fill the list. It
 * then adds per-feature content: the user's name and picture for USER_PROFILE, and the active
 * device's status for MY_DEVICES. Every bind installs a click listener that reads the row's
 * position from the view tag, tells the DeviceSyncCallback, and opens the item's screen through
 * CounterAnimator, passing the drawer layout along. setListener and setDrawerLayout are optional
 * setters.
 */
package com.solrerio;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.MyDevicesActivity;
import com.portfolio.platform.activity.alarm.main.AlarmMainActivity;
import com.portfolio.platform.activity.countdown.CountDownActivity;
import com.portfolio.platform.activity.linkslim.main.LinkSlimMainActivity;
import com.portfolio.platform.activity.linkslim.onboarding.LinkSlimOnboardingActivity;
import com.portfolio.platform.activity.notifications.main.NotificationsMainActivity;
import com.portfolio.platform.activity.secondtimezone.SecondTimeZoneDashboardActivity;
import com.portfolio.platform.activity.setting.SettingsActivity;
import com.portfolio.platform.activity.setting.profile.SettingProfileActivity;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.CustomListItemModel;
import com.portfolio.platform.view.CustomDrawerLayout;

import java.util.List;

/**
 * Adapter for the navigation drawer list.
 */
public class NavigationAdapter extends BaseAdapter {
    /**
     * Tag for the debug logs written in getView and getDeviceStatusText.
     */
    public static final String logTag = NavigationAdapter.class.getSimpleName();
    /**
     * Static, so each new adapter replaces the inflater that every instance uses.
     */
    public static LayoutInflater inflater = null;
    /**
     * Used for the inflater, colors and strings, and as the context that starts each screen.
     */
    public Activity activity;
    /**
     * Held by reference. Replacing it goes through setItems so that the list is redrawn.
     */
    public List<CustomListItemModel> items;
    /**
     * Off by default; setAdjustHeight turns on the forced row height in getView.
     */
    public boolean adjustHeight = false;
    /**
     * Number of rows that should exactly fill the list height when adjustHeight is on.
     */
    public float itemsPerScreen = 4.0f;
    /**
     * Optional. A null listener is skipped; otherwise it is notified on each valid row click,
     * before navigation.
     */
    public DeviceSyncCallback listener;
    /**
     * Passed to CounterAnimator with every screen start. It stays null until setDrawerLayout is
     * called, and it is passed on as it is.
     */
    public CustomDrawerLayout drawerLayout;

    /**
     * Keeps the list by reference. The activity is used at once to obtain the inflater.
     */
    public NavigationAdapter(Activity activity, List<CustomListItemModel> aItems) {
        this.activity = activity;
        this.items = aItems;
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    public void setListener(DeviceSyncCallback navigationListener) {
        this.listener = navigationListener;
    }

    /**
     * Shows the device status in the subtitle.
     */
    public void bindDeviceStatus(ViewHolder holder) {
        holder.subtitleView.setVisibility(View.VISIBLE);
        // The color is set on every bind because a recycled USER_PROFILE row may still carry its
        // other subtitle color.
        holder.subtitleView.setTextColor(activity.getResources().getColor(R.color.cerulean));
        holder.subtitleView.setText(getDeviceStatusText());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end give null instead of throwing.
        return (position >= items.size()) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when setItems changes the list.
        return position;
    }

    /**
     * Rows are recycled, so every bind must set each view state this row depends on.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up once per inflated row and kept in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.navigation_list_item_custom, null);
            holder = new ViewHolder();
            holder.rootView = convertView.findViewById(R.id.rl_custom_list_item);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_navigation_list_item_name);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_sub_navigation_list_item_name);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_ic_navigation_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind because a recycled row may now show a different position; the click
        // handler reads it.
        holder.position = position;
        holder.nameView.setText(items.get(position).getNameResource());
        holder.nameView.setVisibility(View.VISIBLE);
        // Subtitle and icon start hidden on each bind, so a row recycled from USER_PROFILE or
        // MY_DEVICES does not keep them. Only those two cases turn them back on.
        holder.subtitleView.setVisibility(View.GONE);
        holder.iconView.setVisibility(View.GONE);

        // When off, the row keeps the height from its layout, or from an earlier adjusted bind if
        // the row was recycled.
        if (adjustHeight) {
            int height;
            // Requires the parent to be a ListView, or the cast throws.
            ListView mListView = (ListView) parent;
            // A row that already has params keeps them, and only their height is changed.
            ViewGroup.LayoutParams params = convertView.getLayoutParams();
            // A freshly inflated row has no layout params until it is attached.
            if (params == null) {
                params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            }
            // Splits the list height into itemsPerScreen rows, minus each row's share of the
            // dividers between them. Example: height 800, divider 2, 4 per screen gives 200 -
            // ceil(2*3/4) = 198, and 4*198 + 3*2 = 798 fits.
            height = (int) ((double) (mListView.getHeight() / itemsPerScreen) - Math.ceil((double) mListView.getDividerHeight() * (double) (itemsPerScreen - 1.0f) / (double) itemsPerScreen));
            params.height = height;
            convertView.setLayoutParams(params);
            MFLogger.d(logTag, "getView - height=" + height);
        }

        CustomListItemModel itemModel = items.get(position);
        // Features other than USER_PROFILE and MY_DEVICES show only the name set above.
        switch (itemModel.getFeature()) {
            case USER_PROFILE:
                // The cached picture is read on every USER_PROFILE bind, before the current user
                // is checked.
                String picture = DisplayUtils3.getCachedProfilePicture();
                MFUser currentUser = MFProfile.getInstance().getCurrentUser();
                // With no current user, the row shows only its name; the subtitle and icon stay
                // hidden from the reset above.
                if (currentUser != null) {
                    String name = currentUser.getFirstName() + " " + currentUser.getLastName();
                    // An empty first and last name joins to a single space, so the email is shown
                    // instead.
                    if (name.equals(" ")) {
                        name = currentUser.getEmail();
                    }

                    // When a user exists, the icon always shows something: the loaded picture or
                    // the generated initials.
                    holder.iconView.setVisibility(View.VISIBLE);
                    holder.subtitleView.setText(name);
                    holder.subtitleView.setVisibility(View.VISIBLE);
                    holder.subtitleView.setTextColor(activity.getResources().getColor(R.color.deepSeaBlue));
                    // The name line is hidden, so the user's name in the subtitle takes its place
                    // for this row.
                    holder.nameView.setVisibility(View.GONE);
                    // The cached picture comes first, then the user's stored picture, then
                    // generated initials.
                    if (TextUtils.isEmpty(picture)) {
                        picture = currentUser.getProfilePicture();
                    }
                    if (!TextUtils.isEmpty(picture)) {
                        // The picture is loaded with the activity as context into the icon view,
                        // which may belong to a recycled row.
                        DisplayUtils3.loadProfilePicture(activity, picture, holder.iconView);
                    } else {
                        // The initials come from PickerDataHelper, not from currentUser.
                        DisplayUtils3.loadInitialsPicture(activity, PickerDataHelper.getInitials(), R.color.setting_picture_name_color, R.dimen.text_size_picture_name_default,
                                R.string.settings_picture_font_name, R.dimen.setting_profile_picture_size_default,
                                R.color.setting_picture_name_color_background, holder.iconView);
                    }
                }

                break;
            case MY_DEVICES:
                // The device status is computed afresh on every bind, so a redraw picks up
                // connection changes.
                bindDeviceStatus(holder);
                break;
            default:
                break;
        }

        // The listener is rebound on every bind; it reads the position from the tag at click time,
        // not from this call.
        bindClickListener(holder);
        return convertView;
    }

    /**
     * Rows already shown keep their height until they are bound again.
     */
    public void setAdjustHeight(boolean adjustHeight) {
        this.adjustHeight = adjustHeight;
    }

    public void setItems(List<CustomListItemModel> items) {
        this.items = items;
        // Positions stored in recycled rows are refreshed only when getView binds them again.
        notifyDataSetChanged();
    }

    /**
     * Opens the screen of the clicked item.
     */
    public void bindClickListener(final ViewHolder holder) {
        // The handler reads the holder from the clicked view's tag, which getView set on the
        // inflated row. It does not use the holder captured in this call.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A clicked view with no holder tag is ignored.
                ViewHolder viewHolder = (ViewHolder) v.getTag();
                if (viewHolder == null) {
                    return;
                }

                int position = viewHolder.position;
                // -1 is rejected as meaning no position; getView itself stores only real
                // positions.
                if (position == -1) {
                    return;
                }
                // Rejects a position left on a row from a longer list that setItems has since
                // replaced.
                if (position >= items.size()) {
                    return;
                }
                // The listener is told before the feature is checked, so it is still notified when
                // no screen opens, such as a null feature or LINK without a serial.
                if (listener != null) {
                    listener.onNavigate(true);
                }
                Bundle extras;
                // The feature is read from the current list at click time, so the list in place at
                // that moment decides which screen opens.
                CustomListItemModel.FeatureNavigation featureNavigation = items.get(position).getFeature();
                if (featureNavigation == null) {
                    return;
                }
                switch (featureNavigation) {
                    case MY_DEVICES:
                        // Screens without extras pass a null NavigationExtras. The cast selects
                        // the startActivity overload that takes no Bundle.
                        CounterAnimator.startActivity(activity, MyDevicesActivity.class, drawerLayout, (CounterAnimator.NavigationExtras) null);
                        break;
                    case ALARM:
                        extras = new Bundle();
                        // The alarm and notifications screens get the active serial as
                        // EXTRA_DEVICE_ID, unchecked here, unlike the LINK case.
                        extras.putString("EXTRA_DEVICE_ID", PortfolioApp.getInstance().getActiveSerial());
                        CounterAnimator.startActivity(activity, AlarmMainActivity.class, drawerLayout, null, extras);
                        break;
                    case NOTIFICATIONS:
                        extras = new Bundle();
                        extras.putString("EXTRA_DEVICE_ID", PortfolioApp.getInstance().getActiveSerial());
                        CounterAnimator.startActivity(activity, NotificationsMainActivity.class, drawerLayout, null, extras);
                        break;
                    case USER_PROFILE:
                        CounterAnimator.startActivity(activity, SettingProfileActivity.class, drawerLayout, (CounterAnimator.NavigationExtras) null);
                        break;
                    case SETTINGS:
                        CounterAnimator.startActivity(activity, SettingsActivity.class, drawerLayout, (CounterAnimator.NavigationExtras) null);
                        break;
                    case SECOND_TIMEZONE:
                        CounterAnimator.startActivity(activity, SecondTimeZoneDashboardActivity.class, drawerLayout, (CounterAnimator.NavigationExtras) null);
                        break;
                    case LINK:
                        String serial = PortfolioApp.getInstance().getActiveSerial();
                        if (!TextUtils.isEmpty(serial)) {
                            extras = new Bundle();
                            extras.putString("SERIAL", serial);

                            // The flag is set before the onboarding screen starts, so it opens
                            // only on the first tap and later taps go to the main screen.
                            if (!PreferenceUtils.isLinkOnboardingDidShow(PortfolioApp.getInstance())) {
                                PreferenceUtils.setLinkOnboardingDidShow(PortfolioApp.getInstance(), true);
                                CounterAnimator.startActivity(activity, LinkSlimOnboardingActivity.class, drawerLayout, null, extras);
                                return;
                            }
                            // Reached once the onboarding flag is already set; this screen gets
                            // the same SERIAL extra.
                            CounterAnimator.startActivity(activity, LinkSlimMainActivity.class, drawerLayout, null, extras);
                        }
                        break;
                    case COUNTDOWN:
                        CounterAnimator.startActivity(activity, CountDownActivity.class, drawerLayout, (CounterAnimator.NavigationExtras) null);
                        break;
                }

            }
        });
    }

    public void setDrawerLayout(CustomDrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    /**
     * Returns the status text of the active device.
     */
    public String getDeviceStatusText() {
        // Three outcomes: none paired when there is no active serial or no devices, disconnected,
        // or connected with the device name.
        String serial = PortfolioApp.getInstance().getActiveSerial();
        MFLogger.d(logTag, "getStatusDevice - serial=" + serial);
        String result;
        // For example, an active serial with an empty device list still shows the none-paired
        // text.
        if (TextUtils.isEmpty(serial) || (DeviceHelper.getInstance().getMyDevices().size() == 0)) {
            // ResourceHelper resolves each status string through the activity.
            result = ResourceHelper.getString(activity, R.string.none_paired);
        } else {
            MFLogger.d(logTag, String.valueOf(DeviceHelper.getInstance().isDeviceConnected(serial)));
            // Unless the device helper reports the serial as connected, the disconnected text
            // shows, even for a paired device.
            if (!DeviceHelper.getInstance().isDeviceConnected(serial)) {
                result = ResourceHelper.getString(activity, R.string.device_disconnected);
            } else {
                String deviceName = DeviceHelper.getDeviceName(serial);
                // The device_connected string takes the device name as its format argument.
                result = String.format(ResourceHelper.getString(activity, R.string.device_connected), deviceName);
            }
        }

        return result;
    }

    /**
     * Caches a row's child views and its current position in the row's tag.
     */
    public class ViewHolder {
        /**
         * The clickable area of the row. Its click listener is replaced on every bind, not added
         * to.
         */
        public View rootView;
        public TextView nameView;
        public TextView subtitleView;
        public ImageView iconView;
        public int position;
    }

    /**
     * Implemented by the host to learn that a drawer item was chosen, before the target screen
     * starts.
     */
    public interface DeviceSyncCallback {
        /**
         * This adapter always passes true.
         */
        void onNavigate(Boolean isFinish);
    }
}
