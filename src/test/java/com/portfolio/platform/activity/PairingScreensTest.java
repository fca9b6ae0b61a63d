/*
 * Drives the pairing and firmware-update screens end to end under Robolectric against a
 * WatchTestSupport session whose user signs up in setUp. scanFromOnboarding puts both watches on
 * the shadow LE scanner, walks the onboarding screen into ScanActivity and returns it once both
 * rows show. The pairing tests then tap a row and wait on the scan state or on the next started
 * activity. updateFromTheDashboard pairs the main watch, serves a firmware file over loopback,
 * lists it on the test server and follows the dashboard into UpdateFirmwareActivity. tearDown
 * stops that file server, then the screens, then the session.
 */
package com.portfolio.platform.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.evlaria.ble.device.StandInWatch;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.ShineDevice;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.response.device.MFGetWatchResponse;
import com.portfolio.platform.strategy.FossilDevicePairingStrategy.ScanState;
import com.solrerio.AppDataProvider;
import com.solrerio.GetWatchRequest;
import com.solrerio.PreferenceUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Pairing as a new user does it, from the pairing onboarding screen through the scan of two
 * stand-in watches advertised on the host's LE scan, and the firmware update the dashboard starts
 * from the server's firmware list.
 */
@RunWith(RobolectricTestRunner.class)
public class PairingScreensTest {
    /**
     * The second watch's serial; advertise gives it the weaker signal, and tap finds its row by
     * this value.
     */
    private static final String SECOND_SERIAL = "W0TEST0002";
    private static final String SECOND_MAC = "AA:BB:CC:DD:EE:02";

    /**
     * Signed-up user, app, server and main watch shared by a test's helpers; one per test, stopped
     * in tearDown.
     */
    private WatchTestSupport support;
    /**
     * A bare activity used only to launch onboarding and MyDevicesActivity, so their intents can
     * be read from its shadow.
     */
    private Activity launcher;
    /**
     * The second watch: tests turn off its answering or read its clockSetAtMillis to show that
     * pairing touched only the tapped watch.
     */
    private StandInWatch second;
    /**
     * Created only by updateFromTheDashboard, so it stays null in the pairing tests.
     */
    private HttpServer files;

    @Before
    public void setUp() throws Exception {
        support = new WatchTestSupport();
        support.signUp("pair@example.com");
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // The second watch is created with firmware "1.0.0".
        second = new StandInWatch(SECOND_SERIAL, MFDeviceFamily.DEVICE_FAMILY_SAM_SLIM.getValue(), "1.0.0", 0);
        // Binds the watch to SECOND_MAC, the same address advertise gives its scan result, so its
        // row and this watch are one device.
        StandInWatch.register(SECOND_MAC, second);
    }

    @After
    public void tearDown() {
        // Only the firmware tests start a file server.
        if (files != null) {
            // A delay of 0 closes the server at once, without waiting for open exchanges.
            files.stop(0);
        }
        OnboardingTestSupport.closeScreens();
        support.stop();
    }

