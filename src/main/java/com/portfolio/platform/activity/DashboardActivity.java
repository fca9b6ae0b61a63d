package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.CodedException;
import com.solrerio.CountUpCounter;
import com.solrerio.CounterAnimator;
import com.solrerio.DeviceConnectionEvent;
import com.solrerio.DeviceFeaturesSupportActivity;
import com.solrerio.NavigationAdapter;
import com.solrerio.DeviceSyncFailedEvent;
import com.solrerio.DeviceSyncSucceededEvent;
import com.solrerio.DeviceSyncingEvent;
import com.solrerio.DrawerHelper;
import com.solrerio.GoalTrackingHelper;
import com.solrerio.MenuItemData;
import com.solrerio.NumberFormatHelper;
import com.solrerio.OtaEventHandler;
import com.solrerio.RectangleProgressAnimator;
import com.solrerio.ResourceHelper;
import com.solrerio.SleepSessionManager;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.solrerio.wearables.fsl.sleep.SleepDistribution;
import com.evlaria.chart.lib.ProgressRectangle;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.setting.SettingsActivity;
import com.portfolio.platform.enums.DashboardTab;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.manager.LoadDeviceManager;
import com.portfolio.platform.model.CustomListItemModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dashboard screen with four tabs (custom link, activity, sleep, goal), a navigation drawer built
 * from the active device family, and three goal celebrations that each animate their own progress
 * rectangle.
 */
