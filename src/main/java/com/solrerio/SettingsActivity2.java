package com.solrerio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.BaseFitnessOnboarding3Activity;
import com.portfolio.platform.activity.BaseFitnessOnboarding4Activity;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.activity.setting.BaseSettingTrackingAppsActivity;
import com.portfolio.platform.activity.setting.SettingAboutActivity;
import com.portfolio.platform.activity.setting.SettingAlertsAndEmailActivity;
import com.portfolio.platform.activity.setting.SettingSupportActivity;
import com.portfolio.platform.activity.setting.SettingUnitsActivity;
import com.portfolio.platform.activity.setting.SettingVibrationStrengthActivity;
import com.portfolio.platform.activity.setting.profile.SettingProfileActivity;
import com.portfolio.platform.adapter.SpaceItemDecoration;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.model.SettingsWrapper;
import com.portfolio.platform.model.SettingsWrapper.ClickListener;
import com.portfolio.platform.model.VibrationStrength;
import com.portfolio.platform.view.DividerItemSettingDecoration;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Settings screen that builds its rows off the main thread and rebuilds them on resume, except
 * right after a new profile picture was picked.
 */
public class SettingsActivity2 extends BaseConnectedActivity {
    public boolean skipReload;
    public SettingsAdapter adapter;
    public RecyclerView recyclerView;
    public MFUser user;
    public AsyncTask loadTask;
    public Resources resources;

    /**
     * Logging out needs the network; without it the general network error screen is shown and
     * nothing is signed out.
     */
    class LogoutClickListener implements ClickListener {
        @Override
        public void onClick(SettingsWrapper settingsWrapper) {
            if (ActivityGoalHelper.isNetworkAvailable(SettingsActivity2.this)) {
                SettingsActivity2.this.showLoadingDialogNotCancelable();
                // Reconnects the fitness client first if it is not connected, so it is available
                // during sign-out.
                if (!SettingsActivity2.this.googleApiClient.isConnected()) {
                    SettingsActivity2.this.connectGoogleFit();
                }
                SettingsActivity2.this.signOutWithCallback(new MFProfile.Callback() {
                    @Override
                    public void onSuccess() {
                        // Device state is cleared only when sign-out succeeds; on failure the
                        // loading dialog is just dismissed.
                        DeviceHelper.getInstance().reset();
                        SettingsActivity2.this.dismissLoadingDialog();
                    }

                    @Override
                    public void onFail(MFResponse response, int errorCode) {
                        SettingsActivity2.this.dismissLoadingDialog();
                    }
                });
                return;
            }
            ErrorOnboardingActivity.startErrorActivity(SettingsActivity2.this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
        }
    }

    /**
     * Waits the given delay in milliseconds, builds the rows in the background and hands them to
     * the adapter unless it was cancelled.
     */
    class ReloadSettingsTask extends AsyncTask<Void, Void, List<SettingsWrapper>> {
        final int delay;

        ReloadSettingsTask(int delay) {
            this.delay = delay;
        }

        @Override
        public List<SettingsWrapper> doInBackground(Void... voids) {
            // A task cancelled before it starts returns null without sleeping or building rows.
            if (isCancelled()) {
                return null;
            }
            try {
                Thread.sleep((long) this.delay);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, so the rows are still built even when cancellation
                // interrupts the sleep.
                Thread.currentThread().interrupt();
                MFLogger.e(SettingsActivity2.this.logTag, "Inside " + SettingsActivity2.this.logTag + ".reloadSettingsAsync - e=" + e);
            }
            return SettingsActivity2.this.buildSettingsList();
        }

