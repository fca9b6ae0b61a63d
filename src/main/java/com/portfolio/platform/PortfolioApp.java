/*
 * Application object that connects the app to the button service. attachBaseContext starts the
 * profile and builds the injection graph before anything else runs. onCreate sets up the
 * main-thread handler and registers local receivers for the service's broadcasts; these update the
 * connection sets and the device profile map and turn results into events. postEvent delivers
 * events to every registered receiver's annotated methods. Device calls go through the static
 * buttonConnectivity, are skipped while it is null, and log failures instead of throwing.
 */
package com.portfolio.platform;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.IButtonConnectivity;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.communite.ble.SyncSession;
import com.evlaria.frameworks.buttonservice.enums.ConnectionStateChange;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.model.UserProfile;
import com.evlaria.frameworks.buttonservice.model.animation.HandMovementSetting;
import com.evlaria.frameworks.buttonservice.model.animation.HandAnimationEnum;
import com.evlaria.frameworks.common.constants.Constants;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFLoginGoogleManager;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.portfolio.platform.activity.SplashScreenActivity;
import com.portfolio.platform.data.source.AlarmsRepositoryModule;
import com.portfolio.platform.data.source.UserRepositoryModule;
import com.portfolio.platform.enums.DashboardTab;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.model.SecondTimezone;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.service.BackendFitnessService;
import com.portfolio.platform.service.MFDeviceService;
import com.portfolio.platform.service.microapp.SteamingAction;
import com.solrerio.AppComponent;
import com.solrerio.AppComponent2;
import com.solrerio.AppDataProvider;
import com.solrerio.CodedException;
import com.solrerio.CountDownManager;
import com.solrerio.DeviceConnectionEvent;
import com.solrerio.DeviceSyncFailedEvent;
import com.solrerio.DeviceSyncSucceededEvent;
import com.solrerio.DeviceSyncingEvent;
import com.solrerio.GoalTrackingHelper;
import com.solrerio.OtaEventHandler;
import com.solrerio.SecondTimezoneEvent;
import com.solrerio.SetVibrationStrengthEvent;
import com.solrerio.ServiceProvider;
import com.solrerio.SharedPreferencesHelper;
import com.solrerio.SleepSessionManager;
import com.solrerio.TimeTickReceiver;
import com.solrerio.UaCloud;
import com.solrerio.UaAuthManager;
import com.solrerio.UseCaseHandler;
import com.solrerio.wearables.fsl.countdown.CountDownProvider;

import org.joda.time.DateTime;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application: holds the injection graph, the connection to the button service, the active
 * device and the app-wide state the screens share, and delivers app events to the objects that
 * registered for them (methods marked {@link OtaEventHandler}).
 */
public class PortfolioApp extends Application {
    public static final String TAG = PortfolioApp.class.getSimpleName();
    /** Base URL of the cloud API; set with the system property of this name (the start points it at the API replacement). */
    public static final String API_BASE_URL_PROPERTY = "portfolio.api.baseUrl";
    /** The brand this build is made for; its resources are in package com.emporioarmani.connected. */
    public static final FossilBrand BRAND = FossilBrand.EA;

    /**
     * One preferences file holds the tab, the paired devices, the celebration time and the OTA and
     * suggestion flags. clearSessionData empties all of it, the paired devices included.
     */
    private static final String PREFS = "portfolio_app";
    private static final String KEY_CURRENT_TAB = "current_tab";
    /** Where the screens read the last successful sync time (SharedPreferencesHelper). */
    public static final String KEY_LAST_SYNC_SUCCESS = "lastSyncTimeSuccess";
    private static final String KEY_STEP_CELEBRATION = "step_celebration_time";
    private static final String KEY_PAIRED_DEVICES = "paired_devices";
    private static final String KEY_WATCH_OTA_DONE = "watch_specific_ota_done";
    /**
     * This is a prefix: the device serial is appended, so each device has its own key.
     */
    private static final String KEY_FEATURE_SUGGESTION_DISMISSED = "feature_suggestion_dismissed_";

    /**
     * Set in attachBaseContext, so it is non-null before onCreate and before any receiver the
     * system creates.
     */
    public static PortfolioApp instance;
    /**
     * Null until the service connection sets it. Every device method checks it and does nothing
     * while it is null.
     */
    public static IButtonConnectivity buttonConnectivity;
    public static MFDeviceService.LocalBinder deviceServiceBinder;
    public static Activity currentActivity;
    /**
     * Changed only by setCurrentActivity and clearCurrentActivity.
     */
    public static boolean isInForeground;
    public static boolean wasApplicationInBackground;
    public static boolean isForcingSync;
    public static boolean isDataReady;
    /**
     * -1 means no weather time has been recorded.
     */
    public static long lastWeatherTime = -1;
    public static int[] lastWeatherDegrees;
    public static Location lastWeatherLocation;

    /**
     * The list is copy-on-write, so a receiver registered or removed while postEvent loops doesn't
     * disturb the loop, which walks the list as it stood when it started.
     */
    private static final List<Object> eventReceivers = new CopyOnWriteArrayList<>();
    /**
     * Null before onCreate; until then postEvent runs on the calling thread.
     */
    private static Handler mainHandler;

