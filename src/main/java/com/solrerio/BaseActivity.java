package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.utils.NetworkUtils;
import com.evlaria.frameworks.profile.MFLoginGoogleManager;
import com.evlaria.frameworks.profile.MFLoginWechatManager;
import com.evlaria.frameworks.profile.MFLoginWeiboManager;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.BasePairingOnboardingActivity;
import com.portfolio.platform.activity.DashboardActivity;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.activity.SetupUserInfoActivity;
import com.portfolio.platform.activity.SignUpActivity;
import com.portfolio.platform.activity.WelcomeScreenActivity;
import com.portfolio.platform.activity.authenticate.login.LoginActivity;
import com.portfolio.platform.data.Access;
import com.portfolio.platform.data.LoginCriteria;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.manager.SoLibraryLoader;
import com.portfolio.platform.service.BackendFitnessService;
import com.portfolio.platform.service.BackendGoalTrackingService;
import com.portfolio.platform.service.UploadSleepDayIntentService;
import com.portfolio.platform.service.UploadSleepSessionIntentService;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Welcome screen. It offers log-in and sign-up, and after a login it waits on download states in
 * the LoginCriteria singleton. It then routes to the dashboard, onboarding, pairing or an error
 * screen.
 */
public class BaseActivity extends BaseConnectedActivity {

    public static final String TAG = BaseActivity.class.getSimpleName();

    public Button googleSignUpButton;
    public Button facebookSignUpButton;
    public Button weiboSignUpButton;
    public Button wechatSignUpButton;

    public TextView logInTextView;
    public LinearLayout hiddenContainer;

    public Button signUpButton;
    public FrameLayout signUpContainer;
    public View signUpEmailButton;