        @Override
        public void onPostExecute(List<SettingsWrapper> settingsWrappers) {
            // A cancelled task never touches the adapter, so a replaced reload cannot overwrite a
            // newer list.
            if (!isCancelled()) {
                super.onPostExecute(settingsWrappers);
                SettingsActivity2.this.updateSettingsList(settingsWrappers);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setTitle(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.action_settings));
        this.resources = getResources();
        setupActionBar();
        connectGoogleFit();
        this.user = MFProfile.getInstance().getCurrentUser();
        // With no current user no rows can be built, so the screen signs out and closes whether
        // sign-out succeeds or fails.
        if (this.user == null) {
            signOutWithCallback(new MFProfile.Callback() {
                @Override
                public void onSuccess() {
                    DeviceHelper.getInstance().reset();
                    SettingsActivity2.this.finish();
                }

                @Override
                public void onFail(MFResponse response, int errorCode) {
                    DeviceHelper.getInstance().reset();
                    SettingsActivity2.this.finish();
                }
            });
        } else {
            setupRecyclerView();
        }
    }

    public void setupActionBar() {
        setupActionBar(true, this.resources.getColor(R.color.actionbar_color_background), this.resources.getColor(R.color.actionbar_color_title), R.drawable.ic_back_actionbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            if (PortfolioApp.getInstance().getBrand() == FossilBrand.PORTFOLIO) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_header_close);
            } else {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_close_actionbar);
            }
        }
    }

    public final void connectGoogleFit() {
        this.googleApiClient = ActivityGoalHelper.buildGoogleFitClient(this, new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnectionSuspended(int cause) {
                MFLogger.d(SettingsActivity2.this.logTag, " Inside " + SettingsActivity2.this.logTag + ", connect to GoogleFit suspended with code = " + cause);
            }

            @Override
            public void onConnected(Bundle bundle) {
                MFLogger.d(SettingsActivity2.this.logTag, " Inside " + SettingsActivity2.this.logTag + ", connect to GoogleFit success.");
            }
        });
        this.googleApiClient.connect();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance(this).logScreen("Settings");
        applyBrandStatusBarColor(getResources().getColor(R.color.color_status_setting));
        // skipReload is set when a picked picture is shown, so this resume keeps that image
        // instead of rebuilding the header.
        if (!this.skipReload && this.user != null) {
            reloadSettings(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the flag so only the one resume after picking a picture skips the reload.
        this.skipReload = false;
    }

    public void setupRecyclerView() {
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view_settings);
        this.adapter = new SettingsAdapter(new ArrayList<>());
        // The first load starts before the adapter is attached; the list is filled in when the
        // task finishes.
        reloadSettings(true);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.addItemDecoration(new SpaceItemDecoration(0, false, false, this));
        this.recyclerView.addItemDecoration(new DividerItemSettingDecoration(DrawableUtils.getDrawable(this, R.drawable.spliter), false, false));
    }

    /**
     * Always waits 200 ms before building the rows; the animate flag is passed on but not used by
     * the task.
     */
    public void reloadSettings(boolean animate) {
        reloadSettingsAsync(animate, 200);
    }

    public final void updateSettingsList(List<SettingsWrapper> settingsList) {
        this.adapter.setSettings(settingsList);
    }

    /**
     * At most one load runs: any earlier task is cancelled so its result is dropped.
     */
    public void reloadSettingsAsync(boolean animate, int delay) {
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
        this.loadTask = null;
        this.loadTask = new ReloadSettingsTask(delay).execute(new Void[0]);
    }

    /**
     * Row order is header, goals, profile, tracking, about and logout; each section begins with an
     * empty header row.
     */
    public List<SettingsWrapper> buildSettingsList() {
        List<SettingsWrapper> list = new ArrayList(20);
        list.add(buildProfileHeader());
        list.addAll(buildGoalsSection(true));
        list.addAll(buildProfileSection(true));
        list.addAll(buildTrackingSection(true));
        list.addAll(buildAboutSection(true));
        list.add(buildLogoutSetting());
        return list;
    }

    public SettingsWrapper buildProfileHeader() {
        SimpleDateFormat formatter;
        String profileImageUrl = getProfilePictureUrl();
        // Both times come back as long and are cast to int when the header row is built.
        long timeActive = ClockUtils.getDailyStepAvg(this.user.getUserId());
        long sleepTime = ClockUtils.getDailySleepAvg(this.user.getUserId());
        String name = this.user.getFirstName() + " " + this.user.getLastName();
        String memberSince = "";
        if (this.user.getRegisterDate() == null) {
            memberSince = "";
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(DateHelper2.parseToMillis(this.user.getRegisterDate()));
            formatter = new SimpleDateFormat("yyyy");
            memberSince = String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.member_since), new Object[]{String.valueOf(formatter.format(calendar.getTime()))});
        }
        // If both names are empty the joined string is a single space, and the email is shown
        // instead.
        if (name.equals(" ")) {
            name = this.user.getEmail();
        }
        // SSO users keep the picture from their account unless it is missing
        if (this.user.getAuthType() == null || !this.user.getAuthType().isSSO()) {
            profileImageUrl = this.user.getProfilePicture();
        } else if (TextUtils.isEmpty(profileImageUrl)) {
            profileImageUrl = this.user.getProfilePicture();
        }
        return SettingsWrapper.buildProfileImage(memberSince, profileImageUrl, (int) sleepTime, (int) timeActive, name, new ClickListener() {
            @Override
            public void onClick(SettingsWrapper settingsWrapper) {
                if (SettingsActivity2.this.needsCameraAndStoragePermission()) {
                    SettingsActivity2.this.requestCameraAndStoragePermissions();
                } else {
                    // 2345 is the request code handled in onActivityResult to show the picked
                    // picture.
                    SettingsActivity2.this.startActivityForResult(DisplayUtils3.createPickImageIntent(SettingsActivity2.this), 2345);
                }
            }
        });
    }

    public List<SettingsWrapper> buildGoalsSection(boolean header) {
        List list = new ArrayList();
        if (header) {
            list.add(SettingsWrapper.buildHeader(""));
        }
        int stepsGoal = this.user.getCurrentStepGoal();
        // A stored goal of 0 means none was set, so the default goal is shown.
        if (stepsGoal == 0) {
            stepsGoal = FitnessHelper.getInstance().getDefaultStepGoal();
        }
        list.add(SettingsWrapper.buildTextSetting(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_step_goal), NumberFormat.getNumberInstance().format((long) stepsGoal) + " " + ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_steps), new ClickListener() {
            @Override
            public void onClick(SettingsWrapper settingsWrapper) {
                // 10001 and 10002 come back to onActivityResult and trigger a reload to show the
                // new goal.
                BaseFitnessOnboarding3Activity.launchForResult(SettingsActivity2.this, 10001);
            }
        }));
        int sleepGoal = this.user.getCurrentSleepGoal();
        if (sleepGoal == 0) {
            sleepGoal = SleepSessionManager.getInstance().getLastSleepGoal2();
        }
        // The goal is in minutes: 450 gives 7 hours and 30 minutes, and 420 gives just 7 hours.
        int sleepHourGoal = sleepGoal / 60;
        int sleepMinutesGoal = sleepGoal - sleepHourGoal * 60;
        String value2 = "";
        if (sleepMinutesGoal == 0) {
            value2 = this.resources.getString(R.string.setting_sleep_only_hours, new Object[]{Integer.toString(sleepHourGoal)});
        } else {
            value2 = String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_sleep), new Object[]{Integer.toString(sleepHourGoal), Integer.toString(sleepMinutesGoal)});
        }
        list.add(SettingsWrapper.buildTextSetting(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_sleep_goal), value2, new ClickListener() {
            @Override
            public void onClick(SettingsWrapper settingsWrapper) {
                BaseFitnessOnboarding4Activity.launchFromSettings(SettingsActivity2.this, 10002);
            }
        }));
        return list;
    }

    public List<SettingsWrapper> buildProfileSection(boolean header) {
        List<SettingsWrapper> list = new ArrayList();
        if (header) {
            list.add(SettingsWrapper.buildHeader(""));
        }
        list.add(SettingsWrapper.buildTextSetting(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_my_profile), "", new ClickListener() {
            @Override
            public void onClick(SettingsWrapper settingsWrapper) {
                SettingProfileActivity.start((Context) SettingsActivity2.this, true);
            }
        }));
        return list;
    }

    public List<SettingsWrapper> buildTrackingSection(boolean header) {
        List<SettingsWrapper> list = new ArrayList();
        if (header) {
            list.add(SettingsWrapper.buildHeader(""));
        }
        list.add(SettingsWrapper.buildTextSetting(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_tracking_apps), "", new ClickListener() {
            @Override
            public void onClick(SettingsWrapper settingsWrapper) {
                BaseSettingTrackingAppsActivity.start((Context) SettingsActivity2.this);
            }
        }));
        list.add(SettingsWrapper.buildTextSetting(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_alerts_emails), "", new ClickListener() {
            @Override
            public void onClick(SettingsWrapper settingsWrapper) {
                SettingAlertsAndEmailActivity.launch((Context) SettingsActivity2.this);
            }
        }));
        final String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
        // The vibration row appears only for devices whose serial supports it.
        if (FossilDeviceSerialPatternUtil.isVibeSupportDevice(serial)) {
            // The strength is read once when the list is built; the click opens the editor with
            // that same value.
            final int currentVibrationStrength = SharedPreferencesHelper.getInstance().getVibrationStrength(serial);
            list.add(SettingsWrapper.buildTextSetting(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_vibration_strength), new VibrationStrength(currentVibrationStrength, false).getTitle(), new ClickListener() {
                @Override
                public void onClick(SettingsWrapper model) {
                    SettingVibrationStrengthActivity.start(SettingsActivity2.this, currentVibrationStrength);
                }
            }));
        }
        list.add(SettingsWrapper.buildTextSetting(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_units), "", new ClickListener() {
            @Override
            public void onClick(SettingsWrapper settingsWrapper) {
                SettingUnitsActivity.start((Context) SettingsActivity2.this);
            }
        }));
        return list;
    }

    public List<SettingsWrapper> buildAboutSection(boolean header) {
        List<SettingsWrapper> list = new ArrayList();
        if (header) {
            list.add(SettingsWrapper.buildHeader(""));
        }
        list.add(SettingsWrapper.buildTextSetting(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_about), "", new ClickListener() {
            @Override
            public void onClick(SettingsWrapper settingsWrapper) {
                SettingAboutActivity.start((Context) SettingsActivity2.this);
            }
        }));
        list.add(SettingsWrapper.buildTextSetting(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support), "", new ClickListener() {
            @Override
            public void onClick(SettingsWrapper settingsWrapper) {
                SettingSupportActivity.start((Context) SettingsActivity2.this);
            }
        }));
        return list;
    }

    public SettingsWrapper buildLogoutSetting() {
        return SettingsWrapper.buildLogoutButton(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_log_out), new LogoutClickListener());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 23 is the request code for the camera and storage permission request; the picker opens
        // only once both are granted.
        if (requestCode == 23 && !needsCameraAndStoragePermission()) {
            startActivityForResult(DisplayUtils3.createPickImageIntent(this), 2345);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2345:
                    // A new profile picture was picked
                    this.skipReload = true;
                    final Uri pictureUri = DisplayUtils3.getImageUri(data, this);
                    final int size = (int) this.resources.getDimension(R.dimen.setting_header_profile_picture_size);
                    // Shows the picked image at once in the header view, sized to the header
                    // picture size, without rebuilding the list.
                    DisplayUtils3.loadImage(this, this.adapter.getProfileImageView(), pictureUri, size, size, new DisplayUtils3.OnImageLoadedListener() {
                        @Override
                        public void onImageLoaded() {
                            SettingsActivity2.this.adapter.getProfileImageView().setImageBitmap(DisplayUtils3.prepareProfileBitmap(DisplayUtils3.decodeBitmap(SettingsActivity2.this, pictureUri, size, size)));
                        }
                    });
                    break;
                case 10001:
                    reloadSettings(false);
                    break;
                case 10002:
                    reloadSettings(false);
                    break;
                default:
                    break;
            }
        }
    }
}