    /** Puts a watch on the host's LE scan; a watch advertises its serial as its name. */
    private static ScanResult advertise(String serial, String mac, int rssi) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The serial becomes the advertised name, which is how ScanActivity lists it.
        byte[] name = serial.getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[name.length + 2];
        // One advertising structure: a length byte counting the type byte plus the name, then the
        // type, then the name; for W0TEST0002 (10 bytes) the length is 11 and the record is 12
        // bytes.
        record[0] = (byte) (name.length + 1);
        record[1] = 0x09;
        System.arraycopy(name, 0, record, 2, name.length);
        // rssi tells the two watches apart in signal (main -50, second -60); the timestamp is 0.
        ScanResult result = new ScanResult(adapter.getRemoteDevice(mac), ScanRecord.parseFromBytes(record), rssi, 0);
        // Queued on the shadow scanner, so a scan the app starts reports it.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(result);
        return result;
    }

    /** Start pairing on the onboarding screen, and the scan screen once it lists both watches. */
    private ScanActivity scanFromOnboarding() {
        // The main watch's result is kept so it can be heard again after the wait below.
        ScanResult first = advertise(WatchTestSupport.SERIAL, WatchTestSupport.MAC, -50);
        advertise(SECOND_SERIAL, SECOND_MAC, -60);
        BasePairingOnboardingActivity.launch(launcher);
        PairingOnboardingActivity onboarding = OnboardingTestSupport.open(PairingOnboardingActivity.class,
                shadowOf(launcher).getNextStartedActivity());
        onboarding.findViewById(R.id.btStartPairing).performClick();
        final ScanActivity scan = OnboardingTestSupport.open(ScanActivity.class, shadowOf(onboarding).getNextStartedActivity());
        // waitFor polls until both rows are in scannedDevices, failing with the message otherwise.
        OnboardingTestSupport.waitFor(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return scan.scannedDevices.size() == 2;
            }
        }, "the scan did not list both watches");
        // The list is shown on an advertisement heard five seconds (by the wall clock) into the scan.
        try {
            // A real Thread.sleep and not looper idling, because that clock is the wall clock;
            // this adds five real seconds to every test that scans.
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Replays the kept advertisement into every callback the app has registered, as if the
        // watch were heard again.
        for (ScanCallback radio : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks()) {
            radio.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, first);
        }
        // Runs the main-looper work the callback posted before the views are checked.
        OnboardingTestSupport.idle();
        // Showing the list leaves the scan running.
        assertEquals(ScanState.SCANNING, scan.getScanState());
        assertEquals(View.VISIBLE, scan.deviceListView.getVisibility());
        // isShown also needs every parent visible, which getVisibility alone does not prove.
        assertTrue(scan.deviceListView.isShown());
        assertEquals(View.GONE, scan.initStateView.getVisibility());
        return scan;
    }

    /**
     * Finds the row whose adapter item has the serial, reading as many items as scannedDevices
     * holds, and clicks it with a null view, that position and id 0; throws if no row matches.
     */
    private static void tap(ScanActivity scan, String serial) {
        for (int i = 0; i < scan.scannedDevices.size(); i++) {
            if (((ShineDevice) scan.deviceAdapter.getItem(i)).getSerial().equals(serial)) {
                scan.deviceListView.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError(serial + " is not listed");
    }

    /**
     * Polls with peekNextStartedActivity, which leaves the intent in place, then consumes it with
     * getNextStartedActivity so a later check starts empty.
     */
    private static Intent waitForStart(final Activity from) {
        OnboardingTestSupport.waitFor(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        }, "nothing was started");
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void tappingAListedWatchPairsItThroughCalibrationIntoSetupAndMyDevices() {
        ScanActivity scan = scanFromOnboarding();

        tap(scan, WatchTestSupport.SERIAL);
        // A final copy so the anonymous Condition can read it.
        final ScanActivity pairing = scan;
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                // GET_STARTED is the state pairing reaches once the watch is set up, and it shows
                // the get-started button.
                return pairing.getScanState() == ScanState.GET_STARTED;
            }
        }, 60);
        assertTrue(scan.getStartedButton.isShown());
        // Pairing set the main watch's clock; the second keeps -1, so it was never set.
        assertTrue(support.watch.clockSetAtMillis > 0);
        assertEquals(-1, second.clockSetAtMillis);

        scan.getStartedButton.performClick();
        CalibrationActivity calibration = OnboardingTestSupport.open(CalibrationActivity.class, shadowOf(scan).getNextStartedActivity());
        // Three submits step through calibration, each followed by idle so the next step is on
        // screen.
        for (int step = 0; step < 3; step++) {
            calibration.findViewById(R.id.bt_submit).performClick();
            OnboardingTestSupport.idle();
        }
        assertEquals(SetupUnitsActivity.class.getName(), waitForStart(calibration).getComponent().getClassName());
        // Calibration leaves the watch with no mappings and its hands no longer held.
        assertTrue(support.watch.mappings.isEmpty() && !support.watch.handsControlled);

        // A one-slot array lets the callback hand back its response; both callbacks fill it, so a
        // failed request shows up below as a cast error or wrong owner, not a timeout.
        final MFResponse[] linked = new MFResponse[1];
        MFNetwork.getInstance(support.app).execute(new GetWatchRequest(support.app, WatchTestSupport.SERIAL),
                new MFNetwork.MFServerResultCallback() {
                    @Override
                    public void onSuccess(MFResponse response) {
                        linked[0] = response;
                    }

                    @Override
                    public void onFail(int code, MFResponse response) {
                        linked[0] = response;
                    }
                });
        OnboardingTestSupport.waitFor(linked, "the server never answered");
        // The server's record for the serial names the signed-up user as owner, so pairing linked
        // the watch to the account.
        assertEquals(MFProfile.getInstance().getCurrentUser().getUserId(),
                ((MFGetWatchResponse) linked[0]).getDeviceInformation().getOwner());

        MyDevicesActivity.start(launcher);
        MyDevicesActivity devices = OnboardingTestSupport.open(MyDevicesActivity.class, shadowOf(launcher).getNextStartedActivity());
        RecyclerView list = (RecyclerView) devices.findViewById(R.id.rv_my_devices);
        // A RecyclerView creates no child rows until it is measured and laid out; the 1080x1920
        // bounds leave room for the one row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals(WatchTestSupport.SERIAL, ((TextView) row.findViewById(R.id.tv_device_serial)).getText().toString());

        row.performClick();
        DeviceDetailScreenActivity detail = OnboardingTestSupport.open(DeviceDetailScreenActivity.class, shadowOf(devices).getNextStartedActivity());
        // The detail screen reports the paired watch as connected.
        assertEquals(support.app.getString(R.string.connected), ((TextView) detail.findViewById(R.id.tv_connected)).getText().toString());
    }

    @Test
    public void aWatchOutOfReachEndsOnTheScreensPairingFailure() {
        ScanActivity scan = scanFromOnboarding();
        // Turned off before the tap, so connecting to the second watch fails.
        second.answering = false;

        tap(scan, SECOND_SERIAL);
        final ScanActivity pairing = scan;
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                // Waits for any started screen; the lines below check that it is the error screen.
                return shadowOf(pairing).peekNextStartedActivity() != null;
            }
        }, 60);

        Intent error = shadowOf(scan).getNextStartedActivity();
        assertEquals(ErrorOnboardingActivity.class.getName(), error.getComponent().getClassName());
        assertEquals(ErrorOnboardingActivity.Error.ERROR_DEVICE_PAIRING_CONNECT, error.getSerializableExtra("EXTRA_ERROR"));
        // The failure also leaves the scan screen in its ERROR state.
        assertEquals(ScanState.ERROR, scan.getScanState());
    }

    /**
     * Lowercase hex of the MD5 digest, two characters per byte: 16 bytes give 32 characters, and a
     * negative byte such as -1 is formatted as "ff".
     */
    private static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * The server offers version 2.0.0 of the paired watch's model, its file served on loopback;
     * the dashboard downloads the list when it comes to the front, and the sync it starts sends an
     * outdated watch to the update screen. Returns that screen once it has its outcome.
     */
    private UpdateFirmwareActivity updateFromTheDashboard(final byte[] file, String checksum) throws Exception {
        // The watch's model is the name it advertises.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(WatchTestSupport.MAC)).setName(WatchTestSupport.SERIAL);
        // Paired first, so the dashboard has a watch to sync.
        support.pair();
        // Port 0 lets the system pick a free port, read back below for the download URL; backlog 0
        // means the default.
        files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The context at "/" answers every path, including /w0.bin, with status 200, the exact
        // length and the whole file.
        files.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(200, file.length);
                exchange.getResponseBody().write(file);
                exchange.close();
            }
        });
        files.start();
        // The entry is keyed by the model the watch advertises (its serial) at version 2.0.0,
        // newer than the watch's 1.0.0; the checksum comes from the caller so a test can make it
        // wrong.
        support.server.addFirmware(new JSONObject().put("deviceModel", WatchTestSupport.SERIAL).put("versionNumber", "2.0.0")
                .put("downloadUrl", "http://127.0.0.1:" + files.getAddress().getPort() + "/w0.bin").put("checksum", checksum));
        // A returning user: onboarding done and the session token exchanged, so the dashboard
        // downloads the firmware list as it comes to the front.
        MFProfileUtils.getInstance().setAllOnboardingComplete(support.app, true);
        PreferenceUtils.setExchangeTokenComplete(support.app, MFProfile.getInstance().getCurrentUser(), true);

        // setup takes the dashboard through create, start and resume, which starts the firmware
        // list download.
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(support.app, DashboardActivity.class)).setup();
        // The list is handled, and the dashboard's pages are loaded, before the sync it starts.
        OnboardingTestSupport.waitFor(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                // The AsyncTask pool cast to ThreadPoolExecutor so the wait can see whether
                // background tasks are still running or queued.
                ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
                // Ready once the firmware is in the database, no background task is active or
                // queued, and the main looper is idle.
                return AppDataProvider.getInstance().getFirmwareDatabase().findFirmware(WatchTestSupport.SERIAL) != null
                        && background.getActiveCount() == 0 && background.getQueue().isEmpty()
                        && shadowOf(Looper.getMainLooper()).isIdle();
            }
        }, "the firmware list was never handled");
        final Activity home = dashboard.get();
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return shadowOf(home).peekNextStartedActivity() != null;
            }
        }, 60);
        // The sync the dashboard started sends the outdated watch to the update screen; that
        // intent is consumed here.
        Intent toUpdate = shadowOf(home).getNextStartedActivity();
        assertEquals(UpdateFirmwareActivity.class.getName(), toUpdate.getComponent().getClassName());
        // The dashboard is taken to the background before the update screen opens, as when another
        // screen covers it.
        dashboard.pause().stop();

        final UpdateFirmwareActivity update = OnboardingTestSupport.open(UpdateFirmwareActivity.class, toUpdate);
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                // isGotLastState is set once the update screen has its outcome, success or
                // failure.
                return update.isGotLastState;
            }
        }, 60);
        return update;
    }

    @Test
    public void aFirmwareFromTheDashboardsListEndsOnTheSuccessStepWithTheNewVersionOnTheWatch() throws Exception {
        // 300 bytes of (i * 13) cut to a byte, e.g. i = 20 gives 260, stored as 4; varied content
        // so the installed bytes are a real comparison.
        byte[] file = new byte[300];
        for (int i = 0; i < file.length; i++) {
            file[i] = (byte) (i * 13);
        }

        UpdateFirmwareActivity update = updateFromTheDashboard(file, md5(file));

        assertEquals(support.app.getString(R.string.update_firmware_update_success_title), update.titleText.getText().toString());
        assertTrue(update.getStartedButton.isShown());
        // The progress bar ends at 100 percent.
        assertEquals(100, update.rlUpdateFirmwareProcessBar.getCurrentPercent());
        // The finished circle moves above the get-started button.
        assertEquals(R.id.bt_update_firmware_get_started,
                ((RelativeLayout.LayoutParams) update.processCircleContainer.getLayoutParams()).getRule(RelativeLayout.ABOVE));
        // The watch reports the new version and holds exactly the served bytes.
        assertEquals("2.0.0", support.watch.firmwareVersion);
        assertArrayEquals(file, support.watch.firmwareInstalled);
    }

    @Test
    public void aFirmwareWithAWrongChecksumEndsOnTheFailureStep() throws Exception {
        byte[] file = {1, 2, 3, 4};

        // The checksum of {9} does not match the served file, so the download is rejected.
        UpdateFirmwareActivity update = updateFromTheDashboard(file, md5(new byte[]{9}));

        // A failed update starts the error screen with ERROR_FIRMWARE_UPDATE, finishes the update
        // screen and leaves the watch on 1.0.0.
        Intent error = shadowOf(update).getNextStartedActivity();
        assertEquals(ErrorOnboardingActivity.Error.ERROR_FIRMWARE_UPDATE, error.getSerializableExtra("EXTRA_ERROR"));
        assertTrue(update.isFinishing());
        assertEquals("1.0.0", support.watch.firmwareVersion);
    }
}
