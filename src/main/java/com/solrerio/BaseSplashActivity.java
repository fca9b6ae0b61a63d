package com.solrerio;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.BasePairingOnboardingActivity;
import com.portfolio.platform.activity.DashboardActivity;
import com.portfolio.platform.activity.PairingOnboardingDeviceSelectActivity;
import com.portfolio.platform.activity.SetupCompletedActivity;
import com.portfolio.platform.activity.SetupUserInfoActivity;
import com.portfolio.platform.activity.WelcomeScreenActivity;
import com.portfolio.platform.data.LoginCriteria;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.DeviceModel;
import com.solrerio.cloudimagelib.Constants;

import java.util.List;

/**
 * Splash screen that waits a fixed delay after each resume, then starts exactly one next screen
 * based on the saved user's state and finishes itself.
 */
public abstract class BaseSplashActivity extends BaseConnectedActivity {
    public static final String TAG = BaseSplashActivity.class.getSimpleName();
    public Handler handler = new Handler();
    private boolean routingDone;
    /**
     * Posted on this activity's handler; onPause removes it, so leaving the splash before the
     * delay ends cancels the routing.
     */
    public Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            onTimerComplete();
        }
    };

    /**
     * Fetches the pictures of every stored device with a non-empty ID; devices without an ID are
     * skipped, and an empty list does nothing.
     */
    public void syncDeviceSettings() {
        List<DeviceModel> deviceModels = AppDataProvider.getInstance().getDeviceProvider().getAllDevices();
        if (!deviceModels.isEmpty()) {
            for (DeviceModel deviceModel : deviceModels) {
                String serial = deviceModel.getDeviceId();
                if (!TextUtils.isEmpty(serial)) {
                    ImageLoader.getInstance().downloadAsset(serial, DeviceHelper.getDeviceModelFromSerial(serial), Constants.DownloadAssetType.DEVICE);
                }
            }
        }
    }

    /**
     * Routing order: no user goes to the welcome screen, then finished onboarding goes to the
     * dashboard, then social logins with unfinished registration go to user info; everything else
     * continues pairing or setup.
     */
    public void onTimerComplete() {
        boolean isLoggedIn;
        boolean isOnboardingComplete = false;
        boolean isRegistrationDone = false;
        MFUser user = MFProfile.getInstance().getCurrentUser();
        MFLogger.d(TAG, "Inside .onTimerComplete MFUser is " + user);
        if (user != null) {
            isLoggedIn = true;
        } else {
            isLoggedIn = false;
        }
        if (isLoggedIn) {
            isOnboardingComplete = user.isAllOnboardingComplete();
            isRegistrationDone = user.isRegistrationComplete();
        }
        // The device refresh runs before any logged-in branch is chosen.
        if (isLoggedIn) {
            DeviceHelper.getInstance().refresh();
            if (isOnboardingComplete) {
                syncDeviceSettings();
                DashboardActivity.startFromSplash(this, true);
            } else if ((user.getAuthType() != MFUser.AuthType.GOOGLE && user.getAuthType() != MFUser.AuthType.FACEBOOK) || isRegistrationDone) {
                List<DeviceModel> deviceModelList = AppDataProvider.getInstance().getDeviceProvider().getAllDevices();
                // With devices stored, only the first one decides between onboarding and a
                // firmware update.
                if (deviceModelList.size() > 0) {
                    syncDeviceSettings();
                    DeviceModel deviceModel = deviceModelList.get(0);
                    if (deviceModel != null) {
                        String logTag = TAG;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("Inside ");
                        stringBuilder.append(TAG);
                        stringBuilder.append(".onTimerComplete - deviceModel=");
                        stringBuilder.append(deviceModel.getSku());
                        stringBuilder.append(", firmware=");
                        stringBuilder.append(deviceModel.getFirmwareRevision());
                        MFLogger.d(logTag, stringBuilder.toString());
                        if (DeviceHelper.getInstance().isLatestFirmware(deviceModel.getSku(), deviceModel.getFirmwareRevision())) {
                            OnboardingNavigator.start((Context) this, true);
                        } else {
                            FirmwareUpdateActivity.startWithRetry(this, deviceModel.getDeviceId(), deviceModel.getSku(), true);
                        }
                    }
                } else if (SharedPreferencesHelper.getInstance().getBoolean("keyisinsetupcompletescreen", false)) {
                    SetupCompletedActivity.start(this);
                } else if (SharedPreferencesHelper.getInstance().getBoolean("keyisinsetupunitscreen", false)) {
                    OnboardingNavigator.start((Context) this, true);
                } else if (FossilBrand.isSupportNewPairingFlow(PortfolioApp.getInstance().getBrand())) {
                    PairingOnboardingDeviceSelectActivity.start(this, false);
                } else {
                    BasePairingOnboardingActivity.launch(this);
                }
            } else {
                MFLogger.d(TAG, "onTimerComplete: ");
                SetupUserInfoActivity.start(this, false);
            }
        } else {
            WelcomeScreenActivity.start(this);
        }
        // Runs on every branch, after the next screen was started, so the splash never stays on
        // the back stack.
        LoginCriteria.getInstance().reset();
        routingDone = true;
        finish();
    }

    public void startDelayedTimer(long duration) {
        this.handler.postDelayed(this.timerRunnable, duration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FossilBrand brand = PortfolioApp.getInstance().getBrand();
        // Window features must be requested before any content view is set, so this stays ahead of
        // setContentView.
        if (brand == FossilBrand.MICHAELKORS || brand == FossilBrand.SKAGEN || brand == FossilBrand.PORTFOLIO || brand == FossilBrand.TB) {
            // Full-screen splash without a title bar for these brands
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            super.onCreate(savedInstanceState);
        }
        setContentView(R.layout.activity_splash_screen);
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_splash_screen));
    }

    @Override
    public void onDestroy() {
        // Stops the image loads still running when the splash is destroyed before routing; loads
        // started by routing are kept so the next screen gets its pictures.
        if (!routingDone) {
            ImageLoader.getInstance().cancelAll();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending routing here means onResume posts it again, so the full 3000 ms
        // wait restarts each time the screen returns.
        this.handler.removeCallbacks(this.timerRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_splash_screen));
        AnalyticsTracker.getInstance(this).logScreen("Onboarding_Splash");
        startDelayedTimer(3000);
    }
}