    /**
     * Records the user-info download outcome. A broadcast without the "result" extra counts as a
     * failure.
     */
    public BroadcastReceiver userInfoLoadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("result", false)) {
                MFLogger.d(getTag(), "mUserInfoLoadedReceiver - success");
                LoginCriteria.getInstance().setUserInfoDownloading(LoginCriteria.State.SUCCESS);
            } else {
                MFLogger.d(getTag(), "mUserInfoLoadedReceiver - failed");
                LoginCriteria.getInstance().setUserInfoDownloading(LoginCriteria.State.FAILED);
            }
            checkOnboardingCompleted2();
        }
    };

    /**
     * Records the outcome for the user's device list. Both this state and the user-info state must
     * be SUCCESS before checkOnboardingCompleted2 routes anywhere.
     */
    public BroadcastReceiver userDevicesLoadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("result", false)) {
                MFLogger.d(getTag(), "mUserDevicesLoadedReceiver - success");
                LoginCriteria.getInstance().setUserDevicesDownloading(LoginCriteria.State.SUCCESS);
            } else {
                MFLogger.d(getTag(), "mUserDevicesLoadedReceiver - failed");
                LoginCriteria.getInstance().setUserDevicesDownloading(LoginCriteria.State.FAILED);
            }
            checkOnboardingCompleted2();
        }
    };

    /**
     * The four data receivers only ever set SUCCESS and never record a failure. The dashboard
     * opens only after all four broadcasts have arrived.
     */
    public BroadcastReceiver sampleDayDownloadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LoginCriteria.getInstance().setSampleDayDownloading(LoginCriteria.State.SUCCESS);
            checkToGoToDashboard();
        }
    };

    public BroadcastReceiver sampleRawDownloadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LoginCriteria.getInstance().setSampleRawDownloading(LoginCriteria.State.SUCCESS);
            checkToGoToDashboard();
        }
    };

    public BroadcastReceiver sleepDayDownloadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LoginCriteria.getInstance().setSleepDayDownloading(LoginCriteria.State.SUCCESS);
            checkToGoToDashboard();
        }
    };

    public BroadcastReceiver sleepSessionDownloadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LoginCriteria.getInstance().setSleepSessionDownloading(LoginCriteria.State.SUCCESS);
            checkToGoToDashboard();
        }
    };

    /**
     * Set by the first back press and cleared 2000 ms later. A second press inside that window
     * leaves for the home screen.
     */
    public boolean backPressedOnce = false;

    public static String getTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        bindViews();
        setClickListeners();
    }

    /**
     * setIntent makes getIntent() return this newest intent, which is what the wechat manager is
     * handed.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MFLoginWechatManager.getInstance().onNewIntent(getIntent());
    }

    /**
     * Receivers are dropped here and added again in onResume, so broadcasts sent while paused are
     * missed. onResume reloads LoginCriteria and checks again to catch up.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(userInfoLoadedReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(userDevicesLoadedReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sampleDayDownloadedReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sampleRawDownloadedReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sleepDayDownloadedReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sleepSessionDownloadedReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload before the first check so states saved while paused are seen. The receivers are
        // only registered after this check.
        LoginCriteria.getInstance().reload();
        MFLogger.d(TAG, "onResume()");
        checkOnboardingCompleted2();

        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_welcome));

        LocalBroadcastManager.getInstance(this).registerReceiver(userInfoLoadedReceiver, new IntentFilter("com.evlaria.frameworks.profile.USERINFO.LOADED"));
        LocalBroadcastManager.getInstance(this).registerReceiver(userDevicesLoadedReceiver, new IntentFilter("com.portfolio.platform.manager.DEVICES.LOADED"));
        LocalBroadcastManager.getInstance(this).registerReceiver(sampleDayDownloadedReceiver, new IntentFilter("action.download.sampleday.success"));
        LocalBroadcastManager.getInstance(this).registerReceiver(sampleRawDownloadedReceiver, new IntentFilter("action.download.sampleraw.success"));
        LocalBroadcastManager.getInstance(this).registerReceiver(sleepDayDownloadedReceiver, new IntentFilter("action.download.sleepday.success"));
        LocalBroadcastManager.getInstance(this).registerReceiver(sleepSessionDownloadedReceiver, new IntentFilter("action.download.sleepsession.success"));

        // Runs on every resume, so a locale change made while away is applied.
        updateSignUpButtonsForLocale();
    }

    /**
     * Acts only once both user info and devices have a final state. While either is still pending
     * it does nothing.
     */
    public synchronized void checkOnboardingCompleted2() {
        LoginCriteria.State userDevicesDownloading = LoginCriteria.getInstance().getUserDevicesDownloading();
        LoginCriteria.State userInfoDownloading = LoginCriteria.getInstance().getUserInfoDownloading();
        MFLogger.d(TAG, "checkOnboardingCompleted() - userDeviceLoadingState = " + userDevicesDownloading +
                ", userInfoLoadingState = " + userInfoDownloading);
        if (userInfoDownloading == LoginCriteria.State.SUCCESS && userDevicesDownloading == LoginCriteria.State.SUCCESS) {
            if (!checkToGoToDashboard()) {
                if (MFProfile.getInstance().getCurrentUser().isAllOnboardingComplete()) {
                    // isDownloadData keeps repeated checks from starting the downloads again.
                    // checkToGoToDashboard clears it once all four downloads succeed.
                    if (!LoginCriteria.getInstance().isDownloadData()) {
                        MFLogger.d(TAG, "checkOnboardingCompleted() - startDownLoadData");
                        LoginCriteria.getInstance().setDownloadData(true);
                        // Samples and sleep sessions go back 3 days; the sample day and sleep day
                        // cover today only.
                        BackendFitnessService.startDownloadSamples(this, DateHelper2.daysBefore(Calendar.getInstance().getTime(), 3));
                        BackendFitnessService.startDownloadSampleDay(this, DateHelper2.getDayDateRange(Calendar.getInstance().getTime()));
                        BackendFitnessService.startActivityStatistic(this);
                        UploadSleepSessionIntentService.startDownloadSession(this, DateHelper2.daysBefore(Calendar.getInstance().getTime(), 3));
                        UploadSleepDayIntentService.startDownload(this, DateHelper2.getDayDateRange(Calendar.getInstance().getTime()));
                        UploadSleepSessionIntentService.startSleepStatistic(this);
                        BackendGoalTrackingService.startDownload(this, new Bundle());
                    }
                } else {
                    // Onboarding is incomplete. The first paired device gets a firmware update if
                    // it is behind, otherwise onboarding continues. With no device at all, pairing
                    // starts.
                    dismissLoadingDialog();
                    // Check Update FW
                    List<EvlariaDeviceProfile> devices = DeviceHelper.getInstance().getDeviceProfiles();
                    // Only the first device profile is looked at.
                    if (devices.size() > 0) {
                        EvlariaDeviceProfile pairedDevice = devices.get(0);
                        if (pairedDevice != null
                                && !DeviceHelper.getInstance().isLatestFirmware(pairedDevice.getDeviceModel(), pairedDevice.getFirmwareVersion())) {
                            FirmwareUpdateActivity.startWithRetry(this, pairedDevice.getDeviceSerial(), pairedDevice.getDeviceModel(), true);
                        } else {
                            OnboardingNavigator.start(this);
                        }
                    } else {
                        BasePairingOnboardingActivity.launch(this);
                    }
                }

                boolean isDataAnalyticsSetting = AnalyticsTracker.getInstance(PortfolioApp.getInstance()).isAnalyticsEnabled();
                AnalyticsTracker.getInstance(PortfolioApp.getInstance()).setEnabled(isDataAnalyticsSetting);
            }
        } else if (userInfoDownloading == LoginCriteria.State.FAILED || userDevicesDownloading == LoginCriteria.State.FAILED) {
            LoginCriteria.getInstance().reset();
            signOutWithCallback(null);
            dismissLoadingDialog();
            ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
        }
    }

    /**
     * Returns true only after starting the dashboard. A false return lets
     * checkOnboardingCompleted2 fall through to onboarding routing.
     */
    public synchronized boolean checkToGoToDashboard() {
        LoginCriteria.State sampleDayState = LoginCriteria.getInstance().getSampleDayDownloading();
        LoginCriteria.State sampleRawState = LoginCriteria.getInstance().getSampleRawDownloading();
        LoginCriteria.State sleepDayState = LoginCriteria.getInstance().getSleepDayDownloading();
        LoginCriteria.State sleepSessionState = LoginCriteria.getInstance().getSleepSessionDownloading();
        MFLogger.d(TAG, "Inside checkToGoToDashboard - mSampleDayDownloadingState = " +
                sampleDayState.name() + ", mSampleRawDownloadingState = " + sampleRawState.name() +
                ", mSleepDayDownloaded = " + sleepDayState.name() +
                ", mSleepSessionDownloaded = " + sleepSessionState.name());
        if (sampleDayState == LoginCriteria.State.SUCCESS && sampleRawState == LoginCriteria.State.SUCCESS
                && sleepDayState == LoginCriteria.State.SUCCESS
                && sleepSessionState == LoginCriteria.State.SUCCESS) {
            // Cleared so that a later check can start the downloads again.
            LoginCriteria.getInstance().setDownloadData(false);
            // The calendar is moved to three days before now, and both downloads run from
            // sinceDate of that day.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -3);
            BackendFitnessService.startDownloadSamples(this, DateHelper2.getDateBundle(calendar.getTime()));
            UploadSleepSessionIntentService.startDownloadSession(this, DateHelper2.getDateBundle(calendar.getTime()));
            dismissLoadingDialog();
            DashboardActivity.start(this);
            return true;
        }
        return false;
    }

    /**
     * Must run after setContentView. An id missing from the layout leaves its field null, and
     * setClickListeners then throws.
     */
    public void bindViews() {
        signUpButton = (Button) findViewById(R.id.bt_sign_up);
        signUpContainer = (FrameLayout) findViewById(R.id.signUpContainer);
        signUpEmailButton = findViewById(R.id.bt_sign_up_email);
        googleSignUpButton = (Button) findViewById(R.id.bt_sign_up_google);
        wechatSignUpButton = (Button) findViewById(R.id.bt_sign_up_wechat);
        weiboSignUpButton = (Button) findViewById(R.id.bt_sign_up_weibo);
        facebookSignUpButton = (Button) findViewById(R.id.bt_sign_up_facebook);
        weiboSignUpButton = (Button) findViewById(R.id.bt_sign_up_weibo);
        wechatSignUpButton = (Button) findViewById(R.id.bt_sign_up_wechat);
        logInTextView = (TextView) findViewById(R.id.bt_log_in);
        hiddenContainer = (LinearLayout) findViewById(R.id.hiddenContainer);
    }

    /**
     * Clears earlier login, device and sync state before loading the user's data, so the routing
     * checks start from fresh states.
     */
    public void onLoginSuccess() {
        LoginCriteria.getInstance().reset();
        LoginCriteria.getInstance().setLoginProgress(true);
        DeviceHelper.getInstance().reset();
        resetDeviceSettings();
        PortfolioApp.getInstance().loadUserData();
    }

    public void openLogin() {
        LoginActivity.start(this);
    }

    /**
     * For a new social user. It does the same resets as a login, then opens profile setup instead
     * of loading data.
     */
    public void startProfileSetup() {
        MFLogger.d(TAG, "startProfileSetupActivity: ");
        resetDeviceSettings();
        LoginCriteria.getInstance().reset();
        DeviceHelper.getInstance().reset();
        SetupUserInfoActivity.start(this, true);
    }

    /**
     * Static bridge that lets the anonymous login callbacks reach the activity.
     */
    public static void forwardSocialLoginResult(BaseActivity df, MFProfile.SocialLoginCallback.Result result) {
        df.handleSocialLoginResult(result);
    }

    public static void onWeiboButtonClicked(BaseActivity df) {
        df.loginWithWeibo2();
    }

    public void setClickListeners() {
        logInTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLogin();
            }
        });
        // Only reveals the hidden sign-up options; nothing is started here.
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hiddenContainer.setVisibility(View.VISIBLE);
                signUpButton.setVisibility(View.GONE);
            }
        });
        signUpEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignUpActivity.start(BaseActivity.this);
            }
        });
        // Each social button checks the network first and shows a dialog the user cannot cancel.
        // Errors dismiss it at once. On SUCCESS it stays up until routing dismisses it.
        facebookSignUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNetworkConnected()) {
                    ErrorOnboardingActivity.startErrorActivity(BaseActivity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
                    return;
                }

                showLoadingDialogNotCancelable();
                MFProfile.getInstance().loginWithFacebook(BaseActivity.this, new MFProfile.SocialLoginCallback() {
                    @Override
                    public void onCompletionWithError(MFProfile.SocialLoginCallback.Result result, ApiException2 exception) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onCompletion(MFProfile.SocialLoginCallback.Result result) {
                        MFLogger.d(getTag(), "Social Login With Facebook!!!");
                        BaseActivity.forwardSocialLoginResult(BaseActivity.this, result);
                    }
                });
            }
        });
        googleSignUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNetworkConnected()) {
                    ErrorOnboardingActivity.startErrorActivity(BaseActivity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
                    return;
                }

                showLoadingDialogNotCancelable();
                MFProfile.getInstance().loginWithGoogle(BaseActivity.this, new MFProfile.SocialLoginCallback() {
                    @Override
                    public void onCompletionWithError(MFProfile.SocialLoginCallback.Result result, ApiException2 exception) {
                        dismissLoadingDialog();
                        // The google manager is torn down on both the error and the completion
                        // path.
                        MFLoginGoogleManager.onDestroy();
                    }

                    @Override
                    public void onCompletion(MFProfile.SocialLoginCallback.Result result) {
                        MFLogger.d(getTag(), "Social Login With Google!!!");
                        BaseActivity.forwardSocialLoginResult(BaseActivity.this, result);
                        MFLoginGoogleManager.onDestroy();
                    }
                });
            }
        });
        weiboSignUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.onWeiboButtonClicked(BaseActivity.this);
            }
        });
        wechatSignUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNetworkConnected()) {
                    ErrorOnboardingActivity.startErrorActivity(BaseActivity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
                    return;
                }

                // When the wechat app is not installed, its store page opens instead and no login
                // starts.
                if (!AppInfoUtils.isAppInstalled(BaseActivity.this, "com.tencent.mm")) {
                    AppInfoUtils.openAppStorePage(BaseActivity.this, "com.tencent.mm");
                    return;
                }

                showLoadingDialogNotCancelable();

                // When loadAccess returns null, setWechatConfigKeys is skipped and login still
                // proceeds.
                Access access = new SoLibraryLoader().loadAccess(PortfolioApp.getInstance());
                if (access != null) {
                    MFLoginWechatManager.getInstance().setWechatConfigKeys(access.getFourth(), access.getFifth());
                }
                MFProfile.getInstance().loginWithWechat(BaseActivity.this, new MFProfile.SocialLoginCallback() {
                    @Override
                    public void onCompletionWithError(MFProfile.SocialLoginCallback.Result result, ApiException2 exception) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onCompletion(MFProfile.SocialLoginCallback.Result result) {
                        MFLogger.d(getTag(), "Social Login With Wechat!!!");
                        BaseActivity.forwardSocialLoginResult(BaseActivity.this, result);
                    }
                });
            }
        });
    }

    /**
     * With the sign-up options hidden, back must be pressed twice within 2 s to go home. Otherwise
     * back collapses the options and restores the sign-up and log-in buttons.
     */
    @Override
    public void onBackPressed() {
        if (signUpContainer.getVisibility() == View.GONE) {
            if (backPressedOnce) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                Toast.makeText(this, getString(R.string.press_back_again_to_exit), Toast.LENGTH_SHORT).show();
                backPressedOnce = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            }
        } else {
            signUpContainer.setVisibility(View.GONE);
            signUpButton.setVisibility(View.VISIBLE);
            logInTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only zh_CN, compared case-insensitively, shows wechat and weibo. Language "zh" with country
     * "TW" gives "zh_TW", which falls to google and facebook.
     */
    public void updateSignUpButtonsForLocale() {
        String locale = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
        if (locale.equalsIgnoreCase("zh_CN")) {
            wechatSignUpButton.setVisibility(View.VISIBLE);
            weiboSignUpButton.setVisibility(View.VISIBLE);
            googleSignUpButton.setVisibility(View.GONE);
            facebookSignUpButton.setVisibility(View.GONE);
        } else {
            wechatSignUpButton.setVisibility(View.GONE);
            weiboSignUpButton.setVisibility(View.GONE);
            googleSignUpButton.setVisibility(View.VISIBLE);
            facebookSignUpButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes the same path as the weibo button.
     */
    public void onClickBtWeibo(View view) {
        loginWithWeibo2();
    }

    /**
     * Checks the network, sets the weibo keys, then starts login with the same callback handling
     * as the other social buttons.
     */
    public final void loginWithWeibo2() {
        if (!isNetworkConnected()) {
            ErrorOnboardingActivity.startErrorActivity(BaseActivity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
            return;
        }

        showLoadingDialogNotCancelable();

        Access access = new SoLibraryLoader().loadAccess(PortfolioApp.getInstance());
        if (access != null) {
            MFLoginWeiboManager.getInstance().setWeiboConfigKeys(access.getSixth(), "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        } else {
            MFLoginWeiboManager.getInstance().setWeiboConfigKeys("1111111", "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        }
        MFProfile.getInstance().loginWithWeibo(BaseActivity.this, new MFProfile.SocialLoginCallback() {
            @Override
            public void onCompletionWithError(MFProfile.SocialLoginCallback.Result result, ApiException2 exception) {
                dismissLoadingDialog();
            }

            @Override
            public void onCompletion(MFProfile.SocialLoginCallback.Result result) {
                MFLogger.d(getTag(), "Social Login With Weibo!!!");
                BaseActivity.forwardSocialLoginResult(BaseActivity.this, result);
            }
        });
    }

    /**
     * Every result goes to the weibo manager, whatever the request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MFLoginWeiboManager.getInstance().authorizeCallBack(requestCode, resultCode, data);
    }

    /**
     * NEW_USER, SUCCESS and any unlisted result keep the session. The other results show an error
     * and then sign out.
     */
    public final void handleSocialLoginResult(MFProfile.SocialLoginCallback.Result result) {
        // Stays false for the results that end the social session with a sign-out
        boolean success = false;
        switch (result) {
            case NEW_USER:
                MFLogger.d(TAG, "Social Login is NEW_USER!!!");
                dismissLoadingDialog();
                startProfileSetup();
                success = true;
                break;
            case SUCCESS:
                MFLogger.d(TAG, "Social Login is SUCCESS!!!");
                // The loading dialog stays up here; routing after the user data loads dismisses
                // it.
                onLoginSuccess();
                success = true;
                break;
            case ERROR:
                MFLogger.e(TAG, "Social Login is ERROR!!!");
                dismissLoadingDialog();
                ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_GENERAL);
                break;
            case CANCELLED:
                MFLogger.e(TAG, "Social Login is CANCELLED!!!");
                dismissLoadingDialog();
                if (!(NetworkUtils.isNetworkAvailable(PortfolioApp.getInstance()) && (NetworkUtils.isWifi(PortfolioApp.getInstance()) || NetworkUtils.is3g(PortfolioApp.getInstance()))))
                    ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_GENERAL);
                break;
            case ERROR_SERVER_UNAVAILABLE:
                MFLogger.e(TAG, "Social Login is ERROR_SERVER_UNAVAILABLE!!!");
                dismissLoadingDialog();
                ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_SERVER_MAINTENANCE);
                break;
            default:
                success = true;
                break;
        }
        if (!success) {
            MFProfile.getInstance().signOut(this);
        }
    }

    /**
     * Clears the task so the welcome screen is the only activity left; back cannot return to
     * earlier screens.
     */
    public static void openWelcomeScreen(Context context) {
        Intent intent = new Intent(context, WelcomeScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
