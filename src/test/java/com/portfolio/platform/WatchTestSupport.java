package com.portfolio.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.evlaria.ble.device.StandInWatch;
import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.ButtonServiceTestSupport;
import com.evlaria.frameworks.buttonservice.IButtonConnectivity;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.server.ApiServer;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.activity.OnboardingTestSupport;
import com.portfolio.platform.data.source.MappingsDataSource;
import com.portfolio.platform.data.source.remote.MappingsRemoteDataSource;
import com.portfolio.platform.service.MFDeviceService;
import com.solrerio.AppDataProvider;
import com.solrerio.SharedPreferencesHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * What the link, assign and micro app tests share: the API replacement with a signed-up user, and
 * a stand-in watch paired through the app's button service as the active device.
 */
public final class WatchTestSupport {
    public static final String SERIAL = "W0TEST0001";
    public static final String MAC = "AA:BB:CC:DD:EE:01";

    /** Tells whether what a test waits for has happened. */
    public interface Condition {
        boolean met();
    }

    /**
     * The cast requires PortfolioApp to be the Robolectric application; the field initializer
     * throws otherwise.
     */
    public final PortfolioApp app = (PortfolioApp) RuntimeEnvironment.getApplication();
    public final ApiServer server = new ApiServer();
    public final StandInWatch watch;
    public final IButtonConnectivity service;
    private final ButtonServiceTestSupport buttons;
    /**
     * Holds one instance per intent service class; each is created on first use in
     * runStartedServices and destroyed in stop.
     */
    private final Map<Class<?>, IntentService> intentServices = new HashMap<>();

    public WatchTestSupport() throws Exception {
        dropEarlierAppsReceivers();
        // The dashboard's store (last sync times) is kept for the process: this test's app opens its own.
        SharedPreferencesHelper.instance = null;
        // Passes the URL returned by start(), so the profile talks to this test's server.
        MFProfile.getInstance().initialize(app, server.start());
        buttons = new ButtonServiceTestSupport(SERIAL, MAC, "android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_SCAN", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
        watch = buttons.watch;
        service = buttons.service;
        // Set before the binding below, so PortfolioApp holds this test's service instance.
        PortfolioApp.setButtonConnectivity(service);
        bind(app, ButtonService.class, buttons.binder);
        bindDeviceService(app);
    }

    /**
     * The apps of earlier tests in this JVM left their receivers on the one LocalBroadcastManager
     * it keeps; as on a device, only this test's app takes the watch's broadcasts.
     */
    @SuppressWarnings("unchecked")
    private void dropEarlierAppsReceivers() throws Exception {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(app);
        // The private receiver map is read by reflection. If the field does not exist,
        // getDeclaredField throws NoSuchFieldException, and the constructor passes it on.
        Field registered = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        registered.setAccessible(true);
        // Iterates over a copy of the keys, because unregisterReceiver removes entries from the
        // same map.
        for (BroadcastReceiver receiver : new ArrayList<>(((Map<BroadcastReceiver, ?>) registered.get(manager)).keySet())) {
            // Only receivers declared inside PortfolioApp are checked; all other receivers stay
            // registered.
            if (receiver.getClass().getEnclosingClass() == PortfolioApp.class) {
                // this$0 holds the PortfolioApp instance that an inner receiver belongs to, which
                // tells whose receiver it is.
                Field outer = receiver.getClass().getDeclaredField("this$0");
                outer.setAccessible(true);
                // Receivers of the current app are kept.
                if (outer.get(receiver) != app) {
                    manager.unregisterReceiver(receiver);
                }
            }
        }
    }

    /** Lets a binding to the service reach the binder, as on a device. */
    public static void bind(Application app, Class<? extends Service> service, IBinder binder) {
        // After this, a bindService call with an equal Intent connects to the given binder under
        // this component name.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service),
                new ComponentName(app, service), binder);
    }

    /** Binds the app's device service as the phone runs it, for screens that bind it on start. */
    public static void bindDeviceService(Application app) {
        // setupService creates and starts the service before onBind hands out its binder.
        bind(app, MFDeviceService.class, Robolectric.setupService(MFDeviceService.class).onBind(null));
    }

    /** Binds the app's device and button services as the phone runs them. */
    public static void bindServices(Application app) {
        bindDeviceService(app);
        bind(app, ButtonService.class, Robolectric.setupService(ButtonService.class).onBind(null));
    }

    /** Signs up an account on the API replacement and waits until its user is loaded. */
    public void signUp(String email) {
        OnboardingTestSupport.signUp(app, email, "secret-pass");
    }

