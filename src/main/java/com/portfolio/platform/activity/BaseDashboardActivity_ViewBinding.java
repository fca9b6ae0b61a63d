package com.portfolio.platform.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evlaria.chart.lib.ProcessCircle;
import com.portfolio.platform.shared.shimmer.ShimmerTextView;
import com.portfolio.platform.view.CustomDrawerLayout;
import com.portfolio.platform.view.DeviceManagementView;

/**
 * Binds dashboard views and click handlers onto the target; unbind reverses every assignment.
 */
public class BaseDashboardActivity_ViewBinding<T extends BaseDashboardActivity> implements Unbinder {
    public T target;
    public View navHeaderContainerView;
    public View menuButtonView;

    class HeaderContainerClickListener extends DebouncingOnClickListener {
        final BaseDashboardActivity target;

        HeaderContainerClickListener(BaseDashboardActivity baseDashboardActivity) {
            this.target = baseDashboardActivity;
        }

        @Override
        public void doClick(View view) {
            this.target.onHeaderContainerClick(view);
        }
    }

    class MenuToggleClickListener extends DebouncingOnClickListener {
        final BaseDashboardActivity target;

        MenuToggleClickListener(BaseDashboardActivity baseDashboardActivity) {
            this.target = baseDashboardActivity;
        }

        @Override
        public void doClick(View view) {
            this.target.onMenuToggleClicked(view);
        }
    }

    /**
     * Lookups use the ids shown; the descriptive strings name the field or method for error
     * messages.
     */
    public BaseDashboardActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.tvUserName = Utils.findOptionalViewAsType(source, R.id.nav_header_user_name, "field 'tvUserName'", TextView.class);
        target.imgIcon = Utils.findOptionalViewAsType(source, R.id.nav_header_profile_image, "field 'imgIcon'", ImageView.class);
        target.drawerLayout = Utils.findOptionalViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", CustomDrawerLayout.class);
        target.viewPager = Utils.findOptionalViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.rlRootLayout = Utils.findOptionalViewAsType(source, R.id.rootLayout, "field 'rlRootLayout'", RelativeLayout.class);
        target.circleGoal = Utils.findOptionalViewAsType(source, R.id.progress_goal, "field 'circleGoal'", ProcessCircle.class);
        target.circleGoalTracking = Utils.findOptionalViewAsType(source, R.id.progress_goal_tracking, "field 'circleGoalTracking'", ProcessCircle.class);
        target.rlGoalReachedContainer = Utils.findOptionalViewAsType(source, R.id.rl_goal_reached_container, "field 'rlGoalReachedContainer'", RelativeLayout.class);
        target.rlBurBackground = Utils.findOptionalViewAsType(source, R.id.rl_blur_background, "field 'rlBurBackground'", RelativeLayout.class);
        target.rlNotGoalContainer = Utils.findOptionalViewAsType(source, R.id.rl_not_goal_container, "field 'rlNotGoalContainer'", RelativeLayout.class);
        target.rlSyncFailedBanner = Utils.findOptionalViewAsType(source, R.id.rl_sync_failed_banner, "field 'rlSyncFailedBanner'", RelativeLayout.class);
        target.rlBannerRateUs = Utils.findOptionalViewAsType(source, R.id.rl_banner_rate_us, "field 'rlBannerRateUs'", RelativeLayout.class);
        target.rlBannerUpdateApp = Utils.findOptionalViewAsType(source, R.id.rl_banner_update_app, "field 'rlBannerUpdateApp'", RelativeLayout.class);
        target.tvActivityCounts = Utils.findOptionalViewAsType(source, R.id.tv_activity_count_goal, "field 'tvActivityCounts'", ShimmerTextView.class);
        target.tvGoalReachedTitle = Utils.findOptionalViewAsType(source, R.id.tv_goal_reached, "field 'tvGoalReachedTitle'", TextView.class);
        target.btFixIt = Utils.findOptionalViewAsType(source, R.id.bt_fix_it, "field 'btFixIt'", Button.class);
        target.llCloseBannerRateUs = Utils.findOptionalViewAsType(source, R.id.ll_close_banner_rate_us, "field 'llCloseBannerRateUs'", LinearLayout.class);
        target.rlHeader = Utils.findOptionalViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
        target.tvRateUs = Utils.findOptionalViewAsType(source, R.id.tv_rate_us, "field 'tvRateUs'", TextView.class);
        target.llCloseBannerUpdateApp = Utils.findOptionalViewAsType(source, R.id.ll_close_banner_update_app, "field 'llCloseBannerUpdateApp'", LinearLayout.class);
        target.tvUpdateApp = Utils.findOptionalViewAsType(source, R.id.tv_update_app, "field 'tvUpdateApp'", TextView.class);
        // The title id comes from the Facebook library's resources, not the app's.
        target.tvTitle = Utils.findOptionalViewAsType(source, com.facebook.R.id.title, "field 'tvTitle'", TextView.class);
        // Plain View lookups: the status bar and battery layout need no specific type.
        target.statusBarView = Utils.findOptionalViewAsType(source, R.id.statusBar, "field 'statusBarView'", View.class);
        target.vDevicesManagement = Utils.findOptionalViewAsType(source, R.id.nav_device_container, "field 'vDevicesManagement'", DeviceManagementView.class);
        target.layoutBatteryContainer = Utils.findOptionalViewAsType(source, R.id.low_battery, "field 'layoutBatteryContainer'", View.class);
        target.btnRightMenu = Utils.findOptionalViewAsType(source, R.id.bt_right_menu, "field 'btnRightMenu'", ImageView.class);
        // The header and menu views are kept on the binding so unbind can detach their listeners.
        View view = Utils.findOptionalViewAsType(source, R.id.nav_header_container, "method 'onHeaderContainerClick'", View.class);
        this.navHeaderContainerView = view;
        // Debouncing listeners forward clicks to the activity's handler methods.
        if (view != null) {
            view.setOnClickListener(new HeaderContainerClickListener(target));
        }
        view = Utils.findOptionalViewAsType(source, R.id.btn_menu, "method 'onMenuToggleClicked'", View.class);
        this.menuButtonView = view;
        if (view != null) {
            view.setOnClickListener(new MenuToggleClickListener(target));
        }
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tvUserName = null;
        target.imgIcon = null;
        target.drawerLayout = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.rlRootLayout = null;
        target.circleGoal = null;
        target.circleGoalTracking = null;
        target.rlGoalReachedContainer = null;
        target.rlBurBackground = null;
        target.rlNotGoalContainer = null;
        target.rlSyncFailedBanner = null;
        target.rlBannerRateUs = null;
        target.rlBannerUpdateApp = null;
        target.tvActivityCounts = null;
        target.tvGoalReachedTitle = null;
        target.btFixIt = null;
        target.llCloseBannerRateUs = null;
        target.rlHeader = null;
        target.tvRateUs = null;
        target.llCloseBannerUpdateApp = null;
        target.tvUpdateApp = null;
        target.tvTitle = null;
        target.statusBarView = null;
        target.vDevicesManagement = null;
        target.layoutBatteryContainer = null;
        target.btnRightMenu = null;
        // Listeners are cleared before the views are dropped so the views no longer hold the
        // activity.
        if (this.navHeaderContainerView != null) {
            this.navHeaderContainerView.setOnClickListener(null);
        }
        this.navHeaderContainerView = null;
        if (this.menuButtonView != null) {
            this.menuButtonView.setOnClickListener(null);
        }
        this.menuButtonView = null;
        // Clearing the target last marks this binding as used up for the check above.
        this.target = null;
    }
}