    private AppComponent2 applicationComponent;
    private UaAuthManager uaAuthManager;
    private boolean appLaunching;
    private DashboardTab currentTab = DashboardTab.TAB_ACTIVITY;
    /**
     * Kept in insertion order without duplicates, and guarded by its own lock.
     */
    private final Set<CommunicateMode> communicateModes = new LinkedHashSet<>();
    /**
     * Keyed by mode and serial joined with a bar, for example SYNC|ABC123. A new session for the
     * same pair replaces the id.
     */
    private final Map<String, String> logSessionIds = new HashMap<>();
    /**
     * Both connection sets are guarded by this set's lock, hidConnected included.
     */
    private final Set<String> gattConnected = new HashSet<>();
    private final Set<String> hidConnected = new HashSet<>();
    /**
     * Maps each serial to the last profile a service response carried, and is guarded by its own
     * lock.
     */
    private final Map<String, EvlariaDeviceProfile> deviceProfiles = new HashMap<>();
    private SecondTimezone secondTimezone;
    /**
     * The watch whose mappings were sent to set or remove the second timezone, until it answers.
     */
    private String pendingSecondTimezoneSerial;

    /** Keeps which devices are connected, from the service's connection broadcasts. */
    private final BroadcastReceiver connectionStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // state is a ConnectionStateChange ordinal, and -1 marks a missing extra.
            String serial = intent.getStringExtra(ButtonService.SERIAL_NUMBER);
            int state = intent.getIntExtra(ButtonService.CONNECTION_STATE, -1);
            // A missing serial or an ordinal outside the enum drops the broadcast without posting
            // an event.
            if (serial == null || state < 0 || state >= ConnectionStateChange.values().length) {
                return;
            }
            synchronized (gattConnected) {
                switch (ConnectionStateChange.values()[state]) {
                    case GATT_ON:
                        gattConnected.add(serial);
                        break;
                    case GATT_OFF:
                        // Losing GATT clears the HID mark too, so getDeviceState reports
                        // disconnected once GATT is gone even without an HID_OFF broadcast.
                        gattConnected.remove(serial);
                        hidConnected.remove(serial);
                        break;
                    case HID_ON:
                        hidConnected.add(serial);
                        break;
                    case HID_OFF:
                        hidConnected.remove(serial);
                        break;
                }
            }
            // Posted outside the lock, with the raw ordinal as the state.
            postEvent(new DeviceConnectionEvent(serial, state));
        }
    };

    /**
     * Keeps the last device profile a finished session reported, and turns the sync's progress
     * into the app's sync events.
     */
    private final BroadcastReceiver bleResponseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // serial may be null here; of the checks below, only the second-timezone one tests for
            // it.
            String serial = intent.getStringExtra(ButtonService.SERIAL_NUMBER);
            // mode and result are ordinals, and -1 marks a missing extra, which matches no mode.
            int mode = intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, -1);
            int result = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1);
            // Only SYNC results go through this switch, and the bounds check keeps an unknown
            // result from indexing past the enum.
            if (mode == CommunicateMode.SYNC.ordinal() && result >= 0 && result < ServiceActionResult.values().length) {
                int errorCode = intent.getIntExtra(ButtonService.ERROR_CODE, 0);
                switch (ServiceActionResult.values()[result]) {
                    case PROCESSING:
                        postEvent(new DeviceSyncingEvent(serial));
                        break;
                    case SUCCEEDED:
                        // The time is stored before the samples are saved and before the event is
                        // posted.
                        SharedPreferencesHelper.getInstance().putLong(KEY_LAST_SYNC_SUCCESS, System.currentTimeMillis());
                        // The dashboard reads this one to sync again on resume only after 5 minutes.
                        SharedPreferencesHelper.getInstance().putLong("lastSyncTime", System.currentTimeMillis());
                        // The minutes the watch gave are stored, and sent, before the screens reload.
                        long[] timestamps = intent.getLongArrayExtra(SyncSession.EXTRA_TIMESTAMPS);
                        // Each store gets the same timestamps array together with its own array of
                        // values.
                        FitnessHelper.getInstance().saveSyncedSamples(timestamps, intent.getIntArrayExtra(SyncSession.EXTRA_STEPS));
                        SleepSessionManager.getInstance().saveSyncedSessions(serial, timestamps, intent.getIntArrayExtra(SyncSession.EXTRA_SLEEP_STATES));
                        GoalTrackingHelper.saveSyncedPresses(timestamps, intent.getIntArrayExtra(SyncSession.EXTRA_GOAL_TRACKING_IDS));
                        // The upload starts only after all three saves above have returned.
                        BackendFitnessService.startUploadAll(context);
                        postEvent(new DeviceSyncSucceededEvent(serial, true));
                        break;
                    case UNALLOWED_ACTION:
                        // A refused action arrives as a CodedException event carrying the
                        // service's error code.
                        postEvent(new CodedException(serial, errorCode));
                        break;
                    default:
                        // Every other result becomes a failed-sync event with the error code,
                        // which is 0 when the extra is absent.
                        postEvent(new DeviceSyncFailedEvent(serial, errorCode));
                        break;
                }
            }
            // The answer to mappings sent for the second timezone is handed on as its event.
            if (mode == CommunicateMode.SET_LINK_MAPPING.ordinal() && serial != null && serial.equalsIgnoreCase(pendingSecondTimezoneSerial)
                    && result != ServiceActionResult.PROCESSING.ordinal()) {
                // Cleared first, so a second answer for the same watch posts no second event.
                // PROCESSING answers don't clear it, and with nothing pending the case-insensitive
                // compare against null is false.
                pendingSecondTimezoneSerial = null;
                postEvent(new SecondTimezoneEvent(serial, result == ServiceActionResult.SUCCEEDED.ordinal()));
            }
            // This is not matched to a pending request: any final vibration answer, for any serial
            // including null, becomes an event.
            if (mode == CommunicateMode.SET_VIBRATION_STRENGTH.ordinal() && result != ServiceActionResult.PROCESSING.ordinal()) {
                postEvent(new SetVibrationStrengthEvent(serial, result == ServiceActionResult.SUCCEEDED.ordinal()));
            }
            Bundle extras = intent.getBundleExtra(ButtonService.EXTRA_INFO);
            // Any response of any mode that carries a device profile in its info bundle updates
            // the map.
            EvlariaDeviceProfile profile = extras == null ? null : (EvlariaDeviceProfile) extras.getParcelable("device");
            if (profile != null && profile.getDeviceSerial() != null) {
                synchronized (deviceProfiles) {
                    deviceProfiles.put(profile.getDeviceSerial(), profile);
                }
            }
        }
    };

    /** Serves a button the wearer pressed while the watch streams, by the button's mapping. */
    private final BroadcastReceiver buttonEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the receiver's thread before onReceive returns, and a missing action extra
            // gives 0.
            new SteamingAction(PortfolioApp.this, intent.getIntExtra(Constants.ACTION, 0), intent.getStringExtra(Constants.EXTRA_INFO)).run();
        }
    };

    public static PortfolioApp getInstance() {
        return instance;
    }

    /**
     * The profile and the graph are ready as soon as the app has its context, before the system
     * creates any of the app's receivers (which inject themselves from the graph).
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set first, so getInstance works for anything called from here on.
        instance = this;
        // A new app has loaded no user's data yet.
        isDataReady = false;
        // An unset property gives initialize a null base URL. applyServerSetting repeats this same
        // call.
        MFProfile.getInstance().initialize(this, System.getProperty(API_BASE_URL_PROPERTY));
        buildGraph();
    }

    /** The graph keeps the stores it hands out, which belong to one user: each session gets its own. */
    private void buildGraph() {
        // clearSessionData calls this again, so getApplicationComponent returns a new component
        // after sign-out, and callers holding the old one still hold the old graph.
        applicationComponent = (AppComponent2) AppComponent2.builder()
                .module(new ServiceProvider(this))
                .alarmsRepositoryModule(new AlarmsRepositoryModule(this))
                .userRepositoryModule(new UserRepositoryModule(MFProfile.getInstance()))
                .build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before any receiver is registered, so events posted from other threads can
        // already be moved to the main thread.
        mainHandler = new Handler(Looper.getMainLooper());
        // Starts the app with no event receivers.
        eventReceivers.clear();
        // Google sign-in and sign-out build their options with the app's server client id.
        MFLoginGoogleManager.setGoogleServiceClientId(getString(com.emporioarmani.connected.R.string.google_server_client_id));
        // Facebook log-in and the Facebook profile the settings read need the SDK started (app id in the manifest).
        com.facebook.FacebookSdk.sdkInitialize(this);
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        // These two action strings are prefixed with the package name, so they match only
        // broadcasts sent with this app's prefix.
        broadcastManager.registerReceiver(connectionStateReceiver, new IntentFilter(getPackageName() + ButtonService.ACTION_CONNECTION_STATE_CHANGE));
        broadcastManager.registerReceiver(bleResponseReceiver, new IntentFilter(getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE));
        // Unlike the two above, this action is not prefixed with the package name.
        broadcastManager.registerReceiver(buttonEventReceiver, new IntentFilter(Constants.ACTION_BUTTON_EVENT));
        // The system sends the minute's tick only to receivers registered while the app runs.
        registerReceiver(new TimeTickReceiver(), new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    public AppComponent2 getApplicationComponent() {
        return applicationComponent;
    }

    public AppComponent getAppComponent() {
        return applicationComponent;
    }

    public UseCaseHandler getUseCaseHandler() {
        return getAppComponent().createUseCaseHandler();
    }

    public CountDownProvider getCountDownProvider() {
        return AppDataProvider.getInstance().getCountDownProvider();
    }

    public UaAuthManager getUaAuthManager() {
        if (uaAuthManager == null) {
            // Created on the first call with its own single-thread executor. Later calls get the
            // same manager, and clearSessionData doesn't reset it.
            uaAuthManager = new UaAuthManager(new UaCloud(), Executors.newSingleThreadExecutor());
        }
        return uaAuthManager;
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ---- events ----

    public static void registerEventReceiver(Object receiver) {
        // Registering the same object twice keeps one entry, so it is called once per event.
        if (!eventReceivers.contains(receiver)) {
            eventReceivers.add(receiver);
        }
    }

    /**
     * Removing an object that isn't registered does nothing.
     */
    public static void unregisterEventReceiver(Object receiver) {
        eventReceivers.remove(receiver);
    }

    /**
     * Every register and unregister pair below acts on the one receiver list.
     */
    public static void registerEventHandler(Object receiver) {
        registerEventReceiver(receiver);
    }

    public static void unregisterEventHandler(Object receiver) {
        unregisterEventReceiver(receiver);
    }

    public static void registerEventListener(Object receiver) {
        registerEventReceiver(receiver);
    }

    public static void unregisterEventListener(Object receiver) {
        unregisterEventReceiver(receiver);
    }

    /**
     * Calls, on the main thread, every registered method marked OtaEventHandler whose one
     * parameter accepts the event.
     */
    public static void postEvent(final Object event) {
        // From any other thread the event is posted to the main looper and this call returns at
        // once. Before onCreate the handler is null, and the event is handled on the calling
        // thread.
        if (mainHandler != null && Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    postEvent(event);
                }
            });
            return;
        }
        for (Object receiver : eventReceivers) {
            // A handler overridden in a subclass is called once, as the override.
            Set<String> called = new HashSet<>();
            // Walks from the receiver's own class up to, but not including, Object, so private
            // handlers declared in superclasses are found too.
            for (Class<?> type = receiver.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    Class<?>[] parameters = method.getParameterTypes();
                    // A method qualifies by the annotation and a single parameter the event is an
                    // instance of, so a handler for a supertype also receives subtypes.
                    if (method.isAnnotationPresent(OtaEventHandler.class) && parameters.length == 1 && parameters[0].isInstance(event)
                            && called.add(method.getName() + parameters[0].getName())) {
                        try {
                            method.setAccessible(true);
                            method.invoke(receiver, event);
                        } catch (Exception e) {
                            // A handler's exception is logged, and the remaining handlers still
                            // run.
                            MFLogger.e(TAG, "postEvent - " + method.getName() + " failed: " + e);
                        }
                    }
                }
            }
        }
    }

    public static void post(Object event) {
        postEvent(event);
    }

    // ---- activities ----

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
        // Any activity sets isInForeground; only clearing the current one sets it false.
        if (!isInForeground) {
            isInForeground = true;
        }
    }

    public static void clearCurrentActivity(Activity activity) {
        // Only the current activity clears. An older activity stopping after a newer one started
        // leaves the newer one in place.
        if (currentActivity == activity) {
            currentActivity = null;
            isInForeground = false;
            // Stays true until clearBackgroundFlag is called.
            wasApplicationInBackground = true;
        }
    }

    public static void clearBackgroundFlag() {
        wasApplicationInBackground = false;
    }

    public void setAppLaunching(boolean appLaunching) {
        this.appLaunching = appLaunching;
    }

    public static Typeface getTypeface() {
        return Typeface.DEFAULT;
    }

    public static Typeface getDefaultTypeface() {
        return Typeface.DEFAULT;
    }

    public static Typeface getTitleTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    // ---- the button service ----

    public static void setButtonConnectivity(IButtonConnectivity connectivity) {
        buttonConnectivity = connectivity;
    }

    public static IButtonConnectivity getButtonConnectivity() {
        return buttonConnectivity;
    }

    public static IButtonConnectivity getButtonService() {
        return buttonConnectivity;
    }

    public static IButtonConnectivity getDeviceService() {
        return buttonConnectivity;
    }

    public static IButtonConnectivity getServiceConnection() {
        return buttonConnectivity;
    }

    public static IButtonConnectivity getDeviceController() {
        return buttonConnectivity;
    }

    public static void setDeviceServiceBinder(MFDeviceService.LocalBinder binder) {
        deviceServiceBinder = binder;
    }

    public boolean isServiceEnabled() {
        return buttonConnectivity != null;
    }

    public boolean isSyncing() {
        try {
            // A remote failure counts as not syncing.
            return buttonConnectivity != null && buttonConnectivity.isSyncing();
        } catch (Exception e) {
            MFLogger.e(TAG, "isSyncing - e=" + e);
            return false;
        }
    }

    public void startSync(boolean checkFirmware, int syncSource) {
        String serial = getActiveDeviceSerial();
        MFLogger.d(TAG, "startSync - serial=" + serial + ", checkFirmware=" + checkFirmware + ", source=" + syncSource);
        // An empty serial means no active device, and nothing is sent.
        if (buttonConnectivity == null || TextUtils.isEmpty(serial)) {
            return;
        }
        try {
            MFUser user = MFProfile.getInstance().getCurrentUser();
            // With no signed-in user, the goal sent is 0.
            long stepGoal = user == null ? 0 : user.getCurrentStepGoal();
            // The watch counts its own steps; the app sends none of its own.
            buttonConnectivity.deviceStartSync(serial, new UserProfile(stepGoal, 0, UserProfile.SYNC_MODE_NORMAL, false));
        } catch (Exception e) {
            // A failure is only logged, and no sync event is posted for it.
            MFLogger.e(TAG, "startSync - e=" + e);
        }
    }

    public void sendCommand(boolean checkFirmware, int syncSource) {
        startSync(checkFirmware, syncSource);
    }

    public boolean isDeviceUpdating(String serial) {
        try {
            return buttonConnectivity != null && buttonConnectivity.isUpdatingFirmware(serial);
        } catch (Exception e) {
            // A failed query reads as not updating.
            return false;
        }
    }

    public void setWatchSpecificOtaDone(boolean done) {
        prefs().edit().putBoolean(KEY_WATCH_OTA_DONE, done).apply();
    }

    /** The state of the device's HID link (music control, camera), as BluetoothProfile states. */
    public int getDeviceState(String serial) {
        synchronized (gattConnected) {
            // The answer comes from the HID set only, so a device with GATT but no HID reads as
            // disconnected.
            return hidConnected.contains(serial) ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED;
        }
    }

    public boolean isConnected(String serial) {
        synchronized (gattConnected) {
            // A null serial is never connected.
            return serial != null && gattConnected.contains(serial);
        }
    }

    public boolean isDeviceConnected() {
        return isConnected(getActiveDeviceSerial());
    }

    public void connectDevice(String serial) {
        try {
            if (buttonConnectivity != null) {
                // The same pattern holds in the device calls below: a null connectivity skips the
                // call, and any exception is logged rather than thrown to the caller.
                buttonConnectivity.deviceConnect(serial);
            }
        } catch (Exception e) {
            MFLogger.e(TAG, "connectDevice - e=" + e);
        }
    }

    public void addDeviceToConnectList(String serial) {
        setAutoReconnect(serial, true);
    }

    /** The service reconnects the devices it knows; with autoReconnect a connection is asked for now. */
    public void setAutoReconnect(String serial, boolean autoReconnect) {
        // A connection is asked for only when the device isn't already marked GATT-connected; with
        // autoReconnect false nothing happens.
        if (autoReconnect && !isConnected(serial)) {
            connectDevice(serial);
        }
    }

    public void unlinkDevice(String serial) {
        try {
            if (buttonConnectivity != null) {
                buttonConnectivity.deviceUnlink(serial);
            }
        } catch (Exception e) {
            MFLogger.e(TAG, "unlinkDevice - e=" + e);
        }
    }

    /**
     * Forgets the device: unlinks it from the service, drops it from the stored devices and, when
     * it was the active one, clears the active serial.
     */
    public void removeDevice(String serial) {
        unlinkDevice(serial);
        // Copied because the set getStringSet returns must not be changed in place; the edit
        // writes the new set.
        Set<String> paired = new HashSet<>(prefs().getStringSet(KEY_PAIRED_DEVICES, new HashSet<String>()));
        paired.remove(serial);
        prefs().edit().putStringSet(KEY_PAIRED_DEVICES, paired).apply();
        AppDataProvider.getInstance().getDeviceProvider().removeDevice(serial);
        // The serial is compared without case. Removing the active device leaves the active serial
        // empty and connects nothing.
        if (serial != null && serial.equalsIgnoreCase(getActiveDeviceSerial())) {
            setActiveDeviceSerial("", false);
        }
    }

    public void addDevice(String serial, boolean isActive) {
        addPairedDevice(serial);
        if (isActive) {
            // The one-argument form also asks the service to connect.
            setActiveDeviceSerial(serial);
        }
    }

    public void addPairedDevice(String serial) {
        Set<String> paired = new HashSet<>(prefs().getStringSet(KEY_PAIRED_DEVICES, new HashSet<String>()));
        // Adding a serial that is already paired changes nothing, because the store is a set.
        paired.add(serial);
        prefs().edit().putStringSet(KEY_PAIRED_DEVICES, paired).apply();
    }

    public List<String> getPairedDevices() {
        // The set keeps no order, so the list has none either.
        return new ArrayList<>(prefs().getStringSet(KEY_PAIRED_DEVICES, new HashSet<String>()));
    }

    public void onDevicePaired(String serial, boolean newPairingFlow) {
        MFLogger.d(TAG, "onDevicePaired - serial=" + serial + ", newPairingFlow=" + newPairingFlow);
        addPairedDevice(serial);
        setActiveDeviceSerial(serial);
    }

    public void updateActiveDevice(String serial) {
        setActiveDeviceSerial(serial);
    }

    /**
     * A finished link makes the watch a paired device and the active one.
     */
    public void onDeviceLinked(String serial) {
        MFLogger.d(TAG, "onDeviceLinked - serial=" + serial);
        addPairedDevice(serial);
        setActiveDeviceSerial(serial);
    }

    /**
     * Keeps the linked watch among the paired devices; with autoReconnect the service is asked to
     * connect it now.
     */
    public void registerDevice(String serial, boolean autoReconnect) {
        addPairedDevice(serial);
        setAutoReconnect(serial, autoReconnect);
    }

    /**
     * With notifications off the watch is sent nothing, so no changed setting is left waiting for
     * it.
     */
    public void clearNotificationSettings(String serial) {
        MFLogger.d(TAG, "clearNotificationSettings - serial=" + serial);
        // The serial is only logged; the flag is global, not per device.
        SharedPreferencesHelper.getInstance().setChangedNotifications(false);
    }

    public void onDeviceLinkFailed(String serial) {
        MFLogger.d(TAG, "onDeviceLinkFailed - serial=" + serial);
        // Only the active device failing clears the active serial. A failed link of another watch
        // changes nothing.
        if (serial != null && serial.equalsIgnoreCase(getActiveDeviceSerial())) {
            setActiveDeviceSerial("", false);
        }
    }

    public void setAlarm(Alarm alarm) {
        // null clears every alarm on the active device by sending an empty list.
        setActiveAlarms(alarm == null ? Collections.<Alarm>emptyList() : Collections.singletonList(alarm));
    }

    public void setActiveAlarms(List<Alarm> alarms) {
        try {
            if (buttonConnectivity != null) {
                // Sent to the current active serial, which is empty when no device is active.
                buttonConnectivity.deviceSetAlarms(getActiveDeviceSerial(), alarms);
            }
        } catch (Exception e) {
            MFLogger.e(TAG, "setActiveAlarms - e=" + e);
        }
    }

    public void saveAlarms(List<Alarm> alarms) {
        setActiveAlarms(alarms);
    }

    public void setLinkMappings(String serial, List<Mapping> mappings) {
        try {
            if (buttonConnectivity != null) {
                buttonConnectivity.deviceSetMapping(serial, mappings);
            }
        } catch (Exception e) {
            MFLogger.e(TAG, "setLinkMappings - e=" + e);
        }
    }

    public void resetLinkMapping(String serial) {
        // Resends the mappings the device provider holds for this device.
        setLinkMappings(serial, AppDataProvider.getInstance().getDeviceProvider().getMappingsByDeviceId(serial));
    }

    /** Keeps only the mappings the active device family supports. */
    public List<Mapping> filterMappings(List<Mapping> mappings) {
        // A null list gives an empty one, and a null mapping or one without a gesture is left out.
        List<Mapping> result = new ArrayList<>();
        if (mappings != null) {
            for (Mapping mapping : mappings) {
                if (mapping != null && mapping.getGesture() != null) {
                    result.add(mapping);
                }
            }
        }
        return result;
    }

    public List<Mapping> convertMappings(List<Mapping> mappings) {
        return filterMappings(mappings);
    }

    /** Moves each hand (HandId value) to its degree in its direction (Direction value), at full speed. */
    public void moveHands(String serial, boolean isDelayForMoving, HandAnimationEnum.MovingType movingType, int[] hands, int[] degrees, int[] directions) {
        List<HandMovementSetting.HandSetting> settings = new ArrayList<>();
        // All three arrays are read at the same index, so degrees and directions need at least as
        // many entries as hands; a shorter one throws before the try.
        for (int i = 0; i < hands.length; i++) {
            settings.add(new HandMovementSetting.HandSetting(HandAnimationEnum.HandId.fromValue(hands[i]), degrees[i],
                    HandAnimationEnum.Direction.fromValue(directions[i]), HandAnimationEnum.Speed.FULL));
        }
        try {
            if (buttonConnectivity != null) {
                buttonConnectivity.microAppMoveHand(serial, new HandMovementSetting(movingType, settings), isDelayForMoving);
            }
        } catch (Exception e) {
            MFLogger.e(TAG, "moveHands - e=" + e);
        }
    }

    public void setStepGoal(String serial, int stepGoal) {
        // The goal is stored in the profile first, so it is kept even when the service is absent
        // or the send fails. The watch is sent 0 as the step count.
        MFProfileUtils.getInstance().setStepGoal(this, stepGoal);
        try {
            if (buttonConnectivity != null) {
                buttonConnectivity.deviceSetRealTimeStepAndGoal(serial, 0, stepGoal);
            }
        } catch (Exception e) {
            MFLogger.e(TAG, "setStepGoal - e=" + e);
        }
    }

    public void setSecondTimezone(SecondTimezone secondTimezone) {
        // Uses the active device, so with none active only the held value changes.
        setSecondTimezone(getActiveDeviceSerial(), secondTimezone);
    }

    /**
     * The watch shows the second timezone from the button mapped to it: the device's mappings go
     * out again with that mapping carrying the timezone's offset.
     */
    public void setSecondTimezone(String serial, SecondTimezone secondTimezone) {
        // The value is kept here even when nothing is sent, that is, with a null timezone or no
        // serial.
        this.secondTimezone = secondTimezone;
        if (secondTimezone == null || TextUtils.isEmpty(serial)) {
            return;
        }
        List<Mapping> mappings = AppDataProvider.getInstance().getDeviceProvider().getMappingsByDeviceId(serial);
        boolean mapped = false;
        // Every mapping whose action is the second-timezone link gets the offset as decimal text;
        // for example, 120 becomes the string 120.
        for (Mapping mapping : mappings) {
            if (mapping.getAction() == FeatureLink.SECOND_TIMEZONE.getLinkAction()) {
                mapping.setExtraInfo(String.valueOf(secondTimezone.getTimezoneOffset()));
                mapped = true;
            }
        }
        sendSecondTimezoneMappings(serial, mappings, mapped);
    }

    /**
     * Takes the second timezone off the watch: the mappings go out again with the second-timezone
     * mapping carrying no offset.
     */
    public void removeSecondTimezone(String serial) {
        // Cleared here even when no serial is given.
        this.secondTimezone = null;
        if (TextUtils.isEmpty(serial)) {
            return;
        }
        List<Mapping> mappings = AppDataProvider.getInstance().getDeviceProvider().getMappingsByDeviceId(serial);
        boolean mapped = false;
        for (Mapping mapping : mappings) {
            if (mapping.getAction() == FeatureLink.SECOND_TIMEZONE.getLinkAction()) {
                // A null extra info sends the mapping without an offset.
                mapping.setExtraInfo(null);
                mapped = true;
            }
        }
        sendSecondTimezoneMappings(serial, mappings, mapped);
    }

    /**
     * With no button mapped to the second timezone the watch has nothing to change, which counts
     * as done at once; otherwise its answer to the mappings completes the change.
     */
    private void sendSecondTimezoneMappings(String serial, List<Mapping> mappings, boolean mapped) {
        if (!mapped) {
            // Posted right away. On the main thread, registered handlers run before this method
            // returns.
            postEvent(new SecondTimezoneEvent(serial, true));
            return;
        }
        // Marked before sending so the answer broadcast can find it. A change for a different
        // watch before the answer replaces the mark, so the first watch's answer posts no event.
        pendingSecondTimezoneSerial = serial;
        setLinkMappings(serial, mappings);
    }

    public SecondTimezone getSecondTimezone() {
        return secondTimezone;
    }

    public void disableSecondTimezone() {
        // Clears only the value held here; nothing is sent to the watch.
        secondTimezone = null;
    }

    /**
     * The store took the zone; the watch had it from the step before, so it is only kept here (a
     * second send would answer the manager's queue twice).
     */
    public void onSecondTimezoneUpdated(SecondTimezone secondTimezone) {
        this.secondTimezone = secondTimezone;
    }

    public void refreshSecondTimezone() {
        // Goes to the active device. A null from the provider clears the held value and sends
        // nothing.
        setSecondTimezone(AppDataProvider.getInstance().getSecondTimezoneProvider().getActiveSecondTimezone());
    }

    public void clearCountdown() {
        CountDownManager.cancel();
    }

    // ---- communicate modes the screens wait for ----

    public void registerCommunicateModes(List<CommunicateMode> modes) {
        synchronized (communicateModes) {
            // Adding a mode that is already waited for leaves a single entry.
            communicateModes.addAll(modes);
        }
    }

    public void setCommunicateModes(List<CommunicateMode> modes) {
        registerCommunicateModes(modes);
    }

    public void updateCommunicateModes(List<CommunicateMode> modes) {
        registerCommunicateModes(modes);
    }

    public void cancelCommunicateModes(List<CommunicateMode> modes) {
        synchronized (communicateModes) {
            // Modes that are not in the set are ignored.
            communicateModes.removeAll(modes);
        }
    }

    public void clearCommunicateModes(List<CommunicateMode> modes) {
        cancelCommunicateModes(modes);
    }

    public void stopCommunicateModes(List<CommunicateMode> modes) {
        cancelCommunicateModes(modes);
    }

    /** A final result for the mode arrived from the service: nobody waits for it any more. */
    public void updateCommunicateMode(CommunicateMode mode) {
        synchronized (communicateModes) {
            // Removes the mode for every waiter, whichever screen added it.
            communicateModes.remove(mode);
        }
    }

    // ---- session logs ----

    public void startLogSession(CommunicateMode mode, String serial) {
        synchronized (logSessionIds) {
            // A later session for the same mode and serial replaces this id.
            logSessionIds.put(mode + "|" + serial, UUID.randomUUID().toString());
        }
        MFLogger.d(TAG, "startLogSession - mode=" + mode + ", serial=" + serial);
    }

    public void startLogSession(CommunicateMode mode, String serial, CommunicateMode nextMode, String nextSerial) {
        // Starts two sessions in turn, and the second gets its own id.
        startLogSession(mode, serial);
        startLogSession(nextMode, nextSerial);
    }

    public String getLogSessionId(CommunicateMode mode, String serial) {
        synchronized (logSessionIds) {
            return logSessionIds.get(mode + "|" + serial);
        }
    }

    public void logSessionMessage(CommunicateMode mode, String serial, String message) {
        // Before a session starts for the pair, the id prints as null.
        MFLogger.d(TAG, "[" + mode + "][" + serial + "][" + getLogSessionId(mode, serial) + "] " + message);
    }

    public void addLog(CommunicateMode mode, String serial, String message) {
        logSessionMessage(mode, serial, message);
    }

    public void addLogMessage(CommunicateMode mode, String serial, String message) {
        logSessionMessage(mode, serial, message);
    }

    public void logCommunicateEvent(CommunicateMode mode, String serial, String message) {
        logSessionMessage(mode, serial, message);
    }

    public void logCommunication(CommunicateMode mode, String serial, String message) {
        logSessionMessage(mode, serial, message);
    }

    public void reportResult(boolean success, int code) {
        MFLogger.d(TAG, "reportResult - success=" + success + ", code=" + code);
    }

    // ---- active device ----

    public String getActiveDeviceSerial() {
        String serial = MFProfileUtils.getInstance().getUserActiveDeviceId(this);
        // Never null: a missing id becomes the empty string, which callers test with
        // TextUtils.isEmpty.
        return serial == null ? "" : serial;
    }

    public String getActiveSerial() {
        return getActiveDeviceSerial();
    }

    public String getActiveDeviceSerialNumber() {
        return getActiveDeviceSerial();
    }

    public String getActiveDeviceId() {
        return getActiveDeviceSerial();
    }

    public void setActiveDeviceSerial(String serial) {
        setActiveDeviceSerial(serial, true);
    }

    /**
     * Stores the active serial; with connect the service is asked to connect that device.
     */
    public void setActiveDeviceSerial(String serial, boolean connect) {
        // The active serial lives in the profile, and clearSessionData itself doesn't touch it.
        MFProfileUtils.getInstance().setUserActiveDeviceId(this, serial);
        // Storing an empty serial clears the active device and never connects.
        if (connect && !TextUtils.isEmpty(serial)) {
            connectDevice(serial);
        }
    }

    public void setActiveSerial(String serial, boolean connect) {
        setActiveDeviceSerial(serial, connect);
    }

    public List<String> getActiveSerials() {
        String serial = getActiveDeviceSerial();
        // Holds at most one serial: the active one, or nothing when none is active.
        return TextUtils.isEmpty(serial) ? new ArrayList<String>() : Collections.singletonList(serial);
    }

    public List<String> getDeviceSerials() {
        List<String> serials = new ArrayList<>();
        // Lists every device the provider knows, active or not, in the provider's order.
        for (DeviceModel device : AppDataProvider.getInstance().getDeviceProvider().getAllDevices()) {
            serials.add(device.getDeviceId());
        }
        return serials;
    }

    public DeviceModel getActiveDevice() {
        return AppDataProvider.getInstance().getDeviceProvider().getDeviceById(getActiveDeviceSerial());
    }

    /** The active device as the last finished session reported it; null before any. */
    public EvlariaDeviceProfile getActiveDeviceProfile() {
        synchronized (deviceProfiles) {
            // Uses an exact match on the active serial, and gives null when none is active.
            return deviceProfiles.get(getActiveDeviceSerial());
        }
    }

    /** Every device as its last finished session reported it. */
    public List<EvlariaDeviceProfile> getDeviceProfiles() {
        synchronized (deviceProfiles) {
            // Returns a copy in no set order, so callers can keep it while the receiver goes on
            // updating the map.
            return new ArrayList<>(deviceProfiles.values());
        }
    }

    public MFDeviceFamily getDeviceFamily() {
        return DeviceHelper.getDeviceFamily(getActiveDeviceSerial());
    }

    public MFDeviceFamily getCurrentDeviceFamily() {
        return getDeviceFamily();
    }

    public MFDeviceFamily getActiveDeviceFamily() {
        return getDeviceFamily();
    }

    public void dismissFeatureSuggestion(String serial) {
        // Stored per device; clearSessionData removes these flags along with the rest of the file.
        prefs().edit().putBoolean(KEY_FEATURE_SUGGESTION_DISMISSED + serial, true).apply();
    }

    // ---- brand and urls ----

    public FossilBrand getBrand() {
        return BRAND;
    }

    public FossilBrand getCurrentBrand() {
        return getBrand();
    }

    public FossilBrand getFossilBrand() {
        return getBrand();
    }

    /** The brand's short name, as the support and help urls take it. */
    public String getUrlSuffix() {
        // Gives the enum constant's name in lower case; for example, EA gives ea.
        return getBrand().name().toLowerCase();
    }

    public String getSupportCode() {
        return getUrlSuffix();
    }

    public String getSupportUrlParameter() {
        return getUrlSuffix();
    }

    public String getNotificationTitle() {
        // The application label from the manifest, as a string.
        return getApplicationInfo().loadLabel(getPackageManager()).toString();
    }

    // ---- user ----

    public String getCurrentUserId() {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        // Returns an empty string, not null, when nobody is signed in.
        return user == null ? "" : user.getUserId();
    }

    public Date getUserSignUpDate() {
        String createdAt = MFProfileUtils.getInstance().getCreatedAt(this);
        if (TextUtils.isEmpty(createdAt)) {
            // A missing or an unparsable creation date both give the epoch.
            return new Date(0);
        }
        try {
            // Joda parses the stored text, and the time of day is dropped in the default time
            // zone.
            return new DateTime(createdAt).withTimeAtStartOfDay().toDate();
        } catch (IllegalArgumentException e) {
            return new Date(0);
        }
    }

    public Date getCreatedDate() {
        return getUserSignUpDate();
    }

    public boolean requiresLocationPermission() {
        // True exactly when a device is active.
        return !TextUtils.isEmpty(getActiveDeviceSerial());
    }

    public boolean isLocationServiceOptional() {
        return !requiresLocationPermission();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Only an active network that is connected counts; no manager or no network gives false.
        return info != null && info.isConnected();
    }

    public void loadUserData() {
        MFProfile.getInstance().loadUserInfo();
    }

    public void onUserLoaded() {
        isDataReady = true;
    }

    public void onUserLoggedIn() {
        // Data is marked ready before the service learns the user id, and a service error there is
        // only logged.
        isDataReady = true;
        MFUser user = MFProfile.getInstance().getCurrentUser();
        if (buttonConnectivity != null && user != null) {
            try {
                buttonConnectivity.updateUserId(user.getUserId());
            } catch (Exception e) {
                MFLogger.e(TAG, "onUserLoggedIn - e=" + e);
            }
        }
    }

    public void onSignUpSuccess() {
        // Sign-up goes through the same steps as a login.
        onUserLoggedIn();
    }

    public void onProfileChecked() {
        isDataReady = true;
    }

    public void refreshData() {
        // Does nothing while no user is signed in.
        if (MFProfile.getInstance().getCurrentUser() != null) {
            loadUserData();
        }
    }

    public void applyServerSetting() {
        // Reads the property again, so a base URL set after start takes effect here.
        MFProfile.getInstance().initialize(this, System.getProperty(API_BASE_URL_PROPERTY));
    }

    /** Drops what belongs to the signed-out user's session. */
    public void clearSessionData() {
        isDataReady = false;
        // Clears every key in this file: tab, paired devices, OTA flag, celebration time and
        // dismissed suggestions.
        prefs().edit().clear().apply();
        synchronized (communicateModes) {
            communicateModes.clear();
        }
        synchronized (logSessionIds) {
            logSessionIds.clear();
        }
        currentTab = DashboardTab.TAB_ACTIVITY;
        // The stores are opened per user; the next user opens their own.
        AppDataProvider.getInstance().clearProviders();
        // The graph is rebuilt last, after the providers it hands out have been cleared.
        buildGraph();
    }

    public void clearDataAndRestart() {
        // Session data is cleared before the splash screen starts, so it starts with nothing from
        // the old user.
        clearSessionData();
        Intent intent = new Intent(this, SplashScreenActivity.class);
        // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
        // removes the screens of the old session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    // ---- dashboard ----

    public void setCurrentTab(DashboardTab tab) {
        currentTab = tab;
        // Stored as the enum ordinal, so reordering DashboardTab changes what a stored value
        // means.
        prefs().edit().putInt(KEY_CURRENT_TAB, tab.ordinal()).apply();
    }

    public DashboardTab getCurrentTab() {
        return currentTab;
    }

    public DashboardTab getCurrentDashboardTab() {
        return currentTab;
    }

    public DashboardTab getLastSelectedTab() {
        // Falls back to the in-memory tab when nothing was stored, and an ordinal beyond the enum
        // throws.
        int index = prefs().getInt(KEY_CURRENT_TAB, currentTab.ordinal());
        return DashboardTab.values()[index];
    }

    /** When the last sync succeeded; now when none has yet. */
    public Date getLastSyncDate() {
        long time = SharedPreferencesHelper.getInstance().getLong(KEY_LAST_SYNC_SUCCESS, -1L);
        // -1 marks no sync yet, and then the current time is returned, so the screens show now
        // rather than the epoch.
        return new Date(time == -1L ? System.currentTimeMillis() : time);
    }

    public Date getStepCelebrationDate() {
        // Gives 0, the epoch, when no celebration time was ever stored.
        return new Date(prefs().getLong(KEY_STEP_CELEBRATION, 0L));
    }
}