    /** Pairs the stand-in watch through the button service and makes it the active device. */
    public void pair() throws Exception {
        // The outcome is not returned by this call; it is read from the intents collected in
        // buttons.responses.
        service.deviceConnectLinkProfile(SERIAL, MAC, true);
        waitUntil(new Condition() {
            @Override
            public boolean met() {
                // Every collected response is scanned on each poll. The first LINK-phase response
                // whose result is no longer PROCESSING decides the outcome, and it must be
                // SUCCEEDED or the "pairing" assertion fails.
                for (Intent intent : buttons.responses) {
                    // The -1 defaults keep intents that lack these extras from matching, since
                    // ordinals start at 0.
                    if (intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, -1) == CommunicateMode.LINK.ordinal()
                            && intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1) != ServiceActionResult.PROCESSING.ordinal()) {
                        assertEquals("pairing", ServiceActionResult.SUCCEEDED.ordinal(),
                                intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1));
                        return true;
                    }
                }
                return false;
            }
        }, 30);
        // Reached only after a successful link, so the watch is made active only once it is
        // paired.
        app.setActiveDeviceSerial(SERIAL, false);
    }

    /** Puts the phone at this place, with its GPS on. */
    public void locate(double lat, double lng) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(here);
    }

    /** The watch's mappings as the API replacement keeps them. */
    public List<Mapping> mappingsOnServer() {
        // A one-element array lets the anonymous callback store its result, because captured
        // locals must be effectively final. null means no answer has arrived yet.
        final List<?>[] onServer = new List<?>[1];
        new MappingsRemoteDataSource(app).getMappings(SERIAL, new MappingsDataSource.LoadMappingsCallback() {
            @Override
            public void onMappingsLoaded(List<Mapping> mappings) {
                onServer[0] = mappings;
            }

            @Override
            public void onDataNotAvailable() {
                // No data becomes an empty list rather than null, so the wait ends and callers get
                // an empty result instead of a timeout.
                onServer[0] = Collections.emptyList();
            }
        });
        waitUntil(new Condition() {
            @Override
            public boolean met() {
                return onServer[0] != null;
            }
        }, 10);
        // The array's element type is List<?>, so this unchecked cast restores the type the
        // callback stored.
        @SuppressWarnings("unchecked")
        List<Mapping> mappings = (List<Mapping>) onServer[0];
        return mappings;
    }

    /** The action mapped to the gesture, or null. */
    public static Integer actionOn(List<Mapping> mappings, Gesture gesture) {
        // The first mapping with the gesture wins. For example, if two mappings share a gesture,
        // only the earlier one's action is returned.
        for (Mapping mapping : mappings) {
            if (mapping.getGesture() == gesture) {
                return mapping.getAction();
            }
        }
        // Also the result for an empty list.
        return null;
    }

    /**
     * Runs the main looper, a simulated 100 ms at a time, until the condition holds; the API
     * replacement answers on its own thread, so real time passes too. Fails after maxSeconds.
     */
    public static void waitUntil(Condition condition, int maxSeconds) {
        // Real-time deadline; maxSeconds 10 gives 10000 ms. The long factor keeps the
        // multiplication from overflowing int.
        long end = System.currentTimeMillis() + maxSeconds * 1000L;
        // The condition is checked before the deadline, so a condition that already holds returns
        // without running the looper.
        while (!condition.met()) {
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which ends the loop.
                fail("condition not met within " + maxSeconds + " s");
            }
            // Each pass moves the simulated clock 100 ms but takes little real time. Delayed
            // main-thread work therefore comes due well before the same real time has passed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The short real sleep gives other threads time to deliver answers between passes.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Gives the watch the time it would need to have had a notification. */
    public static void waitAWhile() {
        waitUntil(new Condition() {
            // Fixed when the condition object is created: 1.5 s of real time, well inside the 10 s
            // limit.
            private final long end = System.currentTimeMillis() + 1500;

            @Override
            public boolean met() {
                return System.currentTimeMillis() > end;
            }
        }, 10);
    }

    /** Opens the screen from the intent that names it, as the system would. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails before anything is built if the intent names a different screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Drains the main looper, so work posted during startup has run when the activity is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Waits until every request sent so far is answered and its answer handled, so that no answer
     * lands in a later test.
     */
    public static void finishRequests(Context context) {
        MFNetwork network = MFNetwork.getInstance(context);
        int sent;
        do {
            // Snapshot of the request counter. If it has changed after the drain, a handled answer
            // sent another request, and the loop runs again.
            sent = network.getRequestId();
            try {
                // Waits up to 10 s for an empty task on MFNetwork's executor; a timeout or any
                // other exception becomes an AssertionError.
                network.executor.submit(new Runnable() {
                    @Override
                    public void run() {
                    }
                }).get(10, TimeUnit.SECONDS);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // Runs the main-thread callbacks that the answers posted.
            shadowOf(Looper.getMainLooper()).idle();
        } while (sent != network.getRequestId());
    }

    /**
     * Hands the intents started for the app's intent services to them, as the system would: one
     * instance a service, which takes its intents in turn on its own thread.
     */
    public void runStartedServices() throws Exception {
        // Takes started-service intents one at a time until Robolectric's queue is empty. Intents
        // started while these are handled are picked up by the same loop.
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            if (intent.getComponent() == null) {
                continue; // another app's service, such as the one the Facebook SDK asks for the ad id
            }
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            // Services that are not IntentService subclasses are taken off the queue but not run.
            if (IntentService.class.isAssignableFrom(type)) {
                if (!intentServices.containsKey(type)) {
                    // Created once per class; later intents for that class reuse the same
                    // instance.
                    intentServices.put(type, Robolectric.setupService(type.asSubclass(IntentService.class)));
                }
                // Called directly, with both flags and startId set to 0.
                intentServices.get(type).onStartCommand(intent, 0, 0);
            }
        }
    }

    /** Waits, running the started intent services, until the condition holds. */
    public void waitWithServices(final Condition condition, int maxSeconds) {
        waitUntil(new Condition() {
            @Override
            public boolean met() {
                try {
                    // Services run on every poll, so intents started by callbacks during the wait
                    // are also handled.
                    runStartedServices();
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                return condition.met();
            }
        }, maxSeconds);
    }

    public void stop() {
        // Requests are finished before the server stops, so no answer arrives after this test
        // ends.
        finishRequests(app);
        for (IntentService service : intentServices.values()) {
            // IntentService.onDestroy stops that service's worker thread.
            service.onDestroy();
        }
        buttons.stop();
        server.stop();
        // Clears the providers this singleton keeps, so the next test does not reuse them.
        AppDataProvider.getInstance().clearProviders();
    }
}
