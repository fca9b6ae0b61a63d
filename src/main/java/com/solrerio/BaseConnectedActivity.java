package com.solrerio;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.emporioarmani.connected.R;
import com.bumptech.glide.Glide;
import com.facebook.Profile;
import com.google.common.base.Preconditions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.IButtonConnectivity;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.buttonservice.model.AppInfo;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFLoginFacebookManager;
import com.evlaria.frameworks.profile.MFLoginGoogleManager;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.activity.SplashScreenActivity;
import com.portfolio.platform.activity.WelcomeScreenActivity;
import com.portfolio.platform.data.ActiveFavoriteMappingSetCriteria;
import com.portfolio.platform.data.LoginCriteria;
import com.portfolio.platform.data.PolicyAndTermsBox;
import com.portfolio.platform.data.StolenDeviceBox;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.MappingsRepository;
import com.portfolio.platform.downloader.DownloadManager;
import com.portfolio.platform.enums.ConnectedApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.manager.LoadDeviceManager;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.service.BackendFitnessService;
import com.portfolio.platform.service.BackendGoalTrackingService;
import com.portfolio.platform.service.MFDeviceService;
import com.portfolio.platform.service.UploadSleepDayIntentService;
import com.portfolio.platform.service.UploadSleepSessionIntentService;
import com.ua.zenvenix.UaException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseConnectedActivity extends AppCompatActivity implements AlertDialogFragment.DialogListener, AlertDialogFragment.DialogResultListener, PermissionUtils.PermissionCallback {
    private static final String LOW_BATTERY_TAG = "LOW_BATTERY_FRAGMENT";

    public final String logTag = getClass().getSimpleName();
    public static IButtonConnectivity buttonConnectivity;
    public MFDeviceService evlariaDeviceService;
    public LoadingDialog loadingDialog;
    public TextView titleView;
    public GoogleApiClient googleApiClient = null;
    public boolean googleResolving = false;
    public boolean buttonServiceBound;
    public boolean evlariaServiceBound;
    public UaAuthManager uaManager;
    public static boolean bluetoothErrorShown = true;
    public boolean bluetoothPermissionGranted;
    public Toolbar toolbar;
    public ImageView iconView;
    public Bitmap cachedBitmap;
    public Bitmap cachedIconBitmap;
    /**
     * Runs whenever the stolen-device box changes. It acts only when the box holds a value and
     * that value is true.
     */
    public Updatable stolenDeviceObserver = new Updatable() {
        @Override
        public void update() {
            if (StolenDeviceBox.getInstance().get().hasStolenDevice()) {
                // The flag can be true while no device is recorded. In that case nothing is
                // handled and only a log line is written.
                DeviceModel device = StolenDeviceBox.getInstance().getFirstStolenDevice();
                if (device != null) {
                    DeviceHelper.handleStolenDevice(device.getDeviceId());
                    return;
                }
                MFLogger.d(BaseConnectedActivity.this.logTag, "Inside " + BaseConnectedActivity.this.logTag + " .stolenDeviceUpdatable, why did stolen device here null??");
            }
        }
    };
    public BroadcastReceiver bleResponseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // The phase extra is an ordinal index into CommunicateMode.values(), so a missing
                // extra falls back to IDLE. Reordering that enum changes how incoming broadcasts
                // are read.
                CommunicateMode mode = CommunicateMode.values()[intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal())];
                int actionResult = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1);
                // The app-wide mode changes only when a final result arrives. A missing result
                // (-1) or a PROCESSING result leaves the current mode as it is.
                if (actionResult != -1 && actionResult != ServiceActionResult.PROCESSING.ordinal()) {
                    PortfolioApp.getInstance().updateCommunicateMode(mode);
                }
            }
        }
    };
    public ServiceConnection buttonServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MFLogger.d(BaseConnectedActivity.this.logTag, "buttonServiceConnection - onServiceConnected");
            // The connectivity proxy is static and is also handed to PortfolioApp. Every activity
            // of this type shares one reference, and any disconnect clears it for all of them.
            BaseConnectedActivity.buttonConnectivity = IButtonConnectivity.Stub.asInterface(service);
            BaseConnectedActivity.this.buttonServiceBound = true;
            PortfolioApp.setButtonConnectivity(BaseConnectedActivity.buttonConnectivity);
            // The subclass hook runs before the app info and user id are pushed. Code in the hook
            // cannot count on those calls having finished.
            BaseConnectedActivity.this.onButtonServiceBound();
            // Any failure in these remote calls is logged and swallowed. The bound state set above
            // stays true either way.
            try {
                BaseConnectedActivity.buttonConnectivity.updateAppInfo(AppInfo.getAppInfoJson(new AppInfo("1.17.3" + " - " + "21855", Build.VERSION.RELEASE)));
                MFUser user = MFProfile.getInstance().getCurrentUser();
                if (user != null) {
                    BaseConnectedActivity.buttonConnectivity.updateUserId(user.getUserId());
                }
                boolean isSyncing = PortfolioApp.getInstance().isSyncing();
                MFLogger.i(BaseConnectedActivity.this.logTag, "Syncing=" + isSyncing);
                // Re-announces the current sync state to event subscribers. If no sync is running,
                // a sync success event is posted for the active serial.
                BaseConnectedActivity.this.startSyncService(isSyncing);
            } catch (Exception e) {
                e.printStackTrace();
                MFLogger.e(BaseConnectedActivity.this.logTag, "buttonServiceConnection - e=" + e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            MFLogger.d(BaseConnectedActivity.this.logTag, "buttonServiceConnection - onServiceDisconnected");
            BaseConnectedActivity.this.buttonServiceBound = false;
            BaseConnectedActivity.buttonConnectivity = null;
        }
    };
    public ServiceConnection evlariaServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MFLogger.d(BaseConnectedActivity.this.logTag, "evlariaServiceConnection - onServiceConnected");
            // The cast succeeds only for a local, same-process binder. This connection must only
            // be used to bind MFDeviceService.
            MFDeviceService.LocalBinder binder = (MFDeviceService.LocalBinder) service;
            BaseConnectedActivity.this.evlariaDeviceService = binder.getService();
            PortfolioApp.setDeviceServiceBinder(binder);
            BaseConnectedActivity.this.evlariaServiceBound = true;
            BaseConnectedActivity.this.onEvlariaServiceBound();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            MFLogger.d(BaseConnectedActivity.this.logTag, "evlariaServiceConnection - onServiceDisconnected");
            BaseConnectedActivity.this.evlariaServiceBound = false;
            BaseConnectedActivity.this.evlariaDeviceService = null;
        }
    };

    public interface GoogleConnectCallback {
        void onComplete(boolean success);
    }

    /**
     * Does nothing if the dialog is already showing or the activity is finishing. A second call
     * cannot replace the listener of a dialog that is already shown.
     */
    public void showLoadingDialog(boolean cancelable, DialogInterface.OnDismissListener listener) {
        if (!this.loadingDialog.isShowing() && !isFinishing()) {
            this.loadingDialog.setCancelable(cancelable);
            this.loadingDialog.setOnDismissListener(listener);
            this.loadingDialog.show();
        }
    }

    public final void startSyncService(boolean syncing) {
        if (syncing) {
            PortfolioApp.postEvent(new DeviceSyncingEvent(PortfolioApp.getInstance().getActiveSerial()));
        } else {
            PortfolioApp.postEvent(new DeviceSyncSucceededEvent(PortfolioApp.getInstance().getActiveSerial(), false));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loadingDialog = new LoadingDialog(this);
        // The observer is constructed only for its side effects, and no reference to it is kept.
        new ActivityObserver(this);
        SoundManager.getInstance(this).initialize();
    }

    public void subscribeStolenDevice() {
        StolenDeviceBox.getInstance().subscribe(this.stolenDeviceObserver);
    }

    public void unsubscribeStolenDevice() {
        StolenDeviceBox.getInstance().unSubscribe(this.stolenDeviceObserver);
    }

    public void onEvlariaServiceBound() {
        MFLogger.d(this.logTag, "onEvlariaServiceBound bound");
    }

    public void onButtonServiceBound() {
        MFLogger.d(this.logTag, "onButtonServiceBound bound");
    }

    @Override
    public void onResume() {
        super.onResume();
        PortfolioApp.setCurrentActivity(this);
        // The screen's event handlers (sync, connection, OTA) hear events while it is in front.
        PortfolioApp.registerEventReceiver(this);
        // Registered on every resume and unregistered on every pause, so BLE results reach only
        // the activity in the foreground. The action name is the package name with the service's
        // suffix appended.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.bleResponseReceiver, new IntentFilter(PortfolioApp.getInstance().getPackageName().concat(ButtonService.ACTION_SERVICE_BLE_RESPONSE)));
        subscribeStolenDevice();
        MFUser currentUser = MFProfile.getInstance().getCurrentUser();
        if (currentUser != null) {
            // Tags crash reports with the current user id each time the screen comes
            // back.
            CrashReportingKit.getInstance().core.setUserIdentifier(currentUser.getUserId());
            CrashReportingKit.getInstance().core.setString("UserId", currentUser.getUserId());
        }
        if (PortfolioApp.isDataReady) {
            SoundManager.getInstance(this).initialize();
        }
        // The location check runs on resume only after the Bluetooth-related permission request
        // (code 1224) was granted in this activity.
        if (this.bluetoothPermissionGranted) {
            showLocationStatus();
        }
        // Runs on every resume. The backend is contacted only when PortfolioApp.isDataReady is
        // set.
        syncBackendData();
    }

    public final void resetDeviceSettings() {
        // Clears the stored timestamps and flags for every device family, not only the family of
        // the active device.
        for (MFDeviceFamily deviceFamily : MFDeviceFamily.values()) {
            PreferenceUtils.setDefaultFeatureLinkUpdatedTime(PortfolioApp.getInstance(), 0L, deviceFamily);
            PreferenceUtils.setDefaultFavoriteMappingSetNeedsUpdating(PortfolioApp.getInstance(), false, deviceFamily);
            PreferenceUtils.setListFavoriteMappingSetNeedsUpdating(PortfolioApp.getInstance(), false, deviceFamily);
            PreferenceUtils.setListFeatureLinkUpdatedTime(PortfolioApp.getInstance(), 0L, deviceFamily);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        PortfolioApp.unregisterEventReceiver(this);
        unsubscribeStolenDevice();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.bleResponseReceiver);
        // The Bluetooth state receiver is registered only by checkBluetoothState(). On screens
        // that never called it, unregistering throws; that exception is caught and logged here so
        // onPause still completes.
        try {
            PortfolioApp.clearCurrentActivity(this);
            unregisterReceiver(BluetoothUtils2.bluetoothStateReceiver);
        } catch (Exception exception) {
            MFLogger.e(this.logTag, "Inside " + this.logTag + ".onPause - exception=" + exception);
        }
    }

    public void showLocationStatus() {
        showServiceErrorIfNeeded(ActivityTracker.hasUsableLocationProvider(), PortfolioApp.getInstance().isLocationServiceOptional());
    }

    public void showLowBatteryDialog() {
        MFLogger.d(this.logTag, "Inside " + this.logTag + ".checkAndShowLowBattery - Low battery device!!!");
        LowBatteryNotifier.getInstance(this).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cleared on every start, so each screen start can raise the Bluetooth-off error once. The
        // flag is static and is shared across activities.
        bluetoothErrorShown = false;
        if (this instanceof SplashScreenActivity) {
            PortfolioApp.getInstance().setAppLaunching(true);
        } else if (MFUser.getCurrentUser(this) != null) {
            if (!(this instanceof ErrorOnboardingActivity)) {
            }
        }
        // The device service is always bound. The button service is bound only when a user is
        // signed in. Without a user, every alarm notification is cancelled instead.
        ServiceHelper.startEvlariaServiceBindConnection(this, this.evlariaServiceConnection, 0);
        if (MFUser.getCurrentUser(this) != null) {
            ServiceHelper.startButtonServiceBindConnection(this, this.buttonServiceConnection, 1);
        } else {
            AlarmNotificationHandler.resetAllWidgets(this);
        }
        setAdjustResize();
    }

    public final void setAdjustResize() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onStop() {
        super.onStop();
        MFLogger.d(this.logTag, "Unbinding from EvlariaService");
        ServiceHelper.unbindService(this, this.evlariaServiceConnection);
        MFLogger.d(this.logTag, "Unbinding from ButtonService");
        // The bound flag is cleared only when the unbind reports success. The static connectivity
        // proxy is not cleared here; that happens only on disconnect.
        if (ServiceHelper.unbindService(this, this.buttonServiceConnection)) {
            this.buttonServiceBound = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        recycleBitmaps();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Memory-trim callbacks push pending finalizers to run. This is in addition to the normal
        // framework handling above.
        System.runFinalization();
    }

    @OtaEventHandler
    public void onDeviceConnectionStateChanged(DeviceConnectionEvent event) {
        MFLogger.i(this.logTag, "onDeviceConnectionStateChanged - e=" + event.getSerial() + ", state=" + event.getState());
    }

    public void dismissLoadingDialog() {
        // isDestroyed() guards against dismissing a dialog after its window is gone. The listener
        // is removed first so that a programmatic dismiss does not fire the caller's callback.
        if (this.loadingDialog != null && this.loadingDialog.isShowing() && !isDestroyed()) {
            this.loadingDialog.setOnDismissListener(null);
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        // The toolbar is optional. Layouts without R.id.toolbar skip all of the action bar setup
        // below.
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (this.toolbar != null) {
            setSupportActionBar(this.toolbar);
            // Below API 21 the title TextView is styled by hand, with the brand typeface and, for
            // EA, all caps.
            if (Build.VERSION.SDK_INT < 21) {
                TextView textView = findTitleTextView();
                if (textView != null) {
                    if (PortfolioApp.getInstance().getBrand() == FossilBrand.EA) {
                        textView.setAllCaps(true);
                    }
                    textView.setTypeface(PortfolioApp.getTitleTypeface());
                }
            }
            setActionBarIcon(R.drawable.ic_close_actionbar);
            RtlLayoutUtils.mirrorImagesForRtl(this.toolbar, this);
        }
    }

    public void onLogin() {
        PortfolioApp.getInstance().refreshData();
        ActiveFavoriteMappingSetCriteria.getInstance().reset();
        MFUser user = MFProfile.getInstance().getCurrentUser();
        if (user != null) {
            MFLogger.d(this.logTag, "Inside " + this.logTag + ".onLogin - userId=" + user.getUserId());
            MFProfile.getInstance().loadUserInfo();
            PortfolioApp.getInstance().onUserLoggedIn();
            LoadDeviceManager.getInstance(PortfolioApp.getInstance()).forceLoadDevice();
        }
        // A fresh random signature is stored on every login, whether or not a user was found.
        SharedPreferencesHelper.getInstance().putString("PROFILE_SIGNATURE", String.valueOf(UUID.randomUUID()));
    }

    public void logout() {
        performLogout();
    }

    public void setFullscreen(boolean isFullscreen) {
        if (isFullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        View view = findViewById(android.R.id.content);
        if (view != null) {
            view.requestLayout();
        }
    }

    public void showStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public void setLowProfileUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public void applyTbSystemUi() {
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.TB) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    public void setActionBarIcon(int iconRes) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(iconRes);
        }
    }

    public TextView findTitleTextView() {
        ActionBar supportActionBar = getSupportActionBar();
        CharSequence actionBarTitle = null;
        if (supportActionBar != null) {
            actionBarTitle = supportActionBar.getTitle();
        }
        // The title is matched by its text. If neither the action bar nor the toolbar has a title,
        // no view can be found and null is returned.
        if (TextUtils.isEmpty(actionBarTitle)) {
            actionBarTitle = this.toolbar.getTitle();
        }
        if (TextUtils.isEmpty(actionBarTitle)) {
            return null;
        }
        for (int i = 0; i < this.toolbar.getChildCount(); i++) {
            View child = this.toolbar.getChildAt(i);
            if (child != null && (child instanceof TextView)) {
                TextView textView = (TextView) child;
                CharSequence text = textView.getText();
                // For EA the child's text is upper-cased before the comparison and the view is set
                // to all caps as a side effect. Upper-casing can stop a mixed-case title from
                // matching.
                if (PortfolioApp.getInstance().getBrand() == FossilBrand.EA) {
                    text = textView.getText().toString().toUpperCase();
                    textView.setAllCaps(true);
                }
                // Only a child with no id (-1) is accepted. TextViews that carry an id are
                // skipped.
                if (!TextUtils.isEmpty(text) && actionBarTitle.equals(text) && textView.getId() == -1) {
                    return textView;
                }
            }
        }
        return null;
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    public void applyBrandStatusBarColor(int color) {
        // EA uses its drawer status bar styling, and MI always asks for dark icons. Every other
        // brand chooses the icon style from the colour's brightness.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.EA) {
            DrawerHelper.applyStatusBar(this);
        } else if (PortfolioApp.getInstance().getBrand() == FossilBrand.MI) {
            setStatusBarStyle(color, false);
        } else {
            setStatusBarStyle(color, isDarkColor(color));
        }
    }

    // True unless the perceived brightness of the colour is above one half
    public final boolean isDarkColor(int color) {
        // Weighted luma on a 0..1 scale, flipped so that dark colours give the larger value. Black
        // gives 1.0, so it is dark. White gives 0.0, so it is not. Grey 127 gives 1 - 0.498 =
        // 0.502, so it counts as dark. Grey 128 gives 0.498, so it does not.
        return !(1.0d - ((((double) Color.red(color)) * 0.299d) + (((double) Color.green(color)) * 0.587d) + (((double) Color.blue(color)) * 0.114d)) / 255.0d < 0.5d);
    }

    public void setStatusBarStyle(int color, boolean lightIcons) {
        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= 21) {
            w.setStatusBarColor(color);
        }
        View decorView = w.getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        if (lightIcons) {
            // Keeps the other system UI bits and changes only one flag. The two branches are exact
            // inverses of each other.
            decorView.setSystemUiVisibility(visibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        decorView.setBackgroundColor(color);
    }

    public boolean isNetworkConnected() {
        // Returns true while the network is still connecting, not only once it is fully connected.
        NetworkInfo activeNetwork = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // The height is looked up by name from the platform's resources. If the name is not found,
        // the result is 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId != 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resId);
        }
        return statusBarHeight;
    }

    public String getProfilePictureUrl() {
        String profileUrl = "";
        MFUser currentUser = MFProfile.getInstance().getCurrentUser();
        if (currentUser != null) {
            profileUrl = currentUser.getProfilePicture();
        }
        // A picture stored on the user profile wins. If there is none, the Facebook Graph URL for
        // the current Facebook profile is used. If there is no Facebook id either, the result is
        // the empty string or whatever the profile returned.
        if (!TextUtils.isEmpty(profileUrl)) {
            return profileUrl;
        }
        Profile fbProfile = Profile.getCurrentProfile();
        if (fbProfile == null || fbProfile.getId() == null) {
            return profileUrl;
        }
        return "https://graph.facebook.com/" + fbProfile.getId() + "/picture?type=large";
    }

    /**
     * The order matters. Integrations are disconnected and pushed to the server before the profile
     * signs out, so that update still has a current user. The device unlink and service logout
     * come after sign-out, and the welcome screen is launched last, before this activity finishes.
     */
    public final void performLogout() {
        AppComponent appComponent = PortfolioApp.getInstance().getAppComponent();
        if (appComponent != null) {
            MappingsRepository mappingsRepository = appComponent.getMappingsRepository();
            if (mappingsRepository != null) {
                mappingsRepository.clearCache();
            }
            AlarmsRepository alarmsRepository = appComponent.getAlarmsRepository();
            if (alarmsRepository != null) {
                alarmsRepository.clearCache();
            }
        }
        PortfolioApp.getInstance().clearSessionData();
        LoginCriteria.getInstance().reset();
        initFitnessIntegrations();
        PreferenceUtils.resetOnboardingFlags();
        resetDeviceSettings();
        ActiveFavoriteMappingSetCriteria.getInstance().reset();
        DownloadManager.resetDownloaders();
        Glide.getPhotoCacheDir(this).delete();
        Glide.get(this).clearMemory();
        AnalyticsTracker.getInstance(PortfolioApp.getInstance()).setEnabled(false);
        MFProfile.getInstance().signOut(this);
        EvlariaDeviceProfile deviceProfile = PortfolioApp.getInstance().getActiveDeviceProfile();
        LowBatteryNotifier.reset(this);
        CountDownManager.reset(this);
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.KATESPADE) {
            CountDownManager.reset(this);
            CountDownManager.cancel();
        }
        // A failure in the unlink or the logout is logged only, and the rest of the logout
        // continues.
        try {
            if (!(deviceProfile == null || deviceProfile.getDeviceSerial() == null)) {
                PortfolioApp.getButtonConnectivity().deviceUnlink(deviceProfile.getDeviceSerial());
            }
            if (PortfolioApp.getButtonConnectivity() != null) {
                PortfolioApp.getButtonConnectivity().logOut();
            }
        } catch (Exception exception) {
            MFLogger.e(this.logTag, "Inside " + this.logTag + ".onLogout - ex=" + exception.toString());
        }
        PortfolioApp.getInstance().setActiveSerial("", false);
        SharedPreferencesHelper.getInstance().putBoolean("keyisinsetupcompletescreen", false);
        PolicyAndTermsBox.getInstance().clearUserSetting();
        // -1 marks "never synced" for both timestamps.
        SharedPreferencesHelper.getInstance().putLong("lastSyncTimeSuccess", -1L);
        SharedPreferencesHelper.getInstance().putLong("lastSyncTime", -1L);
        WelcomeScreenActivity.start((Context) this);
        finish();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Posted to the next loop pass, so results are handled after super has finished and the
        // activity is resumed. Sign-in managers see the result only when data is present.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    MFLoginGoogleManager.getInstance(BaseConnectedActivity.this).onActivityResult(requestCode, resultCode, data);
                    MFLoginFacebookManager.getInstance().onActivityResult(requestCode, resultCode, data);
                }
                // Request 1996 rebinds the device service. Request 1 is the return from the Google
                // resolution started in buildGoogleApiClient.
                if (requestCode == 1996) {
                    ServiceHelper.startEvlariaServiceBindConnection(BaseConnectedActivity.this, BaseConnectedActivity.this.evlariaServiceConnection, 0);
                } else if (requestCode == 1) {
                    // The resolving flag is cleared for any result so that a later failure can try
                    // a resolution again. The client reconnects only on RESULT_OK and only if
                    // it is neither connected nor connecting.
                    BaseConnectedActivity.this.googleResolving = false;
                    if (resultCode == Activity.RESULT_OK && BaseConnectedActivity.this.googleApiClient != null && !BaseConnectedActivity.this.googleApiClient.isConnecting() && !BaseConnectedActivity.this.googleApiClient.isConnected()) {
                        BaseConnectedActivity.this.googleApiClient.connect();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Pops the back stack while more than one entry remains. The last fragment is
                // never popped; the activity finishes instead.
                if (BaseConnectedActivity.this.getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    BaseConnectedActivity.this.getSupportFragmentManager().popBackStack();
                } else {
                    BaseConnectedActivity.this.finish();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            navigateUp();
        }
        return super.onOptionsItemSelected(item);
    }

    public void navigateUp() {
        try {
            // When no parent is declared an IllegalArgumentException is thrown, and the screen is
            // simply finished instead.
            NavUtils.navigateUpFromSameTask(this);
        } catch (IllegalArgumentException e) {
            finish();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // A null intent is replaced with an empty one rather than passed on to the framework.
        if (intent == null) {
            intent = new Intent();
        }
        super.startActivityForResult(intent, requestCode);
    }

    public void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    public void clearLowBatteryNotification() {
        NotificationHelper.cancelNotification(this, 7);
        LowBatteryNotifier.getInstance(this).dismiss();
    }

    public void showLoadingDialogNotCancelable() {
        showLoadingDialog(false, null);
    }

    /**
     * Returns false only when the active device reports a battery level of 1..threshold. An empty
     * serial, a missing profile or any other level returns true. A level of 0 is treated as
     * unknown and never as low.
     */
    public boolean checkBatteryForActiveDevice(String deviceSerial, boolean forceUpdateFirmware) {
        if (!TextUtils.isEmpty(deviceSerial)) {
            int batteryLevel;
            EvlariaDeviceProfile activeDeviceProfile = PortfolioApp.getInstance().getActiveDeviceProfile();
            if (activeDeviceProfile != null) {
                MFLogger.d(this.logTag, "Inside " + this.logTag + ".checkAndShowLowBattery - Checking battery for active device" + " - serial=" + activeDeviceProfile.getDeviceSerial() + ", model=" + activeDeviceProfile.getDeviceModel() + ", fw=" + activeDeviceProfile.getFirmwareVersion() + ", battery=" + activeDeviceProfile.getBatteryLevel());
                batteryLevel = activeDeviceProfile.getBatteryLevel();
                if (batteryLevel > 0 && batteryLevel <= PreferenceUtils.getDebugReplaceBatteryLevel(this)) {
                    // RMM family devices get no dialog. They are sent to the low battery error
                    // screen after 3 s, and only when a forced firmware update is requested.
                    if (DeviceHelper.getDeviceFamily(activeDeviceProfile.getDeviceSerial()) != MFDeviceFamily.DEVICE_FAMILY_RMM) {
                        showLowBatteryDialog();
                    } else if (forceUpdateFirmware) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ErrorOnboardingActivity.startErrorActivity(BaseConnectedActivity.this, ErrorOnboardingActivity.Error.ERROR_LOW_BATTERY);
                            }
                        }, 3000L);
                    }
                    return false;
                }
                clearLowBatteryNotification();
            } else {
                MFLogger.d(this.logTag, "Inside " + this.logTag + ".checkAndShowLowBattery - Checking battery for active device" + "=NULL");
                clearLowBatteryNotification();
            }
        }
        return true;
    }

    /**
     * Returns true only when a forced update screen was scheduled. The update starts 3 s later,
     * and the device profile captured here is used even if the active device changes in the
     * meantime.
     */
    public boolean checkFirmwareForActiveDevice(String deviceSerial) {
        if (TextUtils.isEmpty(deviceSerial)) {
            return false;
        }
        final EvlariaDeviceProfile activeDeviceProfile = PortfolioApp.getInstance().getActiveDeviceProfile();
        if (activeDeviceProfile != null) {
            MFLogger.d(this.logTag, "Inside " + this.logTag + ".checkAndShowUpdateFirmwareScreen - Checking firmware for active device" + " - serial=" + activeDeviceProfile.getDeviceSerial() + ", model=" + activeDeviceProfile.getDeviceModel() + ", fw=" + activeDeviceProfile.getFirmwareVersion() + ", battery=" + activeDeviceProfile.getBatteryLevel());
            String deviceModel = activeDeviceProfile.getDeviceModel();
            String firmwareVersion = activeDeviceProfile.getFirmwareVersion();
            if (DeviceHelper.getInstance().isLatestFirmware(deviceModel, firmwareVersion)) {
                return false;
            }
            MFLogger.d(this.logTag, "Inside " + this.logTag + ".checkAndShowUpdateFirmwareScreen - Update firmware required");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    FirmwareUpdateActivity.startForceUpdate(BaseConnectedActivity.this, activeDeviceProfile.getDeviceSerial(), activeDeviceProfile.getDeviceModel());
                }
            }, 3000L);
            return true;
        }
        MFLogger.d(this.logTag, "Inside " + this.logTag + ".checkAndShowUpdateFirmwareScreen - Checking firmware for active device" + "=NULL");
        return false;
    }

    public void showServiceErrorIfNeeded(boolean locationServiceEnabled, boolean locationServiceOptional) {
        if (!locationServiceEnabled && !locationServiceOptional) {
            showLocationServiceError();
        }
    }

    public boolean needsCameraAndStoragePermission() {
        // Any result other than PERMISSION_GRANTED counts as missing.
        return ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED;
    }

    public void requestCameraAndStoragePermissions() {
        List<String> permissions = new ArrayList<>();
        if (!hasPermission("android.permission.CAMERA")) {
            permissions.add("android.permission.CAMERA");
        }
        if (!hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (!permissions.isEmpty()) {
            // Only the permissions not yet granted are requested, under request code 23. When both
            // are already held, no request is made.
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 23);
        }
    }

    public void setupUaDataSource() {
        // Setting the data source is run off the main thread. A UaException is logged and not
        // reported to the caller.
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                try {
                    UaDataSourceManager dataSourceManager = BaseConnectedActivity.this.getUaManager().getDataSourceManager();
                    UaDataSource.Builder builder = UaDataSource.builder();
                    builder.setDeviceName("acme_q");
                    builder.setSourceName("portfolio-test");
                    dataSourceManager.setDataSource(builder.build());
                } catch (UaException e) {
                    ErrorLogger.error(BaseConnectedActivity.this.logTag, "There was a UA Exception when setting the data source");
                    e.printStackTrace();
                }
                return null;
            }
        }.execute(new Void[0]);
    }

    public UaAuthManager getUaManager() {
        if (this.uaManager == null) {
            this.uaManager = PortfolioApp.getInstance().getUaAuthManager();
        }
        return this.uaManager;
    }

    public void checkLocationServices(boolean forceCheck) {
        // A missing permission takes precedence. The service-off error is shown only when the
        // permission is fine and forceCheck is false.
        if (PortfolioApp.getInstance().requiresLocationPermission() && !PermissionUtils.hasPermissions(this, "android.permission.ACCESS_FINE_LOCATION")) {
            showLocationPermissionError();
        } else if (!ActivityTracker.hasUsableLocationProvider() && !forceCheck) {
            showLocationServiceError();
        }
    }

    public void showLocationServiceError() {
        if (!isFinishing()) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.error_location_service_off_dialog_fragment);
            builder.addClickableView(R.id.service_ok);
            builder.addClickableView(R.id.service_settings);
            builder.show(getSupportFragmentManager(), "ERROR_LOCATION_SERVICE");
        }
    }

    public void showLocationPermissionError() {
        if (!isFinishing()) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.error_location_permission_dialog_fragment);
            builder.addClickableView(R.id.permission_ok);
            builder.show(getSupportFragmentManager(), "ERROR_LOCATION_PERMISSION");
        }
    }

    public void checkBluetoothState() {
        // The error screen opens at most once until onStart clears the flag. The receiver is
        // registered every time and is unregistered in onPause.
        if (!bluetoothErrorShown && !BluetoothUtils2.isBluetoothEnabled()) {
            ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_BLUETOOTH_CLOSED);
            bluetoothErrorShown = true;
        }
        IntentFilter filter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
        registerReceiver(BluetoothUtils2.bluetoothStateReceiver, filter);
    }

    public final void recycleBitmaps() {
        Bitmap iconBitmap = this.cachedIconBitmap;
        // Only the icon bitmap's state is checked. Both references are cleared so that recycled
        // bitmaps are not reused.
        if (iconBitmap != null && !iconBitmap.isRecycled()) {
            this.cachedIconBitmap.recycle();
            this.cachedBitmap.recycle();
            this.cachedIconBitmap = null;
            this.cachedBitmap = null;
        }
    }

    public final void initFitnessIntegrations() {
        PortfolioApp.getInstance().getUaAuthManager().disconnect(new UaAuthManager.ErrorCallback() {
            @Override
            public void onError(UaException uaException) {
                MFLogger.d(BaseConnectedActivity.this.logTag, "code = " + uaException.getCode() + ", message = " + uaException.getMessage());
            }
        });
        disableGoogleFit(new ResultCallback2<Status>() {
            @Override
            public void onResult(Status status) {
                if (status == null || !status.m()) {
                    MFLogger.d(BaseConnectedActivity.this.logTag, "Google Fit wasn't disabled " + status);
                } else {
                    MFLogger.d(BaseConnectedActivity.this.logTag, "Google Fit disabled");
                }
            }
        });
        updateIntegration(ConnectedApp.APP_UNDER_ARMOUR, true);
        updateIntegration(ConnectedApp.APP_JAWBONE, true);
        updateIntegration(ConnectedApp.APP_GOOGLE_FIT, true);
        // Pushes the user with the integrations removed above. A failure is logged only.
        MFProfile.getInstance().updateCurrentUser(MFProfile.getInstance().getCurrentUser(), new MFProfile.Callback() {
            @Override
            public void onSuccess() {
                MFLogger.d(BaseConnectedActivity.this.logTag, "Inside " + BaseConnectedActivity.this.logTag + ", update user info to server successfully.");
            }

            @Override
            public void onFail(MFResponse response, int statusCode) {
                String errorMessage = "";
                if (response != null) {
                    errorMessage = response.getMessage();
                }
                MFLogger.d(BaseConnectedActivity.this.logTag, "Inside " + BaseConnectedActivity.this.logTag + ", update user info to server failed with code = " + statusCode + ", message = " + errorMessage);
            }
        });
    }

    public void syncBackendData() {
        if (PortfolioApp.isDataReady) {
            CheckDataVersion checkDataVersion = new CheckDataVersion();
            // Uploads and downloads run only when the backend reports stale data. refreshData runs
            // on success and on error alike.
            PortfolioApp.getInstance().getUseCaseHandler().execute(checkDataVersion, new CheckDataVersion.RequestValues(MFProfileUtils.getInstance().getUserId(PortfolioApp.getInstance())), new UseCase.UseCaseCallback<CheckDataVersion.ResponseValue, UseCase.ErrorValue>() {
                @Override
                public void onSuccess(CheckDataVersion.ResponseValue response) {
                    if (!response.getDataVersion().isLatest()) {
                        long now = Calendar.getInstance().getTimeInMillis();
                        // If no goal tracking time is stored, the current time is used.
                        long goalTrackingUpdatedTime = SharedPreferencesHelper.getInstance().getLong("key_goal_tracking_updated_time", now);
                        Date time = Calendar.getInstance().getTime();
                        BackendFitnessService.startDownload(PortfolioApp.getInstance(), DateHelper2.getSessionDateRange(time));
                        BackendFitnessService.startSummaryDownload(PortfolioApp.getInstance(), DateHelper2.getDayDateRange(time));
                        BackendFitnessService.startMissingDownload(PortfolioApp.getInstance());
                        UploadSleepSessionIntentService.startDownloadSession(PortfolioApp.getInstance(), DateHelper2.getSessionDateRange(time));
                        UploadSleepDayIntentService.startDownload(PortfolioApp.getInstance(), DateHelper2.getDayDateRange(time));
                        UploadSleepSessionIntentService.startSleepStatistic(PortfolioApp.getInstance());
                        BackendGoalTrackingService.startDownload(PortfolioApp.getInstance(), DateHelper2.getGoalDateRange(goalTrackingUpdatedTime));
                        BackendFitnessService.startUploadPin(PortfolioApp.getInstance());
                        BackendFitnessService.startUploadAll(PortfolioApp.getInstance());
                        UploadSleepDayIntentService.startMissingDownload(PortfolioApp.getInstance());
                        UploadSleepSessionIntentService.startDownloadMissingSessions(PortfolioApp.getInstance());
                        BackendGoalTrackingService.startMissingDownload(PortfolioApp.getInstance());
                    }
                    PortfolioApp.getInstance().refreshData();
                }

                @Override
                public void onError(UseCase.ErrorValue error) {
                    PortfolioApp.getInstance().refreshData();
                }
            });
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        for (String perm : perms) {
            MFLogger.d(this.logTag, "onPermissionsGranted: perm = " + perm);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        for (String perm : perms) {
            MFLogger.d(this.logTag, "onPermissionsDenied: perm = " + perm);
        }
    }

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // 1224 is the code used for the location permission request in onDialogResult. On grant,
        // ButtonService is started and bound explicitly, and the launching flag is cleared.
        if (requestCode == 1224) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent startServiceIntent = new Intent(this, ButtonService.class);
                MFUser user = MFProfile.getInstance().getCurrentUser();
                if (user != null) {
                    startServiceIntent.putExtra("user_id", user.getUserId());
                }
                startService(startServiceIntent);
                bindService(startServiceIntent, this.buttonServiceConnection, Context.BIND_AUTO_CREATE);
                PortfolioApp.getInstance().setAppLaunching(false);
                this.bluetoothPermissionGranted = true;
                return;
            }
            return;
        }
        // Any other request that includes fine location rebinds the device service. Only the first
        // grant result is checked, whatever the position of that permission.
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals("android.permission.ACCESS_FINE_LOCATION") && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ServiceHelper.startEvlariaServiceBindConnection(this, this.evlariaServiceConnection, 0);
                return;
            }
        }
    }

    public void signOutWithCallback(MFProfile.Callback callback) {
        performLogout();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void disableGoogleFit(ResultCallback2<Status> callback) {
        // With no client, or a client that is not connected, the callback gets null right away.
        // Callers must handle a null status.
        if (this.googleApiClient == null || !this.googleApiClient.isConnected()) {
            callback.onResult(null);
        } else {
            Fitness.ConfigApi.disableFit(this.googleApiClient).setResultCallback(callback);
        }
    }

    public void updateIntegration(ConnectedApp app, boolean disconnect) {
        MFUser currentUser = MFProfile.getInstance().getCurrentUser();
        if (currentUser != null) {
            List<String> integrations = currentUser.getIntegrations();
            // Going through a set removes duplicates from the integration list. The user's
            // original list object is cleared and refilled in place.
            Set<String> integrationSet = new HashSet<>();
            integrationSet.addAll(integrations);
            switch (app) {
                case APP_UNDER_ARMOUR:
                    if (disconnect) {
                        integrationSet.remove("underarmour");
                        break;
                    }
                    integrationSet.add("underarmour");
                    break;
                case APP_JAWBONE:
                    if (disconnect) {
                        integrationSet.remove("jawbone");
                        break;
                    }
                    integrationSet.add("jawbone");
                    break;
                case APP_GOOGLE_FIT:
                    if (disconnect) {
                        integrationSet.remove("google-fit");
                        break;
                    }
                    integrationSet.add("google-fit");
                    break;
                default:
                    break;
            }
            integrations.clear();
            integrations.addAll(integrationSet);
            currentUser.setIntegrations(integrations);
        }
    }

    /**
     * The dialogs report under this name; screens handle the result in onDialogResult.
     */
    @Override
    public void onDialogFragmentResult(String tag, int id, Intent data) {
        onDialogResult(tag, id, data);
    }

    @Override
    public void onDialogResult(String tag, int resultCode, Intent data) {
        int i = -1;
        // String switch written out by hand: the tag's hash picks a case, and equals() confirms it
        // so that a hash collision cannot pick the wrong branch. i ends as 0 for the location
        // permission dialog, 1 for the location service dialog and 2 for the low battery dialog.
        // Any other tag stays at -1 and is ignored.
        switch (tag.hashCode()) {
            case -743723507:
                if (tag.equals(LOW_BATTERY_TAG)) {
                    i = 2;
                    break;
                }
                break;
            case -829659198:
                if (tag.equals("ERROR_LOCATION_PERMISSION")) {
                    i = 0;
                    break;
                }
                break;
            case -248473214:
                if (tag.equals("ERROR_LOCATION_SERVICE")) {
                    i = 1;
                    break;
                }
                break;
        }
        switch (i) {
            case 0:
                if (resultCode == R.id.permission_ok) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1224);
                    return;
                }
                return;
            case 1:
                switch (resultCode) {
                    case R.id.service_ok:
                        ActivityTracker.checkLocationSettings(this);
                        return;
                    case R.id.service_settings:
                        startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                        return;
                    default:
                        return;
                }
            case 2:
                switch (resultCode) {
                    case R.id.button_1:
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.format(Locale.US, ApiConstants.BATTERY_HELP_URL_FORMAT, AppInfoUtils.getUrlParam(this), ""))));
                        return;
                    case R.id.button_2:
                        Toast.makeText(this, "turn off all vibe", Toast.LENGTH_SHORT).show();
                        return;
                    case R.id.button_3:
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.format(Locale.US, "https://www.youtube.com/watch?v=NSc2afpQuTw", AppInfoUtils.getUrlParam(this), ""))));
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

    public void setupActionBar(boolean setDisplayShowCustomEnabled, int bgColor, int txtColor, int homeIconRes) {
        configureActionBar(setDisplayShowCustomEnabled, bgColor, txtColor, -1, homeIconRes);
    }

    public void configureActionBar(boolean setDisplayShowCustomEnabled, int bgColor, int txtColor, int imageResId, int homeIconRes) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(setDisplayShowCustomEnabled);
            supportActionBar.setDisplayShowCustomEnabled(setDisplayShowCustomEnabled);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setHomeAsUpIndicator(homeIconRes);
            supportActionBar.setBackgroundDrawable(new ColorDrawable(bgColor));
            View actionBarView = getLayoutInflater().inflate(R.layout.view_title, null);
            this.titleView = (TextView) actionBarView.findViewById(R.id.actionbar_title);
            this.iconView = (ImageView) actionBarView.findViewById(R.id.actionbar_icon);
            // -1 means no image. The title is shown in that case.
            if (imageResId != -1) {
                this.iconView.setImageResource(imageResId);
                this.iconView.setVisibility(View.VISIBLE);
                this.titleView.setVisibility(View.GONE);
            } else {
                FossilBrand brand = PortfolioApp.getInstance().getBrand();
                if (brand == FossilBrand.SKAGEN) {
                    // Skagen and the caps brands keep the layout's default visibility. Only the
                    // other brands set visibility explicitly.
                    this.titleView.setText(TitleFormatter.format(getTitle().toString()));
                } else if (brand == FossilBrand.EA || brand == FossilBrand.DIESEL || brand == FossilBrand.AX || brand == FossilBrand.TB) {
                    this.titleView.setAllCaps(true);
                    this.titleView.setText(TitleFormatter.format(getTitle().toString()));
                } else {
                    this.titleView.setTextColor(txtColor);
                    this.titleView.setVisibility(View.VISIBLE);
                    this.iconView.setVisibility(View.GONE);
                    this.titleView.setText(getTitle());
                }
            }
            this.titleView.setTextColor(txtColor);
            // Wrap width and match height, centred.
            supportActionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            RtlLayoutUtils.mirrorImagesForRtl(this.toolbar, this);
        }
    }

    public void buildGoogleApiClient(final GoogleConnectCallback callback, boolean ignoreLostConnection) {
        ErrorLogger.log(this.logTag, "Attempting to build Google Client");
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(Fitness.HISTORY_API);
        builder.addApi(Fitness.SESSIONS_API);
        builder.addApi(Fitness.RECORDING_API);
        builder.addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"));
        builder.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnectionSuspended(int cause) {
                // Cause 2 is logged as network lost and cause 1 as service disconnected.
                if (cause == 2) {
                    ErrorLogger.info(BaseConnectedActivity.this.logTag, "Connection lost.  Cause: Network Lost.");
                } else if (cause == 1) {
                    ErrorLogger.info(BaseConnectedActivity.this.logTag, "Connection lost.  Reason: Service Disconnected");
                }
            }

            @Override
            public void onConnected(Bundle bundle) {
                ErrorLogger.info(BaseConnectedActivity.this.logTag, "Connected!!!");
                callback.onComplete(true);
            }
        });
        // With ignoreLostConnection set, no failure listener is added, so the callback never hears
        // about a failed connect.
        if (!ignoreLostConnection) {
            builder.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                @Override
                public void onConnectionFailed(ApiException2 result) {
                    ErrorLogger.info(BaseConnectedActivity.this.logTag, "Connection failed. Cause: " + result.toString());
                    try {
                        if (BaseConnectedActivity.this.isFinishing()) {
                            return;
                        }
                    } catch (RuntimeException ex) {
                        ex.printStackTrace();
                    }
                    if (callback != null) {
                        callback.onComplete(false);
                    }
                    // A resolution is attempted only once at a time. The flag is cleared in
                    // onActivityResult for request 1. Failures that cannot be resolved show the
                    // platform error dialog.
                    if (result.hasResolution()) {
                        if (!BaseConnectedActivity.this.googleResolving) {
                            try {
                                ErrorLogger.info(BaseConnectedActivity.this.logTag, "Attempting to resolve failed connection");
                                BaseConnectedActivity.this.googleResolving = true;
                                result.startResolutionForResult(BaseConnectedActivity.this, 1);
                                return;
                            } catch (IntentSender.SendIntentException ex2) {
                                ErrorLogger.log(BaseConnectedActivity.this.logTag, "Exception while starting resolution activity", ex2);
                                return;
                            }
                        }
                        return;
                    }
                    ApiAvailability.getInstance().getErrorDialog(BaseConnectedActivity.this, result.getErrorCode(), 0).show();
                }
            });
        }
        // Building the client also starts the connection. Any earlier client is overwritten
        // without being disconnected.
        this.googleApiClient = builder.build();
        this.googleApiClient.connect();
    }

    /**
     * Adds a screen's first fragment. It is not put on the back stack, so back leaves the screen.
     */
    public void addFragmentNoTag(Fragment fragment, int containerId) {
        Preconditions.checkNotNull(fragment);
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }

    /**
     * Adds a fragment on top of the container's current one, on the back stack under its tag, so
     * back returns to the one below.
     */
    public void addFragmentToContainer(Fragment fragment, String tag, int containerId) {
        Preconditions.checkNotNull(fragment);
        getSupportFragmentManager().beginTransaction().add(containerId, fragment, tag).addToBackStack(tag).commit();
    }

    public void addFragmentWithTag(Fragment fragment, String tag) {
        Preconditions.checkNotNull(fragment);
        getSupportFragmentManager().beginTransaction().add(com.evlaria.ble.R.id.content, fragment, tag).commit();
    }

    public void replaceFragment(Fragment fragment, int containerId) {
        replaceFragment(fragment, null, containerId);
    }

    public void replaceFragment(Fragment fragment, String tag) {
        replaceFragment(fragment, tag, com.evlaria.ble.R.id.content);
    }

    public void replaceFragment(Fragment fragment, String tag, int containerId) {
        // Called on the fragment before the transaction.
        Preconditions.checkNotNull(fragment);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(containerId, fragment, tag);
        // Each replacement is added to the back stack under its tag, which onBackPressed relies on
        // to pop.
        transaction.addToBackStack(tag);
        transaction.commit();
    }
}