public class DashboardActivity extends BaseDashboardActivity implements NavigationView.OnNavigationItemSelectedListener, AdapterView.OnItemClickListener,
        LoadDeviceManager.LoadDeviceCallback, MFProfile.OnProfileChange {
    public TextView tvActivityDescription;
    public ImageView btnFeature;
    public ProgressRectangle activityProgressRectangle, sleepProgressRectangle, goalProgressRectangle;
    /**
     * A successful sync result runs the same hook as closing the drawer, so the status bar comes
     * back. A false result does nothing.
     */
    public NavigationAdapter.DeviceSyncCallback syncListener = new NavigationAdapter.DeviceSyncCallback() {
        @Override
        public void onNavigate(Boolean result) {
            // The result is a boxed Boolean, so a null result would throw a NullPointerException
            // when it is unboxed here.
            if(result) {
                onDrawerClosedHook();
            }
        }
    };

    // Accessors used by the goal celebration listeners
    public static ProgressRectangle getGoalProgressRectangle(DashboardActivity activity) {
        return activity.goalProgressRectangle;
    }

    public static ProgressRectangle getActivityProgressRectangle(DashboardActivity activity) {
        return activity.activityProgressRectangle;
    }

    public static ProgressRectangle getSleepProgressRectangle(DashboardActivity activity) {
        return activity.sleepProgressRectangle;
    }

    /**
     * Gives outside listeners the same three sleep values that the activity's own sleep
     * celebration uses.
     */
    public static float[] sleepChartValuesOf(DashboardActivity activity) {
        return activity.getSleepChartValues();
    }

    @Override
    public void onDrawerClosedHook() {
        showStatusBar();
        super.onDrawerClosedHook();
    }

    @Override
    public void onDrawerOpenedHook() {
        // The UI goes low profile when the drawer opens. This is undone by onDrawerClosedHook and
        // onResume.
        setLowProfileUi();

        super.onDrawerOpenedHook();
    }

    /**
     * Only the custom link tab shows the feature button in place of the right menu. Any tab not
     * listed leaves both views as they were.
     */
    public final void updateRightButtonVisibility() {
        MFLogger.d(TAG, "checkColorBackground");
        // The selected tab position is turned into a DashboardTab through the tabs list, so the
        // order set in initTabs decides the result.
        DashboardTab tab = getTabAt(tabLayout.getSelectedTabPosition());
        switch (tab) {
            case TAB_ACTIVITY:
                btnRightMenu.setVisibility(View.VISIBLE);
                btnFeature.setVisibility(View.GONE);
                break;

            case TAB_SLEEP:
                btnRightMenu.setVisibility(View.VISIBLE);
                btnFeature.setVisibility(View.GONE);
                break;

            case TAB_GOAL:
                btnRightMenu.setVisibility(View.VISIBLE);
                btnFeature.setVisibility(View.GONE);
                break;
            case TAB_CUSTOM_LINK:
                btnRightMenu.setVisibility(View.GONE);
                btnFeature.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Builds three values (deep, light, awake) for today's sleep day, each capped at 100.
     */
    public final float[] getSleepChartValues() {
        MFSleepDay sleepDay = SleepSessionManager.getInstance().getSleepDayFromDB(new Date());
        SleepDistribution sleepDistribution = SleepDistribution.getSleepDistributionByString(sleepDay.getSleepStateDistInMinute());
        float[] values = new float[3];
        // Each value is minutes*2*100/goal, with a goal of zero or less treated as 1. For
        // example, with deep=60 and goal=480, 12000/480 gives 25.
        values[0] = sleepDistribution.getDeep() * 2 * 100 / (sleepDay.getGoalMinutes() <= 0 ? 1 : sleepDay.getGoalMinutes());
        values[1] = sleepDistribution.getLight() * 2 * 100 / (sleepDay.getGoalMinutes() <= 0 ? 1 : sleepDay.getGoalMinutes());
        values[2] = sleepDistribution.getAwake() * 2 * 100 / (sleepDay.getGoalMinutes() <= 0 ? 1 : sleepDay.getGoalMinutes());
        // Every entry is clamped to 100, so no value sent to the progress animator is larger than
        // 100.
        for (int i = 0; i < values.length; i++) {
            if (values[i] > 100) {
                values[i] = 100;
            }
        }
        return values;
    }

    /**
     * Only above KitKat does the drawer fit system windows and the background get padded down by
     * the status bar height.
     */
    public final void applyStatusBarInset() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            findViewById(R.id.nav_view)
                    .setFitsSystemWindows(true);
            findViewById(R.id.rl_background).setPadding(0, getStatusBarHeight(), 0, 0);
        }
    }

    @Override
    public void onNavItemsSetup() {
        super.onNavItemsSetup();
        // Has to run after the base setup, which is expected to create navAdapter.
        navAdapter.setListener(syncListener);
    }

    @Override
    public void initTabs() {
        tabs.add(DashboardTab.TAB_CUSTOM_LINK);
        tabs.add(DashboardTab.TAB_ACTIVITY);
        tabs.add(DashboardTab.TAB_SLEEP);
        tabs.add(DashboardTab.TAB_GOAL);
    }

    @Override
    public void setupClickListeners() {
        // The base listeners are set up first. The views found below are used later by the
        // celebrations, so this method has to run before any of them.
        super.setupClickListeners();
        btnFeature = (ImageView) findViewById(R.id.bt_feature);
        btnFeature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The false argument is passed as is to the device features screen.
                DeviceFeaturesSupportActivity.launchFromMyDevices((Context) com.portfolio.platform.activity.DashboardActivity.this, false);
            }
        });

        activityProgressRectangle = (ProgressRectangle) findViewById(R.id.progress_rectangle);
        sleepProgressRectangle = (ProgressRectangle) findViewById(R.id.progress_rectangle_sleep);
        goalProgressRectangle = (ProgressRectangle) findViewById(R.id.progress_rectangle_goal);
        tvActivityDescription = (TextView) findViewById(R.id.tv_activity_description);
        // Runs after the views are found, so nav_view and rl_background already exist.
        applyStatusBarInset();
    }

    @Override
    public void buildDrawerItems() {
        String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
        List<CustomListItemModel> itemModels = new ArrayList<CustomListItemModel>();
        MFDeviceFamily deviceFamily = DeviceIdentityUtils.getDeviceFamily(serial);
        if (DeviceHelper.getInstance().getDeviceCount() > 0) {
            switch (deviceFamily) {
                case DEVICE_FAMILY_SAM: {
                    itemModels.add(new CustomListItemModel(ResourceHelper.getString(PortfolioApp
                            .getInstance(), R.string.notifications), "", "",
                            CustomListItemModel.FeatureNavigation.NOTIFICATIONS));
                    itemModels.add(new CustomListItemModel(ResourceHelper.getString(PortfolioApp
                            .getInstance(), R.string.alarms), "", "",
                            CustomListItemModel.FeatureNavigation.ALARM));
                    itemModels.add(new CustomListItemModel(ResourceHelper.getString(PortfolioApp
                            .getInstance(), R.string.timezones), "", "",
                            CustomListItemModel.FeatureNavigation.SECOND_TIMEZONE));
                    break;
                }
                case DEVICE_FAMILY_SAM_MINI: {
                    itemModels.add(new CustomListItemModel(ResourceHelper.getString(PortfolioApp
                            .getInstance(), R.string.notifications), "", "",
                            CustomListItemModel.FeatureNavigation.NOTIFICATIONS));
                    itemModels.add(new CustomListItemModel(ResourceHelper.getString(PortfolioApp
                            .getInstance(), R.string.alarms), "", "",
                            CustomListItemModel.FeatureNavigation.ALARM));
                    itemModels.add(new CustomListItemModel(ResourceHelper.getString(PortfolioApp
                            .getInstance(), R.string.timezones), "", "",
                            CustomListItemModel.FeatureNavigation.SECOND_TIMEZONE));
                    break;
                }
                // Slim devices get no alarms entry: only notifications and time zones.
                case DEVICE_FAMILY_SAM_SLIM: {
                    itemModels.add(new CustomListItemModel(ResourceHelper.getString(PortfolioApp
                            .getInstance(), R.string.notifications), "", "",
                            CustomListItemModel.FeatureNavigation.NOTIFICATIONS));
                    itemModels.add(new CustomListItemModel(ResourceHelper.getString(PortfolioApp.getInstance(),
                            R.string.timezones),
                            "",
                            "",
                            CustomListItemModel.FeatureNavigation.SECOND_TIMEZONE));
                    break;
                }
                case DEVICE_FAMILY_SE0:
                    itemModels.add(new CustomListItemModel(ResourceHelper.getString(PortfolioApp
                                    .getInstance(),
                            R.string.notifications),
                            "",
                            "",
                            CustomListItemModel.FeatureNavigation.NOTIFICATIONS));
                    itemModels.add(new CustomListItemModel(ResourceHelper.getString(PortfolioApp
                                    .getInstance(),
                            R.string.alarms),
                            "",
                            "",
                            CustomListItemModel.FeatureNavigation.ALARM));
                    itemModels.add(new CustomListItemModel(ResourceHelper.getString(PortfolioApp
                                    .getInstance(),
                            R.string.timezones),
                            "",
                            "",
                            CustomListItemModel.FeatureNavigation.SECOND_TIMEZONE));
                    break;
                default:
                    break;
            }
        }
        // Settings is always added last, whatever the device count or family.
        itemModels.add(new CustomListItemModel(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.settings), "", "", CustomListItemModel.FeatureNavigation.SETTINGS));
        navAdapter.setAdjustHeight(true);
        navAdapter.setItems(itemModels);
    }

    @Override
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The right menu is set up after the base onCreate, which is expected to have created
        // navAdapter and drawerLayout.
        initRightMenu();
        navAdapter.setDrawerLayout(drawerLayout);
    }

    @Override
    @OtaEventHandler
    public void onDeviceConnectionStateChanged(DeviceConnectionEvent event) {
        super.onDeviceConnectionStateChanged(event);
    }

    @Override
    @OtaEventHandler
    public void onDeviceSyncUnAllow(CodedException exception) {
        super.onDeviceSyncUnAllow(exception);
    }

    @Override
    @OtaEventHandler
    public void onDeviceSyncedFailed(DeviceSyncFailedEvent event) {
        super.onDeviceSyncedFailed(event);
    }

    @Override
    @OtaEventHandler
    public void onDeviceSyncedSucceeded(DeviceSyncSucceededEvent event) {
        super.onDeviceSyncedSucceeded(event);
    }

    @Override
    @OtaEventHandler
    public void onDeviceSyncing(DeviceSyncingEvent event) {
        super.onDeviceSyncing(event);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on resume so the buttons match the tab that is selected when the screen
        // returns.
        updateRightButtonVisibility();
        DrawerHelper.setupDrawer(this, drawerLayout, 0);
        showStatusBar();
    }

    public void onSettingIconClick(View view) {
        CounterAnimator.openActivityFromDrawer(this, SettingsActivity.class, drawerLayout, drawerCallback);
        // The hook runs right after opening Settings, so the status bar comes back even if the
        // drawer callback does not fire.
        onDrawerClosedHook();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setupTabLayout() {
        super.setupTabLayout();
        // The custom link tab view is built before the loop and marked selected at first, so it
        // starts out highlighted.
        final View customTab = createTabView(R.drawable.ic_slim_tab, DashboardTab.TAB_CUSTOM_LINK);
        customTab.setSelected(true);
        for (DashboardTab tab : tabs) {
            final int tabIndex = indexOfTab(tab);
            switch (tab) {
                case TAB_ACTIVITY:
                    // getTabAt assumes the base setup has already made a tab for every entry in
                    // tabs. A missing tab would cause a NullPointerException.
                    tabLayout.getTabAt(tabIndex)
                            .setCustomView(createTabView(R.drawable.ic_activity_tab, DashboardTab.TAB_ACTIVITY));
                    break;

                case TAB_SLEEP:
                    tabLayout.getTabAt(tabIndex)
                            .setCustomView(createTabView(R.drawable.ic_sleep_tab, DashboardTab.TAB_SLEEP));
                    break;

                case TAB_GOAL:
                    tabLayout.getTabAt(tabIndex)
                            .setCustomView(createTabView(R.drawable.ic_goal_tab, DashboardTab.TAB_GOAL));
                    break;
                case TAB_CUSTOM_LINK:
                    tabLayout.getTabAt(tabIndex).setCustomView(customTab);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * -1 is passed as the tab index for "no specific tab". How it is read is left to the base
     * activity.
     */
    public static void start(Context context) {
        startWithTabIndex(context, -1);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, com.portfolio.platform.activity.DashboardActivity.class));
    }

    /**
     * Launches the dashboard in a new task on a specific tab index.
     *
     * @param context
     * @param tabIndex
     */
    public static void startWithTabIndex(Context context, int tabIndex) {
        Intent intent = new Intent(context, com.portfolio.platform.activity.DashboardActivity.class);
        // Clearing the task means the dashboard becomes the only activity in the new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("currentTab", tabIndex);
        context.startActivity(intent);
    }

    @Override
    public void onTabSelectedHook(TabLayout.Tab tab) {
        super.onTabSelectedHook(tab);
        updateRightButtonVisibility();
    }

    @Override
    public void showSleepCelebration(final int goal, int starNumber) {
        sleepProgressRectangle.setVisibility(View.VISIBLE);
        goalProgressRectangle.setVisibility(View.INVISIBLE);
        activityProgressRectangle.setVisibility(View.INVISIBLE);
        tvGoalReachedTitle.setVisibility(View.INVISIBLE);
        tvGoalReachedTitle.setTextColor(getResources().getColor(R.color.white));
        tvGoalReachedTitle.setText(getString(R.string.sleep_goal_reached));
        tvActivityCounts.setTextColor(getResources().getColor(R.color.white));
        // Locale.US fixes the thousands separator here. The fitness and goal celebrations use the
        // default locale.
        tvActivityCounts.setText(String.format(Locale.US, "%,d", 0));
        final float numberHours = SleepSessionManager.getInstance().getLastSleepGoal2() / 60f;
        int ofHours;
        // The singular string is used for exactly one hour or less. For example, 480 goal minutes
        // gives 8.0 hours and the plural form.
        if (numberHours > 1) {
            ofHours = R.string.of_hours;
        } else {
            ofHours = R.string.of_hour;
        }
        tvActivityDescription.setText(String.format(PortfolioApp.getInstance().getString(ofHours), NumberFormatHelper.formatWithDecimals(numberHours, 1)));
        sleepProgressRectangle.setBackgroundRectangleInsideTopColor(PortfolioApp
                .getInstance().getResources().getColor(R
                        .color.
                        Rectangle_Progress_Incompleted_Top_Background_Color));
        sleepProgressRectangle
                .setBackgroundRectangleInsideBottomColor(PortfolioApp.getInstance().getResources().getColor(R
                        .color
                        .Rectangle_Progress_Incompleted_Bottom_Background_Color));
        sleepProgressRectangle.setNormalColor(PortfolioApp.getInstance().getResources().getColor(R.color
                .Rectangle_Progress_Normal_Line_Color));
        // The rectangle is reset to zero with the incomplete colors before the fade-out starts, so
        // a previous celebration's completed state does not show.
        sleepProgressRectangle.setCurrentValue(0);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlNotGoalContainer.setVisibility(View.GONE);
                rlGoalReachedContainer.setVisibility(View.VISIBLE);
                tvGoalReachedTitle.setVisibility(View.INVISIBLE);
                final int currentSteps = SleepSessionManager.getInstance().getLastSleepGoal2();
                final RectangleProgressAnimator rectangleProgressAnimator = new
                        RectangleProgressAnimator
                        (getSleepProgressRectangle(com.portfolio.platform.activity
                                .DashboardActivity.this), getSleepChartValues());
                // The sleep animation gets half the scaled duration, capped around a 4000 ms base.
                int animationDuration = scaleCelebrationValue((float)goal, currentSteps, 4000) / 2;
                rectangleProgressAnimator.setDuration(animationDuration);
                // The counter duration is duration*2*goal/currentSteps, with a currentSteps of
                // zero or less treated as 1.
                CounterAnimator.animateCounterWithFactor(0, goal, tvActivityCounts,
                        rectangleProgressAnimator.getDuration() * 2 * goal / (currentSteps <= 0 ? 1 :
                        currentSteps), 0.4f);
                // The start time is taken before the animator starts, so elapsed includes the full
                // run.
                final long start = System.currentTimeMillis();
                rectangleProgressAnimator.setOnFinishListener(new CountUpCounter.ProgressAnimationListener() {
                    @Override
                    public void onAnimationFinished() {
                        getSleepProgressRectangle(com.portfolio.platform.activity.DashboardActivity.this)
                                .setBackgroundRectangleInsideTopColor(PortfolioApp
                                        .getInstance()
                                        .getResources().getColor(R
                                        .color
                                        .Rectangle_Progress_Completed_Top_Background_Color));
                        getSleepProgressRectangle(com.portfolio.platform.activity.DashboardActivity.this)
                                .setBackgroundRectangleInsideBottomColor(PortfolioApp
                                        .getInstance()
                                        .getResources().getColor(R
                                        .color
                                        .Rectangle_Progress_Completed_Bottom_Background_Color));
                        getSleepProgressRectangle(com.portfolio.platform.activity.DashboardActivity.this)
                                .setNormalLineColorArray(PortfolioApp
                                        .getInstance()
                                        .getResources().getIntArray(R
                                        .array.sleep_day_progress_completed_normal_line_color_array));
                        final Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                tvGoalReachedTitle.setVisibility(View.VISIBLE);
                                // Fade in over 800 ms while sliding up by half the title height
                                // over 300 ms. Fill-after keeps the title in its final state.
                                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                                alphaAnimation.setDuration(800);
                                alphaAnimation.setFillAfter(true);
                                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
                                        tvGoalReachedTitle.getHeight() / 2, 0);
                                translateAnimation.setDuration(300);
                                translateAnimation.setFillAfter(true);
                                AnimationSet animationSet = new AnimationSet(true);
                                animationSet.addAnimation(alphaAnimation);
                                animationSet.addAnimation(translateAnimation);
                                tvGoalReachedTitle.startAnimation(animationSet);
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                                        alphaAnimation.setDuration(600);
                                        alphaAnimation.setFillAfter(true);
                                        tvGoalReachedTitle.startAnimation(alphaAnimation);
                                        Runnable runnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                rlNotGoalContainer.setVisibility(View.VISIBLE);
                                                AlphaAnimation secondAnimation = new AlphaAnimation(1f, 0f);
                                                secondAnimation.setDuration(400);
                                                secondAnimation.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation animation) {

                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation animation) {
                                                        rlGoalReachedContainer.setVisibility(View.GONE);
                                                        // Each celebration reports its own code: 191 for
                                                        // sleep, 192 for fitness, 193 for goal tracking.
                                                        onCelebrationFinished(191);
                                                    }

                                                    @Override
                                                    public void onAnimationRepeat(Animation animation) {

                                                    }
                                                });
                                                rlGoalReachedContainer.startAnimation(secondAnimation);
                                            }
                                        };
                                        handler.postDelayed(runnable, 800);
                                    }
                                };
                                // The title stays for 1000 ms after the reveal starts. Then it
                                // fades out over 600 ms, and 800 ms later the normal container
                                // comes back.
                                handler.postDelayed(runnable, 1000);
                            }
                        };
                        long elapsed = System.currentTimeMillis() - start;
                        long totalDuration = rectangleProgressAnimator.getDuration() * 2 * goal;
                        // The delay is the counter duration (totalDuration/currentSteps, with a
                        // sleep goal of zero or less treated as 1) minus elapsed, and at least 1 ms.
                        long delay = totalDuration / (currentSteps <= 0 ? 1 : currentSteps) - elapsed;
                        handler.postDelayed(runnable, delay <= 0 ? 1 : delay);
                    }
                });
                rectangleProgressAnimator.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rlNotGoalContainer.startAnimation(alphaAnimation);

    }

    public static void startWithDashboardTab(Context context, DashboardTab dashboardTab) {
        Intent intent = new Intent(context, com.portfolio.platform.activity.DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The tab is sent as its enum ordinal. This only lines up with the tab index if the enum
        // order matches the order in initTabs.
        intent.putExtra("currentTab", dashboardTab.ordinal());
        context.startActivity(intent);
    }

    public static void startFromSplash(Context context, boolean isFromSplashScreen) {
        Intent intent = new Intent(context, com.portfolio.platform.activity.DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("key_start_from_splash_screen", isFromSplashScreen);
        // A splash launch always asks for no specific tab.
        intent.putExtra("currentTab", -1);
        context.startActivity(intent);
    }

    public View createTabView(int drawable, final DashboardTab tab) {
        // Inflated with no parent, so layout params from the root are dropped until the TabLayout
        // attaches the view.
        View view = LayoutInflater.from(this).inflate(R.layout.view_dashboard_tab_item, null);
        ImageView imgTitle = (ImageView) view.findViewById(R.id.tab_title);
        imgTitle.setImageResource(drawable);
        // Only the custom link tab gets its own click handler, which moves the pager to that tab's
        // index.
        if (tab == DashboardTab.TAB_CUSTOM_LINK) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(indexOfTab(tab));
                }
            });
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
    }

    @Override
    public void showGoalReachedCelebration(final int goal, int numberOfGoal,
                                           final int importantType) {
        goalProgressRectangle.setVisibility(View.VISIBLE);
        activityProgressRectangle.setVisibility(View.INVISIBLE);
        sleepProgressRectangle.setVisibility(View.INVISIBLE);
        tvGoalReachedTitle.setVisibility(View.INVISIBLE);
        tvGoalReachedTitle.setTextColor(getResources().getColor(R.color.white));
        tvGoalReachedTitle.setText(ResourceHelper.getString(PortfolioApp
                .getInstance(), R.string.goal_tracking_reached));
        tvActivityCounts.setTextColor(getResources().getColor(R.color.white));
        tvActivityCounts.setText(String.format("%,d", 0));
        // Both branches format with the same count. The weekly or daily wording comes from the
        // active goal's frequency, so an active goal tracking has to exist.
        if (numberOfGoal > 1) {
            String message = ResourceHelper.getString(PortfolioApp
                    .getInstance(), GoalTrackingHelper.getActiveGoalTracking2().getFrequency() == Frequency.WEEKLY ? R.string
                    .goal_tracking_frequency_week_plural : R.string
                    .goal_tracking_frequency_day_plural);
            tvActivityDescription.setText(String.format(message, String.valueOf(numberOfGoal)));

        } else {
            String message = ResourceHelper.getString(PortfolioApp
                    .getInstance(), GoalTrackingHelper.getActiveGoalTracking2().getFrequency() == Frequency.WEEKLY ? R.string
                    .goal_tracking_frequency_week : R.string
                    .goal_tracking_frequency_day);
            tvActivityDescription.setText(String.format(message, String.valueOf(numberOfGoal)));
        }
        goalProgressRectangle.setBackgroundRectangleInsideTopColor(PortfolioApp
                .getInstance().getResources().getColor(R
                        .color.
                        Rectangle_Progress_Incompleted_Top_Background_Color));
        goalProgressRectangle
                .setBackgroundRectangleInsideBottomColor(PortfolioApp.getInstance().getResources().getColor(R
                        .color
                        .Rectangle_Progress_Incompleted_Bottom_Background_Color));
        goalProgressRectangle.setNormalColor(PortfolioApp.getInstance().getResources().getColor(R.color
                .Rectangle_Progress_Normal_Line_Color));
        goalProgressRectangle.setCurrentValue(0);
        // The number of parts sets how many sections the rectangle draws. This same count is the
        // divisor later in the chain.
        goalProgressRectangle.setParts(numberOfGoal);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setAnimationListener(new SleepGoalAnimationListener(this, goal, numberOfGoal));
        rlNotGoalContainer.startAnimation(alphaAnimation);
    }

    @Override
    public void showActivityGoalCelebration(final int goal, int starNumber) {
        activityProgressRectangle.setVisibility(View.VISIBLE);
        goalProgressRectangle.setVisibility(View.INVISIBLE);
        sleepProgressRectangle.setVisibility(View.INVISIBLE);
        tvGoalReachedTitle.setVisibility(View.INVISIBLE);
        tvGoalReachedTitle.setTextColor(getResources().getColor(R.color.white));
        tvGoalReachedTitle.setText(ResourceHelper.getString(this, R.string.activity_goal_reached));
        tvActivityCounts.setTextColor(getResources().getColor(R.color.white));
        tvActivityCounts.setText(String.format("%,d", 0));
        final int numberSteps = FitnessHelper.getInstance().getCurrentStepGoal();
        int ofSteps;
        // The singular string is used only for a goal of 1 step or less.
        if (numberSteps > 1) {
            ofSteps = R.string.of_steps;
        } else {
            ofSteps = R.string.of_step;
        }
        String message = ResourceHelper.getString(PortfolioApp
                .getInstance(), ofSteps);
        tvActivityDescription.setText(String.format(message, NumberFormatHelper.formatFloat((float) numberSteps)));
        activityProgressRectangle.setBackgroundRectangleInsideTopColor(PortfolioApp
                .getInstance().getResources().getColor(R
                        .color.
                        Rectangle_Progress_Incompleted_Top_Background_Color));
        activityProgressRectangle
                .setBackgroundRectangleInsideBottomColor(PortfolioApp.getInstance().getResources().getColor(R
                        .color
                        .Rectangle_Progress_Incompleted_Bottom_Background_Color));
        activityProgressRectangle.setNormalColor(PortfolioApp.getInstance().getResources().getColor(R.color
                .Rectangle_Progress_Normal_Line_Color));
        activityProgressRectangle.setCurrentValue(0);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlNotGoalContainer.setVisibility(View.GONE);
                rlGoalReachedContainer.setVisibility(View.VISIBLE);
                tvGoalReachedTitle.setVisibility(View.INVISIBLE);
                final int currentSteps = FitnessHelper.getInstance().getCurrentStepGoal();
                final RectangleProgressAnimator rectangleProgressAnimator = new
                        RectangleProgressAnimator
                        (getActivityProgressRectangle(com.portfolio.platform.activity
                                .DashboardActivity.this), 100f);
                int animationDuration = scaleCelebrationValue((float)goal, currentSteps, 4000);
                rectangleProgressAnimator.setDuration(animationDuration);
                // The counter duration is duration*goal/currentSteps, and it is guarded against a
                // zero or negative step goal. For example, 4000*5000/10000 gives 2000 ms.
                CounterAnimator.animateCounter(0, goal, tvActivityCounts, (
                        rectangleProgressAnimator.getDuration() * goal) / (currentSteps <= 0 ? 1 :
                        currentSteps));
                // This starts before the finish listener is attached below, so the listener has to
                // be set before the first frame finishes.
                rectangleProgressAnimator.start();
                final long start = System.currentTimeMillis();
                rectangleProgressAnimator.setOnFinishListener(new CountUpCounter.ProgressAnimationListener() {
                    @Override
                    public void onAnimationFinished() {
                        getActivityProgressRectangle(com.portfolio.platform.activity
                                .DashboardActivity.this)
                                .setBackgroundRectangleInsideTopColor(PortfolioApp
                                        .getInstance()
                                        .getResources().getColor(R
                                        .color
                                        .Rectangle_Progress_Completed_Top_Background_Color));
                        getActivityProgressRectangle(com.portfolio.platform.activity
                                .DashboardActivity.this)
                                .setBackgroundRectangleInsideBottomColor(PortfolioApp
                                        .getInstance()
                                        .getResources().getColor(R
                                        .color
                                        .Rectangle_Progress_Completed_Bottom_Background_Color));
                        final Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                tvGoalReachedTitle.setVisibility(View.VISIBLE);
                                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                                alphaAnimation.setDuration(800);
                                alphaAnimation.setFillAfter(true);
                                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
                                        tvGoalReachedTitle.getHeight() / 2, 0);
                                translateAnimation.setDuration(300);
                                translateAnimation.setFillAfter(true);
                                AnimationSet animationSet = new AnimationSet(true);
                                animationSet.addAnimation(alphaAnimation);
                                animationSet.addAnimation(translateAnimation);
                                tvGoalReachedTitle.startAnimation(animationSet);
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                                        alphaAnimation.setDuration(600);
                                        alphaAnimation.setFillAfter(true);
                                        tvGoalReachedTitle.startAnimation(alphaAnimation);
                                        Runnable runnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                rlNotGoalContainer.setVisibility(View.VISIBLE);
                                                AlphaAnimation secondAnimation = new AlphaAnimation(1f, 0f);
                                                secondAnimation.setDuration(400);
                                                secondAnimation.setAnimationListener(new Animation.AnimationListener() {
                                                    @Override
                                                    public void onAnimationStart(Animation animation) {

                                                    }

                                                    @Override
                                                    public void onAnimationEnd(Animation animation) {
                                                        rlGoalReachedContainer.setVisibility(View.GONE);
                                                        // The week streak is checked before finish is
                                                        // reported, only on the fitness path.
                                                        checkWeekStreak();
                                                        onCelebrationFinished(192);
                                                    }

                                                    @Override
                                                    public void onAnimationRepeat(Animation animation) {

                                                    }
                                                });
                                                rlGoalReachedContainer.startAnimation(secondAnimation);
                                            }
                                        };
                                        handler.postDelayed(runnable, 800);
                                    }
                                };
                                handler.postDelayed(runnable, 1000);
                            }
                        };
                        long elapsed = System.currentTimeMillis() - start;
                        long totalDuration = rectangleProgressAnimator.getDuration() * goal;
                        // The delay is the counter duration (totalDuration/currentSteps, with a
                        // step goal of zero or less treated as 1) minus elapsed, and at least 1 ms.
                        long delay = totalDuration / (currentSteps <= 0 ? 1 : currentSteps) - elapsed;
                        handler.postDelayed(runnable, delay <= 0 ? 1 : delay);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rlNotGoalContainer.startAnimation(alphaAnimation);
    }
}
