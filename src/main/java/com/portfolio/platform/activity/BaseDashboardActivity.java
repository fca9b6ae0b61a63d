package com.portfolio.platform.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.ActionMenu;
import com.solrerio.ActionMenuAdapter;
import com.solrerio.ActivityGoalHelper;
import com.solrerio.AppDataProvider;
import com.solrerio.AppInfoUtils;
import com.solrerio.CheckDataVersion;
import com.solrerio.CodedException;
import com.solrerio.CountUpCounter;
import com.solrerio.CounterAnimator;
import com.solrerio.LinkSlimPageEvent;
import com.solrerio.LinkSlimContainerFragment;
import com.solrerio.DashboardFragment;
import com.solrerio.DateHelper2;
import com.solrerio.DeviceConnectionEvent;
import com.solrerio.DeviceFeaturesSupportActivity;
import com.solrerio.DeviceSyncFailedEvent;
import com.solrerio.DeviceSyncSucceededEvent;
import com.solrerio.DeviceSyncingEvent;
import com.solrerio.AlertDialogFragment;
import com.solrerio.DisplayUtils3;
import com.solrerio.FirmwareManager;
import com.solrerio.BaseBestDayActivity;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.MenuItemData;
import com.solrerio.NavigationAdapter;
import com.solrerio.Updatable;
import com.solrerio.OtaEventHandler;
import com.solrerio.PickerDataHelper;
import com.solrerio.PreferenceUtils;
import com.solrerio.SharedPreferencesHelper;
import com.solrerio.SleepFragment;
import com.solrerio.SleepSessionManager;
import com.solrerio.ResourceHelper;
import com.solrerio.TimeUtils2;
import com.solrerio.UseCase;
import com.portfolio.platform.data.Resource;
import com.solrerio.VersionHelper;
import com.solrerio.WhatsNewHelper;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.evlaria.chart.lib.ProcessCircle;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.evlaria.frameworks.profile.request.MFGetLastestAppVersionRequest;
import com.evlaria.frameworks.profile.response.MFGetLastestAppVersionResponse;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.setting.profile.SettingProfileActivity;
import com.portfolio.platform.data.PolicyAndTermsBox;
import com.portfolio.platform.enums.DashboardTab;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.fragment.goal.DashboardGoalFragment;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.manager.LoadDeviceManager;
import com.portfolio.platform.model.CustomListItemModel;
import com.portfolio.platform.service.BackendFitnessService;
import com.portfolio.platform.service.BackendGoalTrackingService;
import com.portfolio.platform.service.UploadSleepDayIntentService;
import com.portfolio.platform.service.UploadSleepSessionIntentService;
import com.portfolio.platform.shared.shimmer.ShimmerTextView;
import com.portfolio.platform.view.CustomDrawerLayout;
import com.portfolio.platform.view.DeviceManagementView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BaseDashboardActivity extends BaseConnectedActivity implements NavigationView.OnNavigationItemSelectedListener, LoadDeviceManager.LoadDeviceCallback, MFProfile.OnProfileChange, AlertDialogFragment.DialogResultListener {

    public static final String TAG = BaseDashboardActivity.class.getSimpleName();
    @Nullable
    @BindView(R.id.rl_root_layout)
    public RelativeLayout rlRootLayout;
    @Nullable
    @BindView(R.id.drawer_layout)
    public CustomDrawerLayout drawerLayout;
    @Nullable
    @BindView(R.id.nav_item_container)
    public ListView navItemContainer;
    @Nullable
    @BindView(R.id.btn_right_menu)
    public ImageView btnRightMenu;
    @Nullable
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @Nullable
    @BindView(R.id.btn_rate_us)
    public TextView tvRateUs;
    @Nullable
    @BindView(R.id.btn_update_app)
    public TextView tvUpdateApp;
    @Nullable
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @Nullable
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    @Nullable
    @BindView(R.id.layout_battery_container)
    public View layoutBatteryContainer;
    @Nullable
    @BindView(R.id.circle_progress_goal)
    public ProcessCircle circleGoal;
    @Nullable
    @BindView(R.id.circle_progress)
    public ProcessCircle circleGoalTracking;
    @Nullable
    @BindView(R.id.rl_not_goal_container)
    public RelativeLayout rlNotGoalContainer;
    @Nullable
    @BindView(R.id.rl_background)
    public RelativeLayout rlBurBackground;
    @Nullable
    @BindView(R.id.btn_fix_it_sync)
    public Button btFixIt;
    @Nullable
    @BindView(R.id.img_icon)
    public ImageView imgIcon;
    @Nullable
    @BindView(R.id.tv_activity_counts)
    public ShimmerTextView tvActivityCounts;
    @Nullable
    @BindView(R.id.tv_goal_reached_title)
    public TextView tvGoalReachedTitle;
    @Nullable
    @BindView(R.id.rl_goal_reached_container)
    public RelativeLayout rlGoalReachedContainer;
    @Nullable
    @BindView(R.id.rl_sync_failed_bar)
    public RelativeLayout rlSyncFailedBanner;
    @Nullable
    @BindView(R.id.rl_banner_update_app)
    public RelativeLayout rlBannerUpdateApp;
    @Nullable
    @BindView(R.id.rl_banner_rate_us)
    public RelativeLayout rlBannerRateUs;
    @Nullable
    @BindView(R.id.ll_close_banner_update_app)
    public LinearLayout llCloseBannerUpdateApp;
    @Nullable
    @BindView(R.id.ll_close_banner_rate_us)
    public LinearLayout llCloseBannerRateUs;
    @Nullable
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @Nullable
    @BindView(R.id.statusBarView)
    public View statusBarView;
    @Nullable
    @BindView(R.id.device_management)
    public DeviceManagementView vDevicesManagement;
    @Nullable
    @BindView(R.id.header_container)
    public RelativeLayout rlHeader;
    public SyncState syncState = SyncState.NORMAL;
    public boolean stateSaved;
    public NavigationAdapter navAdapter;
    public int menuItemCount = 0;
    public int syncFailCount = 0;
    public ActionMenu bottomMenu;
    public boolean needsBatteryReplacement = false;
    public boolean batteryContainerShown = false;
    public DashboardFragment activityFragment;
    public SleepFragment sleepFragment;
    public DashboardGoalFragment goalFragment;
    public LinkSlimContainerFragment customLinkFragment;
    public DashboardTab currentTab;
    public List<DashboardTab> tabs = new ArrayList<>();
    /**
     * Hides the failed banner and broadcasts NORMAL so listeners leave the failed state.
     */
    public Runnable hideSyncBannerRunnable = new Runnable() {
        @Override
        public void run() {
            rlSyncFailedBanner.setVisibility(View.GONE);
            Intent intent = new Intent();
            syncState = SyncState.NORMAL;
            intent.setAction("action.sync.state");
            intent.putExtra("SYNC_STATUS", SyncState.NORMAL);
            LocalBroadcastManager.getInstance(BaseDashboardActivity.this).sendBroadcast(intent);
        }
    };
    public Handler handler;
    public boolean drawerOpen;
    public CustomDrawerLayout.DrawerListener drawerListener = new CustomDrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View view, float slideOffset) {

        }

        @Override
        public void onDrawerOpened(View view) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        @Override
        public void onDrawerClosed(View view) {
            onDrawerClosedHook();
            // The drawer stays locked closed, so it opens only through setDrawerOpen, not by
            // swipe.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    };
    public BroadcastReceiver goalReachedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String date = intent.getStringExtra("date");
            int fragmentType = intent.getIntExtra("fragment_type", 192);
            int value = intent.getIntExtra("VALUE", 0);
            int updateDuration = intent.getIntExtra("UPDATE_DURATION", 0);
            int maxValue = intent.getIntExtra("MAX_VALUE", 0);
            MFLogger.i(TAG, "Received Goal Reached event: date=" + date);

            DashboardTab tab = DashboardTab.TAB_GOAL;
            // A missing fragment_type defaults to 192, the activity tab. Any value other than 192
            // or 191 maps to the goal tab.
            if (fragmentType == 192) {
                tab = DashboardTab.TAB_ACTIVITY;
            } else if (fragmentType == 191) {
                tab = DashboardTab.TAB_SLEEP;
            }
            DashboardTab curTab = getTabAt(tabLayout.getSelectedTabPosition());
            // A celebration plays only when the selected tab matches the event's type. Otherwise
            // the event is dropped here.
            if (curTab == tab) {
                onGoalReached(fragmentType, date, value, maxValue, updateDuration);
                MFLogger.d(TAG, "show celebration, curTab = " + curTab.name() + ", fragmentType = " + fragmentType);
            }
        }
    };
    public BroadcastReceiver syncRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            List<String> activeSerials = PortfolioApp.getInstance().getActiveSerials();
            String activeSerial = "";
            // Only the first active serial is used. A missing or empty list counts as no device
            // and shows the sync-failed banner.
            if (activeSerials != null && activeSerials.size() > 0) {
                activeSerial = activeSerials.get(0);
            }

            MFLogger.i(TAG, "Received sync request - activeSerial=" + activeSerial);
            if (!TextUtils.isEmpty(activeSerial)) {
                requestSync(BaseDashboardActivity.this, false, 12);
            } else {
                showSyncFailed();
            }
        }
    };
    public BroadcastReceiver stepsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            double steps = intent.getDoubleExtra("steps", 0.0);
            EvlariaDeviceProfile activeDeviceProfile = PortfolioApp.getInstance().getActiveDeviceProfile();
            if (activeDeviceProfile != null) {
                String activeDeviceSerial = activeDeviceProfile.getDeviceSerial();
                // Steps from this broadcast are checked only while the active device is not
                // connected.
                if (!PortfolioApp.getInstance().isConnected(activeDeviceSerial)) {
                    checkStepGoal(BaseDashboardActivity.this, steps);
                }
            }
        }
    };
    public CounterAnimator.DrawerCallback drawerCallback = new CounterAnimator.DrawerCallback() {
        @Override
        public void onShow() {
            rlBurBackground.setVisibility(View.GONE);
            findViewById(R.id.nav_view).setVisibility(View.VISIBLE);
        }

        @Override
        public void onHide() {
            findViewById(R.id.nav_view).setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Opens NewPolicyActivity when the privacy policy or terms changed; subscribed while the
     * dashboard is in front.
     */
    public final Updatable policyObserver;

    public BaseDashboardActivity() {
        policyObserver = new Updatable() {
            @Override
            public void update() {
                Resource<PolicyAndTermsBox.PolicyChanged> changedValueHolder = PolicyAndTermsBox.getInstance().get();
                if (changedValueHolder.isPresent()) {
                    PolicyAndTermsBox.PolicyChanged changed = changedValueHolder.getValue();
                    int version;
                    // Maps the policy change to the value passed to NewPolicyActivity: 0 privacy,
                    // 1 terms, 2 both, -1 anything else.
                    switch (changed) {
                        case Privacy:
                            version = 0;
                            break;
                        case TermsOfService:
                            version = 1;
                            break;
                        case Both:
                            version = 2;
                            break;
                        default:
                            version = -1;
                            break;
                    }
                    NewPolicyActivity.start(BaseDashboardActivity.this, version);
                }
            }
        };
    }

    public static void requestSync(BaseDashboardActivity baseDashboardActivity, boolean checkFirmware, int syncSource) {
        baseDashboardActivity.startSync(checkFirmware, syncSource);
    }

    public static void checkStepGoal(BaseDashboardActivity baseDashboardActivity, double steps) {
        baseDashboardActivity.checkStepGoalCelebration(steps);
    }

    public static void checkUpgradeStatic(BaseDashboardActivity baseDashboardActivity) {
        baseDashboardActivity.checkUserUpgradedApp();
    }

    public void setupClickListeners() {
        if (PortfolioApp.getInstance().getBrand() != FossilBrand.CHAPS) {
            statusBarView.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight()));
        }
        findViewById(R.id.img_device_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceFeaturesSupportActivity.launchFromMyDevices(v.getContext(), true);
                setDrawerOpen(false);
            }
        });
        btFixIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap retries the sync. The second tap opens the sync support error
                // screen and resets the count.
                syncFailCount++;
                rlSyncFailedBanner.setVisibility(View.GONE);
                if (syncFailCount >= 2) {
                    syncFailCount = 0;
                    ErrorOnboardingActivity.startErrorActivity(BaseDashboardActivity.this, ErrorOnboardingActivity.Error.ERROR_SYNC_SUPPORT);
                } else {
                    syncState = SyncState.NORMAL;
                    PortfolioApp.getInstance().startSync(false, 12);
                }
            }
        });

        llCloseBannerRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesHelper.getInstance().putBoolean("IS_USER_RATED", true);
                updateRateUsBanner(View.GONE, true);
            }
        });
        tvRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesHelper.getInstance().putBoolean("IS_USER_RATED", true);
                updateRateUsBanner(View.GONE, true);
                AppInfoUtils.openStoreListing(BaseDashboardActivity.this);
            }
        });

        llCloseBannerUpdateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object latestVersionAppObject = llCloseBannerUpdateApp.getTag();
                if (latestVersionAppObject != null && latestVersionAppObject instanceof String) {
                    String latestVersionApp = (String) latestVersionAppObject;
                    if (!TextUtils.isEmpty(latestVersionApp)) {
                        PreferenceUtils.setIgnoredAppVersionInPlayStore(PortfolioApp.getInstance(), latestVersionApp);
                    }
                }
                updateAppBanner(View.GONE, true);
            }
        });
        tvUpdateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object latestVersionAppObject = llCloseBannerUpdateApp.getTag();
                if (latestVersionAppObject != null && latestVersionAppObject instanceof String) {
                    String latestVersionApp = (String) latestVersionAppObject;
                    if (!TextUtils.isEmpty(latestVersionApp)) {
                        PreferenceUtils.setIgnoredAppVersionInPlayStore(PortfolioApp.getInstance(), latestVersionApp);
                    }
                }
                updateAppBanner(View.GONE, true);
                AppInfoUtils.openStoreListing(BaseDashboardActivity.this);
            }
        });
    }

    public boolean isStateSaved() {
        return stateSaved;
    }

    public void setHeaderVisible(boolean isVisible) {
        if (isVisible) {
            rlHeader.setVisibility(View.VISIBLE);
        } else {
            rlHeader.setVisibility(View.GONE);
        }
    }

    public void initNavDrawer() {
        navItemContainer = (ListView) findViewById(R.id.nav_item_container);
        navAdapter = new NavigationAdapter(this, new ArrayList<>());
        onNavItemsSetup();

        navItemContainer.setAdapter(navAdapter);
        updateUserInfo();
        drawerLayout.addDrawerListener(drawerListener);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        vDevicesManagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlBurBackground.setVisibility(View.VISIBLE);
                rlBurBackground.setBackgroundColor(getResources().getColor(R.color.drawerLayoutScrimColor));
                CounterAnimator.startActivityFromDrawer(BaseDashboardActivity.this, MyDevicesActivity.class, drawerLayout, drawerCallback);
            }
        });
        drawerLayout.setScrimColor(getResources().getColor(R.color.drawerLayoutScrimColor));
    }

    public void buildDrawerItems() {
        String activeSerialNumber = PortfolioApp.getInstance().getActiveDeviceSerial();
        List<CustomListItemModel> data = new ArrayList<>();
        MFDeviceFamily deviceFamily = DeviceIdentityUtils.getDeviceFamily(activeSerialNumber);
        data.add(new CustomListItemModel(ResourceHelper.getString(this, R.string.user_login), "", "", CustomListItemModel.FeatureNavigation.USER_PROFILE));
        data.add(new CustomListItemModel(ResourceHelper.getString(this, R.string.my_devices), "", "", CustomListItemModel.FeatureNavigation.MY_DEVICES));
        switch (deviceFamily) {
            case DEVICE_FAMILY_SAM:
            case DEVICE_FAMILY_SE0:
            case DEVICE_FAMILY_SAM_MINI:
                data.add(new CustomListItemModel(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.notifications), "", "", CustomListItemModel.FeatureNavigation.NOTIFICATIONS));
                data.add(new CustomListItemModel(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.alarms), "", "", CustomListItemModel.FeatureNavigation.ALARM));
                data.add(new CustomListItemModel(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.timezones), "", "", CustomListItemModel.FeatureNavigation.SECOND_TIMEZONE));
                break;
            case DEVICE_FAMILY_SAM_SLIM:
                data.add(new CustomListItemModel(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.notifications), "", "", CustomListItemModel.FeatureNavigation.NOTIFICATIONS));
                data.add(new CustomListItemModel(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.timezones), "", "", CustomListItemModel.FeatureNavigation.SECOND_TIMEZONE));
                break;
            default:
                break;
        }
        if (!FossilBrand.isSupportedCustomLinkFeature()) {
            if (!TextUtils.isEmpty(activeSerialNumber)) {
                data.add(new CustomListItemModel(String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.link), getString(R.string.brand_name)), "", "", CustomListItemModel.FeatureNavigation.LINK));
            }
        } else {
            data.add(new CustomListItemModel(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.settings), "", "", CustomListItemModel.FeatureNavigation.SETTINGS));
        }

        navAdapter.setAdjustHeight(true);
        navAdapter.setItems(data);
    }

    public void onNavItemsSetup() {

    }

    public void setTabLayoutVisible(boolean isVisible) {
        if (isVisible) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    public void refreshActivityTab() {
        // Replays a step celebration that was deferred because another tab was selected.
        if (ActivityGoalHelper.isDataPending(200)) {
            Calendar today = Calendar.getInstance();
            Date todayDate = today.getTime();
            todayDate = TimeUtils2.startOfDay(todayDate);
            double stepsValue = FitnessHelper.getInstance().getSteps(todayDate, true);

            checkStepGoalCelebration(stepsValue);
        }

        setBatteryContainerVisible(true);
    }

    public void setStatusBarVisible(boolean isVisible) {
        if (isVisible) {
            statusBarView.setVisibility(View.VISIBLE);
        } else {
            statusBarView.setVisibility(View.GONE);
        }

    }

    public void refreshGoalTab() {
        setBatteryContainerVisible(true);
    }

    // Fragment types: 192 activity, 191 sleep, 193 goal tracking
    public ProcessCircle getCircleForType(int fragmentType) {
        if (fragmentType == 192 ||
                fragmentType == 191) {
            return circleGoal;
        } else {
            return circleGoalTracking;
        }
    }

    public void refreshSleepTab() {
        setBatteryContainerVisible(true);
    }

    public void setDrawerOpen(boolean isOpen) {
        drawerOpen = isOpen;
        if (isOpen) {
            onDrawerOpenedHook();
            buildDrawerItems();
            refreshDevices();
            drawerLayout.openDrawer(Gravity.START);
        } else {
            onDrawerClosedHook();
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    public final void refreshDevices() {
        if (!isFinishing() && !isDestroyed()) {
            vDevicesManagement.refresh();
            if (navAdapter != null) {
                navAdapter.notifyDataSetChanged();
            }
        }
    }

    public void refreshCustomLinkTab() {
        if (customLinkFragment != null) {
            if (customLinkFragment.getView() != null && customLinkFragment.isAdded()) {
                customLinkFragment.onResume();
            }
        }
        setBatteryContainerVisible(false);
    }

    public void resetBottomMenu() {
        bottomMenu = new ActionMenu(this, 1);
    }

    public void setGoalReachedTitle() {
        tvGoalReachedTitle.setText(ResourceHelper.getString(this, R.string.goal_reached));
    }

    public void setFitnessCelebrationColors() {
        tvGoalReachedTitle.setTextColor(getResources().getColor(R.color.fitness_day_progress_done_color));
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.PORTFOLIO) {
            tvActivityCounts.setTextColor(getResources().getColor(R.color.heroNumber));
        } else {
            tvActivityCounts.setTextColor(getResources().getColor(R.color.fitness_day_progress_done_color));
        }
        rlGoalReachedContainer.setBackgroundColor(getResources().getColor(R.color.goalReachedBackground));
        findViewById(R.id.rl_background).setBackgroundColor(getResources().getColor(R.color.goalReachedBackground));
    }

    public void setCircleColors(int type) {
        ProcessCircle pc = getCircleForType(type);
        if (type == 192) {
            pc.setNormalColor(getResources().getColor(R.color.fitness_day_progress_normal_color));
            pc.setDoneColor(getResources().getColor(R.color.fitness_day_progress_done_color));
            pc.setCelebrateColor(getResources().getColor(R.color.fitness_day_progress_celebrate_color));
        } else if (type == 191) {
            pc.setNormalColor(getResources().getColor(R.color.sleep_day_progress_normal_color));
            pc.setDoneColor(getResources().getColor(R.color.sleep_day_progress_done_color));
            pc.setCelebrateColor(getResources().getColor(R.color.sleep_day_progress_celebrate_color));
        } else if (type == 193) {
            pc.setNormalColor(getResources().getColor(R.color.goaltracking_day_progress_normal_color));
            pc.setDoneColor(getResources().getColor(R.color.goaltracking_day_progress_done_color));
            pc.setCelebrateColor(getResources().getColor(R.color.goaltracking_day_progress_celebrate_color));
        }
    }

    public void showSleepCelebration(final int value, int updateDuration) {
        getCircleForType(192).setVisibility(View.INVISIBLE);
        getCircleForType(193).setVisibility(View.INVISIBLE);
        getCircleForType(191).setVisibility(View.VISIBLE);
        tvGoalReachedTitle.setVisibility(View.INVISIBLE);

        setSleepCelebrationColors();
        ResourceHelper.setText(tvGoalReachedTitle, R.string.sleep_goal_reached);
        tvActivityCounts.setText("");

        setCircleColors(191);
        getCircleForType(191).setPercent(0);
        getCircleForType(191).invalidate();

        AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(1000);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setFullscreen(true);
                rlNotGoalContainer.setVisibility(View.GONE);
                rlGoalReachedContainer.setVisibility(View.VISIBLE);
                tvGoalReachedTitle.setVisibility(View.INVISIBLE);
                rlBurBackground.setVisibility(View.GONE);

                final int goal = SleepSessionManager.getInstance().getLastSleepGoal2();
                final CountUpCounter counter = new CountUpCounter(getCircleForType(191), 100);
                counter.setDuration(scaleCelebrationValue(value, goal, 4000));
                CounterAnimator.animateCounter(0, value, tvActivityCounts, (counter.getProgress() * value) / goal, 0.25f, true);

                final long startTime = System.currentTimeMillis();
                counter.setAnimationListener(new CountUpCounter.ProgressAnimationListener() {
                    @Override
                    public void onAnimationFinished() {
                        final Handler handler = new Handler();

                        final Runnable showGoalReachedTitle = new Runnable() {
                            @Override
                            public void run() {
                                onGoalAnimationEnd();

                                tvGoalReachedTitle.setVisibility(View.VISIBLE);
                                AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
                                fadeIn.setDuration(800);
                                fadeIn.setFillAfter(true);

                                int offset = tvGoalReachedTitle.getHeight() / 2;
                                TranslateAnimation slideUp = new TranslateAnimation(0, 0, offset, 0);
                                slideUp.setDuration(300);
                                slideUp.setFillAfter(true);

                                AnimationSet animSet = new AnimationSet(true);
                                animSet.addAnimation(fadeIn);
                                animSet.addAnimation(slideUp);

                                tvGoalReachedTitle.startAnimation(animSet);

                                if (PortfolioApp.getInstance().getBrand() == FossilBrand.SKAGEN) {
                                    getCircleForType(191).setProgressColor(getResources().getColor(R.color.sleep_day_progress_done_color));
                                } else {
                                    getCircleForType(191).setProgressColor(getResources().getColor(R.color.sleep_day_progress_celebrate_color));
                                }

                                Runnable showNormalContent = new Runnable() {
                                    @Override
                                    public void run() {
                                        rlNotGoalContainer.setVisibility(View.VISIBLE);
                                        AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
                                        fadeOut.setDuration(800);
                                        fadeOut.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                setFullscreen(false);
                                                rlGoalReachedContainer.setVisibility(View.GONE);

                                                onCelebrationFinished(191);
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                        rlGoalReachedContainer.startAnimation(fadeOut);
                                    }
                                };
                                handler.postDelayed(showNormalContent, 1000);
                            }
                        };

                        long duration = System.currentTimeMillis() - startTime;
                        // Waits until the counter's scaled progress point, minus the time already
                        // spent animating, before showing the title. The division is integer
                        // division. If the remainder is negative, the Handler runs the runnable as
                        // soon as it can.
                        handler.postDelayed(showGoalReachedTitle, ((counter.getProgress() * value) / goal) - duration);
                    }
                });
                counter.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rlNotGoalContainer.startAnimation(fadeOut);
    }

    public void showActivityGoalCelebration(final int value, int updateDuration) {
        getCircleForType(191).setVisibility(View.INVISIBLE);
        getCircleForType(193).setVisibility(View.INVISIBLE);
        getCircleForType(192).setVisibility(View.VISIBLE);
        tvGoalReachedTitle.setVisibility(View.INVISIBLE);

        setFitnessCelebrationColors();
        ResourceHelper.setText(tvGoalReachedTitle, R.string.goal_reached);
        tvActivityCounts.setText(String.format("%,d", 0));

        setCircleColors(192);
        getCircleForType(192).setPercent(0);
        getCircleForType(192).invalidate();

        AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(1000);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setFullscreen(true);
                rlNotGoalContainer.setVisibility(View.GONE);
                rlGoalReachedContainer.setVisibility(View.VISIBLE);
                tvGoalReachedTitle.setVisibility(View.INVISIBLE);

                final int goal = FitnessHelper.getInstance().getCurrentStepGoal();
                final CountUpCounter counter = new CountUpCounter(getCircleForType(192), 100);
                counter.setDuration(scaleCelebrationValue(value, goal, 4000));
                CounterAnimator.animateCounter(0, value, tvActivityCounts, (counter.getProgress() * value) / goal);

                final long startTime = System.currentTimeMillis();
                counter.setAnimationListener(new CountUpCounter.ProgressAnimationListener() {
                    @Override
                    public void onAnimationFinished() {
                        final Handler handler = new Handler();

                        final Runnable showGoalReachedTitle = new Runnable() {
                            @Override
                            public void run() {
                                onGoalAnimationEnd();

                                tvGoalReachedTitle.setVisibility(View.VISIBLE);
                                AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
                                fadeIn.setDuration(800);
                                fadeIn.setFillAfter(true);

                                int offset = tvGoalReachedTitle.getHeight() / 2;
                                TranslateAnimation slideUp = new TranslateAnimation(0, 0, offset, 0);
                                slideUp.setDuration(300);
                                slideUp.setFillAfter(true);

                                AnimationSet animSet = new AnimationSet(true);
                                animSet.addAnimation(fadeIn);
                                animSet.addAnimation(slideUp);

                                tvGoalReachedTitle.startAnimation(animSet);

                                if (PortfolioApp.getInstance().getBrand() == FossilBrand.SKAGEN) {
                                    getCircleForType(192).setProgressColor(getResources().getColor(R.color.fitness_day_progress_done_color));
                                } else {
                                    getCircleForType(192).setProgressColor(getResources().getColor(R.color.fitness_day_progress_celebrate_color));
                                }

                                Runnable hideGoalReachedTitle = new Runnable() {
                                    @Override
                                    public void run() {
                                        AlphaAnimation fadeOutTitle = new AlphaAnimation(1, 0);
                                        fadeOutTitle.setDuration(600);
                                        fadeOutTitle.setFillAfter(true);
                                        tvGoalReachedTitle.startAnimation(fadeOutTitle);

                                        Runnable showNormalContent = new Runnable() {
                                            @Override
                                            public void run() {
                                                rlNotGoalContainer.setVisibility(View.VISIBLE);
                                                AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
                                                fadeOut.setDuration(400);
                                                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation animation) {

                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation animation) {
                                                        setFullscreen(false);
                                                        rlGoalReachedContainer.setVisibility(View.GONE);
                                                        checkWeekStreak();
                                                        onCelebrationFinished(192);
                                                    }

                                                    @Override
                                                    public void onAnimationRepeat(Animation animation) {

                                                    }
                                                });
                                                rlGoalReachedContainer.startAnimation(fadeOut);
                                            }
                                        };
                                        handler.postDelayed(showNormalContent, 400);
                                    }
                                };
                                handler.postDelayed(hideGoalReachedTitle, 1000);
                            }
                        };

                        long duration = System.currentTimeMillis() - startTime;
                        // Same delay rule as the sleep celebration: the scaled progress point
                        // minus the elapsed milliseconds.
                        handler.postDelayed(showGoalReachedTitle, ((counter.getProgress() * value) / goal) - duration);
                    }
                });
                counter.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rlNotGoalContainer.startAnimation(fadeOut);
    }

    public void onGoalAnimationEnd() {

    }

    public void showGoalReachedCelebration(int value, final int maxValue, int updateDuration) {
        getCircleForType(192).setVisibility(View.INVISIBLE);
        getCircleForType(191).setVisibility(View.INVISIBLE);
        getCircleForType(193).setVisibility(View.VISIBLE);

        tvGoalReachedTitle.setVisibility(View.INVISIBLE);

        setGoalTrackingCelebrationColors();
        setGoalReachedTitle();
        tvActivityCounts.setText(String.format("%,d", 0));

        setCircleColors(193);
        getCircleForType(193).setPercent(0);
        getCircleForType(193).setMaxGoal(maxValue);
        getCircleForType(193).invalidate();

        AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(1000);
        fadeOut.setAnimationListener(new GoalReachedAnimationListener(this, maxValue, value));
        rlNotGoalContainer.startAnimation(fadeOut);
    }

    public void onGoalReached(int fragmentType, String date, int value, int maxValue, int updateDuration) {
        DashboardGoalFragment fragment;
        String goalId;
        // Only goal tracking uses a goal id. The other types use an empty id, so their key is just
        // type plus date.
        if (fragmentType == 193 && (fragment = goalFragment) != null) {
            goalId = fragment.getActiveGoalUri();
        } else {
            goalId = "";
        }
        // A celebration runs once per fragment type, date and goal id, and is marked as celebrated
        // right after it starts. Tabs and paging stay disabled until onCelebrationFinished
        // re-enables them for the same type.
        if (!ActivityGoalHelper.isGoalCelebrated(fragmentType, date, goalId)) {
            setTabsEnabled(false);
            MFLogger.i(TAG, "Starting Goal Reached Celebration - fragmentType: " + fragmentType);
            if (fragmentType == 192) {
                activityFragment.setViewPagerTouchable(false);
                showActivityGoalCelebration(value, updateDuration);
            } else if (fragmentType == 191) {
                sleepFragment.setViewPagerTouchable(false);
                showSleepCelebration(value, updateDuration);
            } else {
                goalFragment.setChildTouchable(false);
                showGoalReachedCelebration(value, maxValue, updateDuration);
            }
            ActivityGoalHelper.setGoalCelebrated(fragmentType, date, goalId);
        }
    }

    /**
     * Shortens the count-up when the value is at least twice the goal, so large overshoots finish
     * faster. With duration 4000 and goal 10000, a value of 25000 (ratio 2.5) gives round(4000 *
     * 10000 / 25000) = 1600 ms, while 15000 (ratio 1.5) keeps the full 4000 ms. The arithmetic is
     * float, so a goal of 0 with a positive value gives an infinite ratio and a result of 0.
     */
    public int scaleCelebrationValue(float value, float goal, int duration) {
        if (value / goal >= 2.0f) {
            return Math.round(duration * goal / value);
        }
        return duration;
    }

    public void setGoalTrackingCelebrationColors() {
        tvGoalReachedTitle.setVisibility(View.INVISIBLE);
        tvGoalReachedTitle.setTextColor(getResources().getColor(R.color.goaltracking_day_progress_done_color));
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.PORTFOLIO) {
            tvActivityCounts.setTextColor(getResources().getColor(R.color.heroNumber));
        } else {
            tvActivityCounts.setTextColor(getResources().getColor(R.color.goaltracking_day_progress_done_color));
        }
        rlGoalReachedContainer.setBackgroundColor(getResources().getColor(R.color.goalReachedBackground));
        findViewById(R.id.rl_background).setBackgroundColor(getResources().getColor(R.color.goalReachedBackground));
    }

    public void setSleepCelebrationColors() {
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.PORTFOLIO || PortfolioApp.getInstance().getBrand() == FossilBrand.RELIC) {
            tvGoalReachedTitle.setTextColor(getResources().getColor(R.color.white));
            tvActivityCounts.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvGoalReachedTitle.setTextColor(getResources().getColor(R.color.sleep_day_progress_done_color));
            tvActivityCounts.setTextColor(getResources().getColor(R.color.sleep_day_progress_done_color));
        }
        rlGoalReachedContainer.setBackgroundColor(getResources().getColor(R.color.goalReachedBackground));
        findViewById(R.id.rl_background).setBackgroundColor(getResources().getColor(R.color.goalReachedBackground));
        rlGoalReachedContainer.setBackgroundColor(getResources().getColor(R.color.background_sleep));
        findViewById(R.id.rl_background).setBackgroundColor(getResources().getColor(R.color.background_sleep));
    }

    public final void startSync(boolean checkFirmware, int syncSource) {
        MFLogger.d(TAG, "Inside " + TAG + ".startSync - currentState=" + syncState);
        // Drops the request while a sync is in progress. syncState becomes SYNCING in
        // notifySyncing and returns to NORMAL on success, on a "Fix it" retry, or when the failed
        // banner hides.
        if (syncState == SyncState.SYNCING) {
            return;
        }
        PortfolioApp.getInstance().startSync(checkFirmware, syncSource);
    }

    @Override
    public void setFullscreen(boolean isFullscreen) {
        super.setFullscreen(isFullscreen);
        setStatusBarVisible(isFullscreen);
    }

    public final void checkStepGoalCelebration(double stepsValue) {
        Calendar today = Calendar.getInstance();
        Date todayDate = today.getTime();
        todayDate = TimeUtils2.startOfDay(todayDate);
        double totalValue = FitnessHelper.getInstance().getSteps(todayDate, true);
        boolean isCelebrated = ActivityGoalHelper.isGoalCelebrated(200,
                DateHelper2.getDateKey(todayDate), null);
        // Celebrates only when both step counts are positive, today's total is at least the
        // reported steps, today is not yet celebrated, and today is after the stored step
        // celebration date.
        if (stepsValue > 0 && totalValue > 0 && totalValue >= stepsValue && !isCelebrated && todayDate.after(PortfolioApp.getInstance().getStepCelebrationDate())) {
            DashboardTab currentTab = PortfolioApp.getInstance().getLastSelectedTab();
            // Off the activity tab, the celebration is only marked pending. refreshActivityTab
            // replays it when that tab is selected.
            if (currentTab == DashboardTab.TAB_ACTIVITY) {
                BaseBestDayActivity.startCelebration(this);
                // Marking today celebrated and clearing pending ensures the step celebration shows
                // at most once per day.
                ActivityGoalHelper.setGoalCelebrated(200, DateHelper2.getDateKey(new Date()), null);
                ActivityGoalHelper.setCelebrationPending(200, false);
            } else {
                ActivityGoalHelper.setCelebrationPending(200, true);
            }
        }
    }

    public final void updateTabVisibility() {
        if (currentTab == DashboardTab.TAB_CUSTOM_LINK) {
            PortfolioApp.getInstance();
            PortfolioApp.post(new LinkSlimPageEvent(customLinkFragment.getCurrentPage(), true));
        } else {
            setHeaderVisible(true);
            setTabLayoutVisible(true);
        }
    }

    public DashboardTab getCurrentTab() {
        return currentTab;
    }

    public LinkSlimContainerFragment getLinkSlimContainerFragment() {
        return customLinkFragment;
    }

    public void showDefaultProfilePicture() {
        DisplayUtils3.loadInitialsPicture(this, PickerDataHelper.getInitials(),
                R.color.setting_picture_name_color, R.dimen.text_size_picture_name_default,
                R.string.settings_picture_font_name, R.dimen.setting_profile_picture_size_default,
                R.color.setting_picture_name_color_background, imgIcon,
                R.color.setting_picture_name_color_background_border,
                getResources().getDimension(R.dimen.setting_profile_picture_border), 0.15f);
    }

    public void updateUserInfo() {
        MFUser userInfo = MFUser.getCurrentUser(getApplicationContext());
        if (userInfo != null) {
            String displayName = String.format("%s %s", userInfo.getFirstName(), userInfo.getLastName());
            // If both names are empty strings, the formatted result is a single space, and the
            // email is shown instead.
            if (displayName.equals(" ")) {
                displayName = userInfo.getEmail();
            }
            tvUserName.setText(displayName);
            String profilePictureURLString = userInfo.getProfilePicture();
            // The isFinishing and isDestroyed check below guards the image load, not the name.
            MFLogger.d(TAG, "Activity isFinishing=" + isFinishing() + ", isDestroyed=" + isDestroyed());
            // Image loading is skipped once the activity is finishing or destroyed.
            if (!isFinishing() && !isDestroyed()) {
                if (!TextUtils.isEmpty(profilePictureURLString)) {
                    DisplayUtils3.loadProfilePicture(BaseDashboardActivity.this, profilePictureURLString, imgIcon);
                } else {
                    showDefaultProfilePicture();
                }
            }
        }
    }

    public void setSyncBannerVisible(boolean isVisible) {
        if (isVisible) {
            rlSyncFailedBanner.setVisibility(View.VISIBLE);
        } else {
            rlSyncFailedBanner.setVisibility(View.GONE);
        }
    }

    public void showSyncFailed() {
        String msg;

        // After at least one failed retry, the button text switches from the retry wording to the
        // fix-it wording.
        if (syncFailCount >= 1) {
            msg = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.sync_failed_fix_it);
        } else {
            msg = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.sync_failed_retry);
        }
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.MI) {
            msg = msg.toLowerCase();
        }
        btFixIt.setText(msg);
        // Banner visibility is re-read from the custom link fragment's flags when the rate-us
        // banner is on screen.
        if (rlBannerRateUs.isShown()) {
            updateAppBanner(customLinkFragment.isMainShown() ? View.VISIBLE : View.GONE, true);
            updateRateUsBanner(customLinkFragment.isSettingsShown() ? View.VISIBLE : View.GONE, true);
        }
        Context context = PortfolioApp.getInstance();
        PreferenceUtils.resetSyncSuccessCount(context);

        Intent intent = new Intent();
        intent.setAction("action.sync.state");
        intent.putExtra("SYNC_STATUS", SyncState.SYNCING_FAILED);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // The failed banner shows on every tab except the custom link tab, where it shows only for
        // main page 1993.
        if ((currentTab == DashboardTab.TAB_CUSTOM_LINK && customLinkFragment.getCurrentPage() == 1993) || (currentTab != DashboardTab.TAB_CUSTOM_LINK)) {
            rlSyncFailedBanner.setVisibility(View.VISIBLE);
        }
        // Removing before posting restarts the 4-second hide timer on repeated failures instead of
        // stacking runnables.
        handler.removeCallbacks(hideSyncBannerRunnable);
        handler.postDelayed(hideSyncBannerRunnable, 4000);
    }

    public void notifySyncSuccess() {
        syncState = SyncState.NORMAL;
        syncFailCount = 0;
        Intent intent = new Intent();
        intent.setAction("action.sync.state");
        intent.putExtra("SYNC_STATUS", SyncState.SYNCING_SUCCESS);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public void notifySyncUnallowed() {
        Intent intent = new Intent();
        intent.setAction("action.sync.state");
        intent.putExtra("SYNC_STATUS", SyncState.UNALLOWED);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    public void notifySyncing() {
        syncState = SyncState.SYNCING;
        Intent intent = new Intent();
        intent.setAction("action.sync.state");
        intent.putExtra("SYNC_STATUS", SyncState.SYNCING);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public void onClickDebug(View view) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void onHeaderContainerClick(View view) {
        CounterAnimator.startActivityFromDrawer(BaseDashboardActivity.this, SettingProfileActivity.class, drawerLayout, drawerCallback);
        onDrawerClosedHook();
    }

    public void onDrawerOpenedHook() {
        // Implement by child
    }

    public void onDrawerClosedHook() {
        // Implement by child
    }


    public void onMenuToggleClicked(View view) {
        // Toggles are ignored while the blur background is showing during the drawer-to-activity
        // transition.
        if (rlBurBackground.getVisibility() != View.VISIBLE) {
            toggleDrawer();
        }
    }

    public void toggleDrawer() {
        boolean isOpen = drawerLayout.isDrawerOpen(Gravity.START);
        MFLogger.d(TAG, "Inside " + TAG + ".toggleDrawer - isDrawerOpen=" + isOpen);
        setDrawerOpen(isOpen ? false : true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> frags = getSupportFragmentManager().getFragments();
        // Results are forwarded to every attached fragment. Null entries in the fragment list are
        // skipped.
        for (Fragment fragment : frags) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            // On the custom link tab, unless its main page (1993) shows, Back returns to the main
            // page instead of leaving the activity.
            if (currentTab == DashboardTab.TAB_CUSTOM_LINK && customLinkFragment.getCurrentPage() != 1993) {
                PortfolioApp.getInstance();
                PortfolioApp.post(new LinkSlimPageEvent(customLinkFragment.getCurrentPage(), true));
                customLinkFragment.goToLinkSlimMain();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            getIntent().getBooleanExtra("key_start_from_login", false);
            getIntent().getBooleanExtra("key_start_from_splash_screen", false);
            currentTab = DashboardTab.valueFrom(getIntent().getIntExtra("currentTab", 0));
            PortfolioApp.getInstance().setCurrentTab(currentTab);
            PolicyAndTermsBox.getInstance().loadNewPolicyAndTerms();
        }
        if (savedInstanceState != null) {
            drawerOpen = savedInstanceState.getBoolean("NAVIGATION_BAR_STATUS", false);
        }

        MFProfile.getInstance().registerProfileChangeCallback(this);

        initTabs();
        initNavDrawer();
        setupClickListeners();

        BluetoothAdapter.getDefaultAdapter();

        handler = new Handler();

        setupViewPager(viewPager);
        setupTabLayout();
        initRightMenu();

        // An unknown tab from the intent falls back to the time-of-day default.
        if (currentTab == DashboardTab.TAB_UNKNOWN) {
            viewPager.setCurrentItem(indexOfTab(DashboardTab.TAB_ACTIVITY));
            setDefaultTabByTime();
        } else {
            viewPager.setCurrentItem(indexOfTab(currentTab));
        }

        setDrawerOpen(drawerOpen);
    }

    public void setupTabLayout() {
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelectedHook(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                onTabUnselectedHook(tab);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                DashboardTab curTab = getTabAt(tab.getPosition());
                currentTab = curTab;
                PortfolioApp.getInstance().setCurrentTab(currentTab);
                onTabChanged(tab);
            }
        });
    }

    public void onTabUnselectedHook(TabLayout.Tab tab) {

    }

    public void onTabSelectedHook(TabLayout.Tab tab) {

    }

    public void onMenuInitialized() {

    }

    public void initRightMenu() {
        bottomMenu = new ActionMenu(this, 1);
        btnRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (currentTab) {
                    case TAB_ACTIVITY:
                        showBottomMenu(currentTab, activityFragment.getPageType(), activityFragment.getCurrentPageDate());
                        break;
                    case TAB_SLEEP:
                        showBottomMenu(currentTab, sleepFragment.getPageType(), sleepFragment.getCurrentDate());
                        break;
                    case TAB_GOAL:
                        showBottomMenu(currentTab, goalFragment.getPageType(), goalFragment.getCurrentDate());
                        break;
                    case TAB_CUSTOM_LINK:
                        DeviceFeaturesSupportActivity.launchFromSettings(view.getContext());
                        break;
                    default:
                        break;
                }
                // An empty menu is never shown. Opening a non-empty one hides the battery
                // container, and each menu's dismiss listener restores it.
                if (menuItemCount != 0) {
                    if (layoutBatteryContainer.isShown()) {
                        setBatteryContainerVisible(false);
                    }

                    if (currentTab != DashboardTab.TAB_CUSTOM_LINK) {
                        bottomMenu.show(view);
                    }
                }
            }
        });
        onMenuInitialized();
    }

    public void showBottomMenu(final DashboardTab tab, int pageType, Date currentDate) {
        // Without a page date there is nothing to jump to. The goal tab is exempt because it
        // handles a null date below.
        if (currentDate == null && tab != DashboardTab.TAB_GOAL) {
            return;
        }
        PortfolioApp.getInstance().getBrand();
        List<MenuItemData> menuItems = new ArrayList<>();
        resetBottomMenu();
        String textTop = "";
        String textToday;
        String textMonth;
        String textThisWeek;
        String changeGoal;
        String leaveFeedback;
        String edit;
        String battery;
        String updateApp;
        int tabColorId;
        int arrowColorId;
        switch (tab) {
            case TAB_ACTIVITY:
                textMonth = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.jump_to_this_month);
                textToday = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.jump_to_today);
                textThisWeek = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.jump_to_this_week);
                changeGoal = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.change_step_goal);
                edit = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.change_step_goal);
                leaveFeedback = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.leave_feedback);
                updateApp = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.update_app);
                battery = needsBatteryReplacement ? ResourceHelper.getString(PortfolioApp.getInstance(), R.string.replace_battery) : null;
                tabColorId = R.drawable.ic_jumptocurrent_activity;
                arrowColorId = R.drawable.ic_chevronrightgoal_activity;
                break;
            case TAB_SLEEP:
                textMonth = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.jump_to_this_month);
                textToday = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.jump_to_last_night);
                textThisWeek = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.jump_to_this_week);
                changeGoal = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.change_sleep_goal);
                edit = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.edit_sleep_data);
                updateApp = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.update_app);
                battery = needsBatteryReplacement ? ResourceHelper.getString(PortfolioApp.getInstance(), R.string.replace_battery) : null;
                tabColorId = R.drawable.ic_jumptocurrent_sleep;
                leaveFeedback = null;
                arrowColorId = R.drawable.ic_chevronrightgoal_sleep;
                break;
            case TAB_GOAL:
                textMonth = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.jump_to_this_month);
                textToday = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.jump_to_today);
                textTop = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.jump_to_top);
                textThisWeek = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.jump_to_this_week);
                changeGoal = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.edit_goal);
                updateApp = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.update_app);
                arrowColorId = R.drawable.ic_chevronrightgoal_goal;
                battery = null;
                leaveFeedback = null;
                tabColorId = R.drawable.ic_jumptocurrent_goal;
                edit = "";
                break;
            default:
                textToday = null;
                arrowColorId = R.drawable.ic_chevronrightgoal_activity;
                changeGoal = null;
                battery = null;
                textMonth = null;
                edit = null;
                leaveFeedback = null;
                textThisWeek = null;
                textTop = null;
                tabColorId = R.drawable.ic_jumptocurrent_activity;
                updateApp = null;
                break;
        }

        // Page types 0 and 1 give the day menu, 2 the week menu, 3 the month menu, and 4 and 5 the
        // jump-to-top menu (4 disabled, 5 enabled).
        switch (pageType) {
            case 0:
            case 1: {
                Date dateToDisplay = currentDate;
                if (tab == DashboardTab.TAB_GOAL) {
                    // convert to date start of week
                    if (goalFragment.getCurrentFrequency() == Frequency.WEEKLY && DateHelper2.isThisWeek(currentDate)) {
                        dateToDisplay = DateHelper2.getStartOfWeek(new Date()).getTime();
                    }
                }
                // With no date, the jump-to-today item is always enabled.
                if (dateToDisplay == null) {
                    menuItems.add(new MenuItemData(6, textToday, getResources().getDrawable(tabColorId), "0"));
                } else if (tab == DashboardTab.TAB_GOAL) {
                    if (AppDataProvider.getInstance().getGoalTrackingProvider().getActiveGoalTracking().getFrequency() != Frequency.WEEKLY) {
                        if (!DateHelper2.isToday(dateToDisplay)) {
                            menuItems.add(new MenuItemData(6, textToday, getResources().getDrawable(tabColorId), "0"));
                        } else {
                            menuItems.add(new MenuItemData(6, textToday, getResources().getDrawable(tabColorId), "0", false));
                        }
                    } else {
                        if (!DateHelper2.isThisWeek(dateToDisplay)) {
                            menuItems.add(new MenuItemData(9, textThisWeek, getResources().getDrawable(tabColorId), "0"));
                        } else {
                            menuItems.add(new MenuItemData(9, textThisWeek, getResources().getDrawable(tabColorId), "0", false));
                        }
                    }
                } else {
                    if (!DateHelper2.isToday(dateToDisplay)) {
                        menuItems.add(new MenuItemData(6, textToday, getResources().getDrawable(tabColorId), "0"));
                    } else {
                        menuItems.add(new MenuItemData(6, textToday, getResources().getDrawable(tabColorId), "0", false));
                    }
                }

                if (tab == DashboardTab.TAB_GOAL) {
                    menuItems.add(new MenuItemData(1, changeGoal, getResources().getDrawable(arrowColorId), "0"));
                } else {
                    if (tab == DashboardTab.TAB_SLEEP) {
                        addExtraMenuItems(menuItems, edit, arrowColorId);
                    }
                    menuItems.add(new MenuItemData(0, changeGoal, getResources().getDrawable(arrowColorId), "0"));
                }

                if (tab != DashboardTab.TAB_GOAL && tab != DashboardTab.TAB_CUSTOM_LINK) {
                    if (!TextUtils.isEmpty(battery)) {
                        menuItems.add(createBatteryItem(battery, arrowColorId));
                    }
                }
                if (tab == DashboardTab.TAB_ACTIVITY) {
                    if (PortfolioApp.getInstance().getBrand() == FossilBrand.SKAGEN) {
                        menuItems.add(new MenuItemData(12, leaveFeedback, null, "0"));
                    } else {
                        menuItems.add(new MenuItemData(12, leaveFeedback, getResources().getDrawable(arrowColorId), "0"));
                    }
                    // Offers the update item whenever the stored latest store version differs from
                    // 1.17.3, in either direction.
                    if (ActivityGoalHelper.compareVersions(PreferenceUtils.getLatestAppVersionNameInPlayStore(PortfolioApp.getInstance()), "1.17.3") != 0) {
                        menuItems.add(new MenuItemData(13, updateApp, getResources().getDrawable(R.drawable.icon_update_app), "0", true, R.drawable.bg_action_item_update_app, R.color.update_app_text_color));
                    }
                }
                addMenuItems(menuItems);
                bottomMenu.setOnItemClickListener(new ActionMenuAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(ActionMenuAdapter adapter, int index, int menu) {
                        if (tab == DashboardTab.TAB_ACTIVITY) {
                            activityFragment.eventDashBoardFragmentListener(menu);
                        } else if (tab == DashboardTab.TAB_SLEEP) {
                            sleepFragment.eventDashBoardFragmentListener(menu);
                        } else {
                            goalFragment.eventDashBoardFragmentListener(menu);
                        }
                    }
                });

                bottomMenu.setOnDismissListener(new ActionMenuAdapter.DismissListener() {
                    @Override
                    public void onDismiss() {
                        setBatteryContainerVisible(true);
                    }
                });
            }
            break;

            case 2: {
                List<MenuItemData> data = new ArrayList<>();
                if (!DateHelper2.isThisWeek(currentDate)) {
                    data.add(new MenuItemData(9, textThisWeek, getResources().getDrawable(tabColorId), "1"));
                } else {
                    data.add(new MenuItemData(9, textThisWeek, getResources().getDrawable(tabColorId), "1", false));
                }

                if (tab != DashboardTab.TAB_GOAL && tab != DashboardTab.TAB_CUSTOM_LINK) {
                    if (!TextUtils.isEmpty(battery)) {
                        data.add(createBatteryItem(battery, arrowColorId));
                    }
                }
                addMenuItems(data);
                bottomMenu.setOnItemClickListener(new ActionMenuAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(ActionMenuAdapter adapter, int index, int menu) {
                        if (tab == DashboardTab.TAB_ACTIVITY) {
                            activityFragment.eventDashBoardFragmentListener(menu);
                        } else if (tab == DashboardTab.TAB_SLEEP) {
                            sleepFragment.eventDashBoardFragmentListener(menu);
                        } else {
                            goalFragment.eventDashBoardFragmentListener(menu);
                        }
                    }
                });
                bottomMenu.setOnDismissListener(new ActionMenuAdapter.DismissListener() {
                    @Override
                    public void onDismiss() {
                        setBatteryContainerVisible(true);
                    }
                });
            }
            break;
            case 3: {
                List<MenuItemData> data = new ArrayList<>();
                if (!DateHelper2.isThisMonth(currentDate)) {
                    data.add(new MenuItemData(8, textMonth, getResources().getDrawable(tabColorId), "1"));
                } else {
                    data.add(new MenuItemData(8, textMonth, getResources().getDrawable(tabColorId), "1", false));
                }

                if (tab != DashboardTab.TAB_GOAL && tab != DashboardTab.TAB_CUSTOM_LINK) {
                    if (!TextUtils.isEmpty(battery)) {
                        data.add(createBatteryItem(battery, arrowColorId));
                    }
                }
                addMenuItems(data);
                bottomMenu.setOnItemClickListener(new ActionMenuAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(ActionMenuAdapter adapter, int index, int menu) {
                        if (tab == DashboardTab.TAB_ACTIVITY) {
                            activityFragment.eventDashBoardFragmentListener(menu);
                        } else if (tab == DashboardTab.TAB_SLEEP) {
                            sleepFragment.eventDashBoardFragmentListener(menu);
                        } else {
                            goalFragment.eventDashBoardFragmentListener(menu);
                        }
                    }
                });
                bottomMenu.setOnDismissListener(new ActionMenuAdapter.DismissListener() {
                    @Override
                    public void onDismiss() {
                        setBatteryContainerVisible(true);
                    }
                });
            }
            break;
            case 4: {
                menuItems.add(new MenuItemData(5, textTop, getResources().getDrawable(R.drawable.ic_jumptotop_goal), "0", false));
                if (tab != DashboardTab.TAB_GOAL && tab != DashboardTab.TAB_CUSTOM_LINK) {
                    if (!TextUtils.isEmpty(battery)) {
                        menuItems.add(createBatteryItem(battery, arrowColorId));
                    }
                }
                addMenuItems(menuItems);
                bottomMenu.setOnItemClickListener(new ActionMenuAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(ActionMenuAdapter adapter, int index, int menu) {
                        goalFragment.eventDashBoardFragmentListener(menu);
                    }
                });
                bottomMenu.setOnDismissListener(new ActionMenuAdapter.DismissListener() {
                    @Override
                    public void onDismiss() {
                        setBatteryContainerVisible(true);
                    }
                });
            }
            break;
            case 5: {
                menuItems.add(new MenuItemData(5, textTop, getResources().getDrawable(R.drawable.ic_jumptotop_goal), "0"));
                if (tab != DashboardTab.TAB_GOAL && tab != DashboardTab.TAB_CUSTOM_LINK) {
                    if (!TextUtils.isEmpty(battery)) {
                        menuItems.add(createBatteryItem(battery, arrowColorId));
                    }
                }
                addMenuItems(menuItems);
                bottomMenu.setOnItemClickListener(new ActionMenuAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(ActionMenuAdapter adapter, int index, int menu) {
                        goalFragment.eventDashBoardFragmentListener(menu);
                    }
                });
                bottomMenu.setOnDismissListener(new ActionMenuAdapter.DismissListener() {
                    @Override
                    public void onDismiss() {
                        setBatteryContainerVisible(true);
                    }
                });
            }
            break;
        }

    }

    public void addExtraMenuItems(List<MenuItemData> menuItems, String edit, int arrowColorId) {
    }

    public void setBatteryContainerVisible(boolean visible) {
        // The container is hidden on the goal and custom link tabs, when no replacement is needed,
        // or when visible is false.
        if (currentTab == DashboardTab.TAB_GOAL || currentTab == DashboardTab.TAB_CUSTOM_LINK || !needsBatteryReplacement || !visible) {
            layoutBatteryContainer.setVisibility(View.GONE);
            batteryContainerShown = false;
        } else {
            layoutBatteryContainer.setVisibility(View.VISIBLE);
            batteryContainerShown = true;
        }
    }

    public void onTabChanged(TabLayout.Tab tab) {
        DashboardTab dashboardTab = getTabAt(tab.getPosition());
        if (dashboardTab == DashboardTab.TAB_ACTIVITY) {
            setHeaderVisible(true);
            setTabLayoutVisible(true);
            updateAppBanner(customLinkFragment.isMainShown() ? View.VISIBLE : View.GONE, true);
            updateRateUsBanner(customLinkFragment.isSettingsShown() ? View.VISIBLE : View.GONE, true);
            refreshActivityTab();
        } else if (dashboardTab == DashboardTab.TAB_SLEEP) {
            setHeaderVisible(true);
            updateAppBanner(customLinkFragment.isMainShown() ? View.VISIBLE : View.GONE, true);
            updateRateUsBanner(customLinkFragment.isSettingsShown() ? View.VISIBLE : View.GONE, true);
            refreshSleepTab();
        } else if (dashboardTab == DashboardTab.TAB_GOAL) {
            setHeaderVisible(true);
            updateAppBanner(customLinkFragment.isMainShown() ? View.VISIBLE : View.GONE, true);
            updateRateUsBanner(customLinkFragment.isSettingsShown() ? View.VISIBLE : View.GONE, true);
            refreshGoalTab();
        } else if (dashboardTab == DashboardTab.TAB_CUSTOM_LINK) {
            PortfolioApp.getInstance();
            PortfolioApp.post(new LinkSlimPageEvent(customLinkFragment.getCurrentPage(), true));
            refreshCustomLinkTab();
        }
        // Re-applies the battery container after the tab-specific refresh for non-custom-link
        // tabs.
        if (dashboardTab != DashboardTab.TAB_CUSTOM_LINK && batteryContainerShown) {
            setBatteryContainerVisible(true);
        }
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onLoadComplete() {
        MFLogger.d(TAG, "Inside " + TAG + ".onDownloadComplete");

    }

    public void onCelebrationFinished(int fragmentType) {
        setTabsEnabled(true);
        // 192 and 191 restore paging. Any other type restores both the goal fragment's children
        // and its paging.
        if (fragmentType == 192) {
            activityFragment.setViewPagerTouchable(true);
        } else if (fragmentType == 191) {
            sleepFragment.setViewPagerTouchable(true);
        } else {
            goalFragment.setChildTouchable(true);
            goalFragment.setViewPagerTouchable(true);
        }
    }

    public final void setTabsEnabled(boolean enabled) {
        // The first child of the TabLayout is the tab strip, and each of its children is one tab
        // view.
        LinearLayout tabStrip = ((LinearLayout) tabLayout.getChildAt(0));
        tabStrip.setEnabled(enabled);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setClickable(enabled);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The drawer state is written before super saves state. onCreate reads it back to reopen
        // the drawer.
        outState.putBoolean("NAVIGATION_BAR_STATUS", drawerOpen);
        super.onSaveInstanceState(outState);
        // Set after saving and cleared in onResume, so callers can avoid fragment transactions
        // after state is saved.
        stateSaved = true;
    }

    public void checkWeekStreak() {
        boolean hasWeekStreak = FitnessHelper.getInstance().hasWeekStreak(FitnessHelper.WeekStreakType.TYPE_7_DAYS_IN_ROW);
        if (hasWeekStreak) {
            SharedPreferencesHelper.getInstance().setBestStreakGoalCelebrationShowed(FitnessHelper.WeekStreakType.TYPE_7_DAYS_IN_ROW, new Date(), true);
            BaseWeekStreakActivity.startCelebration(this, 0);
        } else {
            hasWeekStreak = FitnessHelper.getInstance().hasWeekStreak(FitnessHelper.WeekStreakType.TYPE_3_DAYS_IN_ROW);
            if (hasWeekStreak) {
                SharedPreferencesHelper.getInstance().setBestStreakGoalCelebrationShowed(FitnessHelper.WeekStreakType.TYPE_3_DAYS_IN_ROW, new Date(), true);
                BaseWeekStreakActivity.startCelebration(this, 1);
            }
        }
    }

    public void updateRateUsBanner(final int visibility, boolean isUpdateFragment) {
        if (customLinkFragment != null && isUpdateFragment) {
            customLinkFragment.setSettingsShown(visibility == View.VISIBLE);
        }
        // The rate-us banner is not shown while the update banner is visible. Hiding it is always
        // allowed.
        if (!rlBannerUpdateApp.isShown() || visibility != View.VISIBLE) {
            rlBannerRateUs.setVisibility(visibility);
        }
        // On the custom link tab, both banners stay hidden unless its main page 1993 shows.
        if ((customLinkFragment.getCurrentPage() != 1993) && currentTab == DashboardTab.TAB_CUSTOM_LINK) {
            rlBannerRateUs.setVisibility(View.GONE);
        }
    }

    public void updateAppBanner(final int visibility, boolean isUpdateFragment) {
        if (customLinkFragment != null && isUpdateFragment) {
            customLinkFragment.setMainShown(visibility == View.VISIBLE);
        }
        rlBannerUpdateApp.setVisibility(visibility);
        // Same custom-link rule as the rate-us banner.
        if ((customLinkFragment.getCurrentPage() != 1993) && currentTab == DashboardTab.TAB_CUSTOM_LINK) {
            rlBannerUpdateApp.setVisibility(View.GONE);
        }
    }

    @OtaEventHandler
    public void onDeviceSyncedSucceeded(DeviceSyncSucceededEvent event) {
        MFLogger.i(TAG, "Finished syncing with " + event.getSerial());
        MFDeviceFamily deviceFamily = DeviceHelper.getDeviceFamily(event.getSerial());
        // Battery state is recomputed only when the event asks for a device check and the firmware
        // check returns false. Otherwise the previous value is kept.
        if (event.shouldCheckDevice() && !checkFirmwareForActiveDevice(event.getSerial())) {
            needsBatteryReplacement = !checkBatteryForActiveDevice(event.getSerial(), event.shouldCheckDevice());
        }

        // Devices of the RMM family never show the battery replacement prompt.
        needsBatteryReplacement = needsBatteryReplacement && (deviceFamily != MFDeviceFamily.DEVICE_FAMILY_RMM);

        if (!needsBatteryReplacement) {
            setBatteryContainerVisible(false);
        } else {
            setBatteryContainerVisible(true);
        }
        notifySyncSuccess();
        PreferenceUtils.incrementSyncSuccessCount(BaseDashboardActivity.this);
        // check rate us
        if (PreferenceUtils.getSyncSuccessCount(BaseDashboardActivity.this) >= 3
                && DateHelper2.getDaysBetween(new Date(), PortfolioApp.getInstance().getLastSyncDate()) >= 3
                && !SharedPreferencesHelper.getInstance().getBoolean("IS_USER_RATED", false)) {
            updateRateUsBanner(View.VISIBLE, true);
        }
    }

    @OtaEventHandler
    public void onDeviceSyncedFailed(DeviceSyncFailedEvent event) {
        MFLogger.i(TAG, "Failed to sync with " + event.getSerial());
        int errorCode = event.getErrorCode();
        switch (errorCode) {
            case 1101:
                ErrorOnboardingActivity.startErrorActivity(PortfolioApp.getInstance(), ErrorOnboardingActivity.Error.ERROR_BLUETOOTH_CLOSED);
                break;
            case 1112:
                showLocationPermissionError();
                break;
            case 1113:
                showLocationServiceError();
                break;
        }
        showSyncFailed();
    }

    @OtaEventHandler
    public void onDeviceSyncUnAllow(CodedException event) {
        MFLogger.d(TAG, "Inside " + TAG + ".onDeviceSyncUnAllow - serial=" + event.getSerial() + ", code=" + event.getErrorCode());
        notifySyncUnallowed();
        int errorCode = event.getErrorCode();
        switch (errorCode) {
            case 1101:
                ErrorOnboardingActivity.startErrorActivity(PortfolioApp.getInstance(), ErrorOnboardingActivity.Error.ERROR_BLUETOOTH_CLOSED);
                break;
            case 1112:
                showLocationPermissionError();
                break;
            case 1113:
                showLocationServiceError();
                break;
        }
    }

    @OtaEventHandler
    public void onDeviceSyncing(DeviceSyncingEvent event) {
        MFLogger.i(TAG, "Syncing with " + event.getSerial());
        notifySyncing();
    }

    @OtaEventHandler
    @Override
    public void onDeviceConnectionStateChanged(DeviceConnectionEvent event) {
        refreshDevices();
    }

    /**
     * These receivers are registered in onResume, so they only receive while the activity is in
     * the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        PolicyAndTermsBox.getInstance().unsubcribe(policyObserver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncRequestReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(goalReachedReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stepsReceiver);
    }

    @Override
    public void onDestroy() {
        MFProfile.getInstance().unregisterProfileChangeCallback(this);
        super.onDestroy();
    }

    @Override
    public void onProfileChange(MFUser user) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUserInfo();
            }
        });
    }

    public final void checkLatestAppVersion() {
        MFLogger.d(TAG, "Inside " + TAG + ".checkLastestAppVersionInGooglePlay()");
        String ignoredAppVersionName = PreferenceUtils.getIgnoredAppVersionInPlayStore(PortfolioApp.getInstance());
        String lastestAppVersionNameGotFromGooglePlay = PreferenceUtils.getLatestAppVersionNameInPlayStore(PortfolioApp.getInstance());
        llCloseBannerUpdateApp.setTag(lastestAppVersionNameGotFromGooglePlay);
        // The latest version counts as ignored only when both strings are non-empty and compare
        // equal.
        boolean isLastestVersionGotFromGooglePlayIgnored = (!TextUtils.isEmpty(lastestAppVersionNameGotFromGooglePlay)
                && !TextUtils.isEmpty(ignoredAppVersionName)
                && (ActivityGoalHelper.compareVersions(ignoredAppVersionName, lastestAppVersionNameGotFromGooglePlay) == 0));
        MFLogger.d(TAG, "Inside " + TAG + ".checkLastestAppVersionInGooglePlay()" +
                " - currentVersionName: 1.17.3" +
                ", ignoredAppVersionName: " + ignoredAppVersionName +
                ", lastestAppVersionNameGotFromGooglePlay: " + lastestAppVersionNameGotFromGooglePlay +
                ", isLastestVersionGotFromGooglePlayIgnored: " + isLastestVersionGotFromGooglePlayIgnored);
        // Shows the update banner when the stored latest version differs from 1.17.3 and is not
        // ignored. Otherwise the server is asked again at most once a day.
        if (ActivityGoalHelper.compareVersions(lastestAppVersionNameGotFromGooglePlay, "1.17.3") != 0 && !isLastestVersionGotFromGooglePlayIgnored) {
            updateAppBanner(View.VISIBLE, true);
        } else {
            Date checkedNewAppAvailableInPlayStoreDate = PreferenceUtils.getCheckedNewAppAvailableDate(PortfolioApp.getInstance());
            Calendar checkedNewAppAvailableInPlayStoreDatePlus1Day = Calendar.getInstance();
            checkedNewAppAvailableInPlayStoreDatePlus1Day.setTime(checkedNewAppAvailableInPlayStoreDate);
            checkedNewAppAvailableInPlayStoreDatePlus1Day.add(Calendar.DATE, 1);
            MFLogger.d(TAG, "Inside " + TAG + ".checkLastestAppVersionInGooglePlay()" +
                    " - checkedNewAppAvailableInPlayStoreDate + 1 day: " + checkedNewAppAvailableInPlayStoreDatePlus1Day.getTime());
            // True while less than one day has passed since the last check, in which case no
            // request is sent.
            boolean isInvertalToCheckLastestAppVersion = new Date().before(checkedNewAppAvailableInPlayStoreDatePlus1Day.getTime());
            if (!isInvertalToCheckLastestAppVersion) {
                MFGetLastestAppVersionRequest request = new MFGetLastestAppVersionRequest(BaseDashboardActivity.this);
                MFNetwork.getInstance(BaseDashboardActivity.this).execute(request, new VersionCheckCallback(new WeakReference<>(BaseDashboardActivity.this), ignoredAppVersionName, "1.17.3", lastestAppVersionNameGotFromGooglePlay));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PolicyAndTermsBox.getInstance().subscribe(policyObserver);
        setupTabLayout();
        if (currentTab == DashboardTab.TAB_UNKNOWN) {
            setDefaultTabByTime();
        } else {
            viewPager.setCurrentItem(indexOfTab(currentTab));
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(syncRequestReceiver,
                new IntentFilter("action.sync"));
        LocalBroadcastManager.getInstance(this).registerReceiver(goalReachedReceiver,
                new IntentFilter("action.goal.reached"));
        LocalBroadcastManager.getInstance(this).registerReceiver(stepsReceiver,
                new IntentFilter("action.upload.synced.sampeRaw.finished"));

        Handler handler = new Handler();
        // The upgrade bookkeeping runs one minute after each resume.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkUpgradeStatic(BaseDashboardActivity.this);
            }
        }, 60 * 1000);

        checkLatestAppVersion();
        showWhatsNewIfNeeded();

        MFLogger.d(TAG, "Inside " + TAG + ".onResume - wasApplicationInBackground=" + PortfolioApp.wasApplicationInBackground);
        MFUser currentUser = MFProfile.getInstance().getCurrentUser();
        // Unsaved user info is saved first. Otherwise the firmware list is downloaded.
        if (currentUser != null && !PreferenceUtils.isExchangeTokenComplete(this, currentUser)) {
            PreferenceUtils.setExchangeTokenComplete(PortfolioApp.getInstance(), currentUser, true);
        } else {
            FirmwareManager.getInstance().downloadFirmwareList();
        }

        PortfolioApp.clearBackgroundFlag();
        updateUserInfo();
        long lastSync = SharedPreferencesHelper.getInstance().getLong("lastSyncTime", -1);
        long minutesSinceLastSync = System.currentTimeMillis() - lastSync;
        // The difference is in milliseconds, so dividing by 60 and then 1000 gives whole minutes.
        MFLogger.i(TAG, "Last sync " + ((minutesSinceLastSync / 60) / 1000) + " minute(s) ago, lastSyncTime=" + lastSync);
        // 300000 ms is 5 minutes. -1 means no sync time was ever saved. The sync starts 5 seconds
        // later with source 10.
        if (minutesSinceLastSync >= 300000L || lastSync == -1) {
            Handler syncHandler = new Handler();
            syncHandler.postDelayed(() -> requestSync(BaseDashboardActivity.this, false,
                    10), 5000);
        }
        stateSaved = false;
        updateTabVisibility();
    }

    public MenuItemData createBatteryItem(String textBattery, int arrowColorId) {
        return new MenuItemData(14, textBattery, ContextCompat.getDrawable(this, R.drawable.ic_battery_low), "0");
    }

    public final ActionMenu addMenuItems(List<MenuItemData> items) {
        resetBottomMenu();
        List<Integer> emptyIndex = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // Items with a null or empty title are skipped. The last list item gets subtitle "1"
            // whether or not it is skipped.
            if (items.get(i).getTitle() != null && items.get(i).getTitle().length() != 0) {
                if (i == items.size() - 1) {
                    MenuItemData itemData = items.get(i);
                    itemData.setSubtitle("1");
                    items.set(i, itemData);
                }
                bottomMenu.addItem(items.get(i));
            } else {
                emptyIndex.add(i);
            }
        }
        for (int j = 0; j < emptyIndex.size(); j++) {
            items.remove(emptyIndex.get(j));
        }
        // The count of remaining items decides whether the menu button shows the menu at all.
        menuItemCount = items.size();
        return bottomMenu;
    }

    public void setupViewPager(ViewPager viewPager) {
        DashboardPagerAdapter adapter = new DashboardPagerAdapter(getSupportFragmentManager());
        initFragments();
        for (DashboardTab tab : tabs) {
            switch (tab) {
                case TAB_ACTIVITY:
                    adapter.addFragment(activityFragment);
                    break;
                case TAB_SLEEP:
                    adapter.addFragment(sleepFragment);
                    break;
                case TAB_GOAL:
                    adapter.addFragment(goalFragment);
                    break;
                case TAB_CUSTOM_LINK:
                    adapter.addFragment(customLinkFragment);
                    break;
                default:
                    break;
            }
        }

        viewPager.setAdapter(adapter);
        // Every tab stays in memory, so the fragment fields remain usable while other tabs are
        // shown.
        viewPager.setOffscreenPageLimit(tabs.size());
    }

    public int indexOfTab(DashboardTab tab) {
        return tabs.indexOf(tab);
    }

    /**
     * Out-of-range positions, including the -1 some callers pass, map to TAB_UNKNOWN.
     */
    public DashboardTab getTabAt(int position) {
        if (position >= 0 && position < tabs.size()) {
            return tabs.get(position);
        }
        return DashboardTab.TAB_UNKNOWN;
    }

    /**
     * This order fixes the tab positions: custom link 0, sleep 1, activity 2, goal 3. indexOfTab
     * and getTabAt depend on it.
     */
    public void initTabs() {
        tabs.add(DashboardTab.TAB_CUSTOM_LINK);
        tabs.add(DashboardTab.TAB_SLEEP);
        tabs.add(DashboardTab.TAB_ACTIVITY);
        tabs.add(DashboardTab.TAB_GOAL);
    }

    public void initFragments() {
        customLinkFragment = LinkSlimContainerFragment.newInstance();
        sleepFragment = SleepFragment.newInstance();
        activityFragment = DashboardFragment.newInstance();
        goalFragment = DashboardGoalFragment.newInstance();
    }

    public final void setDefaultTabByTime() {
        final int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Between 05:00 and 11:59 the app opens on sleep if last night has at least one hour
        // recorded. Otherwise, and at all other hours, it opens on activity.
        if (5 <= currentHour && currentHour <= 11) {
            new AsyncTask<Void, Void, MFSleepDay>() {
                @Override
                public MFSleepDay doInBackground(Void... params) {
                    // The sleep lookup runs on a background thread. The tab is chosen in
                    // onPostExecute on the main thread.
                    return SleepSessionManager.getInstance().getSleepDayFromDB(Calendar.getInstance().getTime());
                }

                @Override
                public void onPostExecute(MFSleepDay mfSleepDay) {
                    super.onPostExecute(mfSleepDay);
                    if (mfSleepDay != null) {
                        // Converts minutes to hours. For example, 45 minutes gives 0.75 hours,
                        // which opens the activity tab.
                        double totalSleep = mfSleepDay.getSleepMinutes() / 60.0f;
                        if (totalSleep >= 1.0f) {
                            viewPager.setCurrentItem(indexOfTab(DashboardTab.TAB_SLEEP));
                            currentTab = DashboardTab.TAB_SLEEP;
                        } else {
                            viewPager.setCurrentItem(indexOfTab(DashboardTab.TAB_ACTIVITY));
                            currentTab = DashboardTab.TAB_ACTIVITY;
                        }
                    } else {
                        viewPager.setCurrentItem(indexOfTab(DashboardTab.TAB_ACTIVITY));
                        currentTab = DashboardTab.TAB_ACTIVITY;
                    }
                    PortfolioApp.getInstance().setCurrentTab(currentTab);
                    refreshTabContent();
                }
            }.execute();

        } else {
            viewPager.setCurrentItem(indexOfTab(DashboardTab.TAB_ACTIVITY));
            currentTab = DashboardTab.TAB_ACTIVITY;
            PortfolioApp.getInstance().setCurrentTab(currentTab);
            refreshTabContent();
        }
    }

    public void refreshTabContent() {
    }

    public void showWhatsNewIfNeeded() {
        String previousVerName = PreferenceUtils.getLastAppVersionName(this);
        MFLogger.d(TAG, "Inside " + TAG + ".showWhatsNewIfNeeded - previousVersionName=" + previousVerName + ", currentVersionName=1.17.3");
        // "What's new" shows once, after an upgrade from an older version. It also records 1.17.3
        // so it won't show again.
        if (ActivityGoalHelper.compareVersions(previousVerName, "1.17.3") < 0 && !PreferenceUtils.isWhatsNewShowed(this)) {
            // is application been upgraded, and what's new for this version should be shown.
            MFLogger.d(TAG, "showWhatsNewIfNeeded - previousVer less than currentVer and has not shown what's new");
            PreferenceUtils.setLastAppVersionName(this, "1.17.3");
            PreferenceUtils.setWhatsNewIsShowed(this, true);
            WhatsNewHelper.showWhatsNew(this, previousVerName);
            boolean showRateUs = WhatsNewHelper.shouldShowRateUs(previousVerName);
            if (showRateUs) {
                updateRateUsBanner(View.VISIBLE, true);
            }
        } else if (!PreferenceUtils.isLastAppVersionNameSaved(this)) {
            MFLogger.d(TAG, "showWhatsNewIfNeeded - isLastAppVersionNameSaved false");
            PreferenceUtils.setLastAppVersionName(this, "1.17.3");
            PreferenceUtils.setWhatsNewIsShowed(this, true);
        }
    }

    public final void syncDeviceIfNeeded() {
        long lastLoadTime = PreferenceUtils.getLastTimeLoadDeviceDataFromServer(this);
        // Loads devices at most once per 5 minutes. The timestamp is written before the request,
        // so repeated calls inside the window do nothing.
        if (System.currentTimeMillis() - lastLoadTime >= 300000L) {
            PreferenceUtils.setLastTimeLoadDeviceDataFromServer(this, System.currentTimeMillis());
            LoadDeviceManager.getInstance(PortfolioApp.getInstance()).requestLoadDevice();
        }
    }

    public final void checkUserUpgradedApp() {
        int previousVersionCode = SharedPreferencesHelper.getInstance().getInt("KEY_USER_LAST_DATA_VERSION", -1);
        boolean isFreshInstall = SharedPreferencesHelper.getInstance().getBoolean("key_is_fresh_install", true);
        MFLogger.d(TAG, "Inside " + TAG + ".checkUserUpgradedApp - previousVersionCode=" + previousVersionCode +
                ", currentVersion=7, freshInstall=" + isFreshInstall);
        // Both paths store data version 7. A fresh install also clears its flag so later runs take
        // the first path.
        if (!isFreshInstall) {
            SharedPreferencesHelper.getInstance().putInt("KEY_USER_LAST_DATA_VERSION", 7);
        } else {
            SharedPreferencesHelper.getInstance().putBoolean("key_is_fresh_install", false);
            SharedPreferencesHelper.getInstance().putInt("KEY_USER_LAST_DATA_VERSION", 7);
        }
    }

    @Override
    public void syncBackendData() {
        if (PortfolioApp.wasApplicationInBackground) {
            CheckDataVersion checkGoalTrackingLatestUseCase = new CheckDataVersion();
            PortfolioApp.getInstance().getUseCaseHandler().execute(checkGoalTrackingLatestUseCase,
                    new CheckDataVersion.RequestValues(MFProfileUtils.getInstance().getUserId(PortfolioApp.getInstance())),
                    new UseCase.UseCaseCallback<CheckDataVersion.ResponseValue, UseCase.ErrorValue>() {
                        @Override
                        public void onSuccess(CheckDataVersion.ResponseValue response) {
                            // Data is re-downloaded only when the server reports goal tracking is
                            // not current. onProfileChecked is called on success and on error
                            // alike.
                            if (!response.getDataVersion().isLatest()) {
                                long getRangeDefault = Calendar.getInstance().getTimeInMillis();
                                // With no saved update time, the goal download range starts at
                                // now.
                                long lastGoalTrackingUpdatedTime = SharedPreferencesHelper.getInstance().getLong("key_goal_tracking_updated_time", getRangeDefault);
                                Calendar current = Calendar.getInstance();
                                Date now = current.getTime();
                                BackendFitnessService.startDownload(PortfolioApp.getInstance(),
                                        DateHelper2.getSessionDateRange(now));
                                BackendFitnessService.startSummaryDownload(PortfolioApp.getInstance(),
                                        DateHelper2.getDayDateRange(now));
                                BackendFitnessService.startMissingDownload(PortfolioApp.getInstance());
                                UploadSleepSessionIntentService.startDownloadSession(PortfolioApp.getInstance(),
                                        DateHelper2.getSessionDateRange(now));
                                UploadSleepDayIntentService.startDownload(PortfolioApp.getInstance(),
                                        DateHelper2.getDayDateRange(now));
                                UploadSleepSessionIntentService.startSleepStatistic(PortfolioApp.getInstance());
                                BackendGoalTrackingService.startDownload(PortfolioApp.getInstance(), DateHelper2.getGoalDateRange(lastGoalTrackingUpdatedTime));
                                BackendFitnessService.startUploadPin(PortfolioApp.getInstance());
                                BackendFitnessService.startUploadAll(PortfolioApp.getInstance());
                                UploadSleepDayIntentService.startMissingDownload(PortfolioApp.getInstance());
                                UploadSleepSessionIntentService.startDownloadMissingSessions(PortfolioApp.getInstance());
                                BackendGoalTrackingService.startMissingDownload(PortfolioApp.getInstance());
                            }
                            PortfolioApp.getInstance().onProfileChecked();
                        }

                        @Override
                        public void onError(UseCase.ErrorValue errorValue) {
                            PortfolioApp.getInstance().onProfileChecked();
                        }
                    });
            syncDeviceIfNeeded();
        } else {
            long lastLoadTime = LoadDeviceManager.getInstance(PortfolioApp.getInstance()).getLastLoadDeviceTime();
            long now = Calendar.getInstance().getTimeInMillis();
            // When not returning from background, device loading is limited to once per 10 minutes
            // (600000 ms).
            if (now - lastLoadTime > 600000L) {
                syncDeviceIfNeeded();
                LoadDeviceManager.getInstance(PortfolioApp.getInstance()).saveLastLoadDeviceTime(now);
            }
        }
    }

    public class DashboardPagerAdapter extends FragmentStatePagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();

        public DashboardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pager may hand back fragment instances the fragment manager already holds, such
            // as after a restore. The fields are repointed so later calls reach the attached
            // fragments.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            DashboardTab dashboardTab = getTabAt(position);
            switch (dashboardTab) {
                case TAB_ACTIVITY:
                    activityFragment = (DashboardFragment) fragment;
                    break;
                case TAB_SLEEP:
                    sleepFragment = (SleepFragment) fragment;
                    break;
                case TAB_GOAL:
                    goalFragment = (DashboardGoalFragment) fragment;
                    break;
                case TAB_CUSTOM_LINK:
                    customLinkFragment = (LinkSlimContainerFragment) fragment;
                    break;
                default:
                    break;
            }
            return fragment;
        }

    }

    public static class GoalReachedAnimationListener implements Animation.AnimationListener {
        public final BaseDashboardActivity activity;
        public final int maxValue;
        public final int value;

        public GoalReachedAnimationListener(BaseDashboardActivity activity, int maxValue, int value) {
            this.activity = activity;
            this.maxValue = maxValue;
            this.value = value;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            activity.setFullscreen(true);
            activity.rlNotGoalContainer.setVisibility(View.GONE);
            activity.rlGoalReachedContainer.setVisibility(View.VISIBLE);
            activity.tvGoalReachedTitle.setVisibility(View.INVISIBLE);

            final CountUpCounter counter = new CountUpCounter(activity.getCircleForType(193), 100);
            // Goal tracking has no separate goal lookup, so maxValue from the broadcast scales the
            // duration and counter.
            counter.setDuration(activity.scaleCelebrationValue(value, maxValue, 4000));
            CounterAnimator.animateCounter(0, value, activity.tvActivityCounts, (counter.getProgress() * value) / maxValue);

            final long startTime = System.currentTimeMillis();
            counter.setAnimationListener(new CountUpCounter.ProgressAnimationListener() {
                @Override
                public void onAnimationFinished() {
                    final Handler handler = new Handler();

                    Runnable showGoalReachedTitle = new Runnable() {
                        @Override
                        public void run() {
                            activity.onGoalAnimationEnd();

                            activity.tvGoalReachedTitle.setVisibility(View.VISIBLE);
                            AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
                            fadeIn.setDuration(800);
                            fadeIn.setFillAfter(true);
                            activity.tvGoalReachedTitle.startAnimation(fadeIn);

                            activity.getCircleForType(193).setProgressColor(activity.getResources().getColor(R.color.goaltracking_day_progress_celebrate_color));

                            Runnable showNormalContent = new Runnable() {
                                @Override
                                public void run() {
                                    activity.rlNotGoalContainer.setVisibility(View.VISIBLE);
                                    AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
                                    fadeOut.setDuration(800);
                                    fadeOut.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            activity.setFullscreen(false);
                                            activity.rlGoalReachedContainer.setVisibility(View.GONE);
                                            activity.onCelebrationFinished(193);
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                    activity.rlGoalReachedContainer.startAnimation(fadeOut);
                                }
                            };
                            handler.postDelayed(showNormalContent, 1000);
                        }
                    };

                    long duration = System.currentTimeMillis() - startTime;
                    // Same delay rule, with maxValue standing in for the goal.
                    handler.postDelayed(showGoalReachedTitle, ((counter.getProgress() * value) / maxValue) - duration);
                }
            });
            counter.start();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    public static class VersionCheckCallback implements MFNetwork.MFServerResultCallback {

        /**
         * A weak reference keeps a pending request from holding the activity. If the activity is
         * gone, only the preferences are updated.
         */
        public WeakReference<BaseDashboardActivity> activityRef;
        public String ignoredVersion;
        public String currentVersion;
        public String latestVersion;

        public VersionCheckCallback(WeakReference<BaseDashboardActivity> activityWeakReference, String ignoredAppVersionName, String currentVersionName, String lastestAppVersionNameGotFromGooglePlay) {
            activityRef = activityWeakReference;
            ignoredVersion = ignoredAppVersionName;
            currentVersion = currentVersionName;
            latestVersion = lastestAppVersionNameGotFromGooglePlay;
        }

        @Override
        public void onSuccess(MFResponse response) {
            if (response == null) {
                return;
            }
            if (response instanceof MFGetLastestAppVersionResponse) {
                // save date check
                PreferenceUtils.setCheckedNewAppAvailableDate(PortfolioApp.getInstance(), new Date());
                String gotFromPlayStoreVersionName = ((MFGetLastestAppVersionResponse) response).getAppVersion();
                PreferenceUtils.setLatestAppVersionNameInPlayStore(PortfolioApp.getInstance(), gotFromPlayStoreVersionName);
                MFLogger.d(TAG, "Inside " + TAG + ".checkLastestAppVersionInGooglePlay - SUCCESS - gotFromPlayStoreVersionName: " + gotFromPlayStoreVersionName);

                boolean isLastestVersionGotFromGooglePlayIgnored = (!TextUtils.isEmpty(gotFromPlayStoreVersionName)
                        && !TextUtils.isEmpty(ignoredVersion)
                        && (ActivityGoalHelper.compareVersions(ignoredVersion, gotFromPlayStoreVersionName) == 0));
                boolean isCurrentVersionLatestOnPlayStore = (ActivityGoalHelper.compareVersions(gotFromPlayStoreVersionName, currentVersion) == 0);
                if (!isCurrentVersionLatestOnPlayStore && !isLastestVersionGotFromGooglePlayIgnored) {
                    BaseDashboardActivity activity = activityRef.get();
                    if (activity != null) {
                        activity.llCloseBannerUpdateApp.setTag(latestVersion);
                        activity.updateAppBanner(View.VISIBLE, true);
                    }
                }
            }
        }

        @Override
        public void onFail(int errorCode, MFResponse response) {
            MFLogger.e(TAG, "Inside " + TAG + ".checkLastestAppVersionInGooglePlay - FAILED - httpErrorCode: " + errorCode);
        }
    }


}
