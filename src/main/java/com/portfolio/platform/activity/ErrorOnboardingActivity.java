package com.portfolio.platform.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Window;
import android.view.WindowManager;

import com.emporioarmani.connected.R;
import com.solrerio.AppInfoUtils;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.BluetoothUtils2;
import com.solrerio.ErrorBluetoothClosedFragment;
import com.solrerio.ErrorDeviceNotFoundFragment;
import com.solrerio.ErrorDevicePermissionFragment;
import com.solrerio.ErrorFirmwareDisconnectedFragment;
import com.solrerio.ErrorFirmwareFinalFragment;
import com.solrerio.ErrorFirmwareFragment;
import com.solrerio.ErrorFirmwareSkippedFragment;
import com.solrerio.ErrorFirmwareUpdateFragment;
import com.solrerio.ErrorFirmwareWifiFragment;
import com.solrerio.ErrorGeneralFragment;
import com.solrerio.ErrorGeneralNetworkFragment;
import com.solrerio.ErrorLowBatteryFragment;
import com.solrerio.ErrorNotificationListenerFragment;
import com.solrerio.ErrorReplaceBatteryFragment;
import com.solrerio.ErrorServerMaintenanceFragment;
import com.solrerio.ErrorSetMappingFragment;
import com.solrerio.ErrorSyncSupportFragment;
import com.solrerio.FirmwareUpdateActivity;
import android.support.v4.app.FragmentTransaction;
import com.solrerio.OnboardingNavigator;
import com.solrerio.RetryCounter;
import com.solrerio.SimpleFragment;
import com.solrerio.ApiConstants;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;

import java.util.Locale;

/**
 * Full-screen host for onboarding and device error screens. The Error passed in the "EXTRA_ERROR"
 * extra picks the fragment shown, and the fragment's buttons call showErrorScreen (primary action)
 * or handleError (secondary action) back on this activity.
 */
public class ErrorOnboardingActivity extends
        BaseConnectedActivity {

    public static final String TAG = ErrorOnboardingActivity.class.getSimpleName();
    /**
     * Errors listed here disable the back button through isFirmwareError.
     * ERROR_FIRMWARE_DISCONNECTED, ERROR_FIRMWARE_WIFI and ERROR_FIRMWARE_UPDATE_REQUIRED are not
     * listed, so back still works on those screens.
     */
    public static final Error[] firmwareErrors = new Error[]{
            Error.ERROR_FIRMWARE_UPDATE,
            Error.ERROR_FIRMWARE_SKIPPED,
            Error.ERROR_FIRMWARE_FINAL,
            Error.ERROR_FIRMWARE_FINAL_FOR_WATCH
    };

    public Error error;
    public String serial;
    public String deviceModel;
    public boolean forceUpdate;

    public enum Error {
        ERROR_DEVICE_NOT_FOUND,
        ERROR_DEVICE_PAIRING_CONNECT,
        ERROR_DEVICE_PERMISSION,
        ERROR_FIRMWARE_DISCONNECTED,
        ERROR_FIRMWARE_WIFI,
        ERROR_FIRMWARE_UPDATE,
        ERROR_FIRMWARE_FINAL,
        ERROR_FIRMWARE_FINAL_FOR_WATCH,
        ERROR_FIRMWARE_SKIPPED,
        ERROR_FIRMWARE_UPDATE_REQUIRED,
        ERROR_GENERAL,
        ERROR_GENERAL_NETWORK,
        ERROR_LOW_BATTERY,
        ERROR_REPLACE_BATTERY,
        ERROR_SYNC_SUPPORT,
        ERROR_BLUETOOTH_CLOSED,
        ERROR_SET_MAPPING,
        ERROR_NOTIFICATION_LISTENER_NOT_ENABLED,
        ERROR_SERVER_MAINTENANCE;

        Error() {
        }

        /**
         * Builds a new fragment on every call. ERROR_FIRMWARE_SKIPPED and
         * ERROR_FIRMWARE_UPDATE_REQUIRED share one screen, and the default branch cannot be
         * reached while every constant has a case.
         */
        public Fragment getFragment() {
            switch (this) {
                case ERROR_DEVICE_PERMISSION:
                    return ErrorDevicePermissionFragment.newInstance();
                case ERROR_FIRMWARE_UPDATE:
                    return ErrorFirmwareUpdateFragment.newInstance();
                case ERROR_FIRMWARE_SKIPPED:
                case ERROR_FIRMWARE_UPDATE_REQUIRED:
                    return ErrorFirmwareSkippedFragment.newInstance();
                case ERROR_FIRMWARE_DISCONNECTED:
                    return ErrorFirmwareDisconnectedFragment.newInstance();
                case ERROR_FIRMWARE_WIFI:
                    return ErrorFirmwareWifiFragment.newInstance();
                case ERROR_FIRMWARE_FINAL:
                    return ErrorFirmwareFinalFragment.newInstance();
                case ERROR_FIRMWARE_FINAL_FOR_WATCH:
                    return ErrorFirmwareFragment.newInstance();
                case ERROR_DEVICE_NOT_FOUND:
                    return ErrorDeviceNotFoundFragment.newInstance();
                case ERROR_GENERAL:
                    return ErrorGeneralFragment.newInstance();
                case ERROR_GENERAL_NETWORK:
                    return ErrorGeneralNetworkFragment.newInstance();
                case ERROR_LOW_BATTERY:
                    return ErrorLowBatteryFragment.newInstance();
                case ERROR_REPLACE_BATTERY:
                    return ErrorReplaceBatteryFragment.newInstance();
                case ERROR_SYNC_SUPPORT:
                    return ErrorSyncSupportFragment.newInstance();
                case ERROR_SET_MAPPING:
                    return ErrorSetMappingFragment.newInstance();
                case ERROR_DEVICE_PAIRING_CONNECT:
                    return SimpleFragment.newInstance();
                case ERROR_BLUETOOTH_CLOSED:
                    // Side effect: the global Bluetooth-error flag goes up as soon as this
                    // fragment is built. It is cleared by showErrorScreen, onActivityResult and
                    // finishCurrentActivity.
                    BluetoothUtils2.bluetoothErrorShowing = true;
                    return ErrorBluetoothClosedFragment.newInstance();
                case ERROR_NOTIFICATION_LISTENER_NOT_ENABLED:
                    return ErrorNotificationListenerFragment.newInstance();
                case ERROR_SERVER_MAINTENANCE:
                    return ErrorServerMaintenanceFragment.newInstance();
                default:
                    return ErrorDeviceNotFoundFragment.newInstance();
            }
        }
    }

    /**
     * Only this overload adds FLAG_ACTIVITY_NEW_TASK, so it can be started from a non-Activity
     * context. It passes no serial or model, so updateFirmware and reconnectDevice would later get
     * null values.
     */
    public static void startErrorActivity(Context context, Error error) {
        MFLogger.d(TAG, "startErrorActivity() called with: error = [" + error + "]");
        Intent intent = new Intent(context, ErrorOnboardingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_ERROR", error);
        context.startActivity(intent);
    }

    /**
     * Unlike the first overload, this one has no NEW_TASK flag, so the context must be an
     * Activity.
     */
    public static void startErrorActivity(Context context, Error error, String deviceSerial, String deviceModel) {
        MFLogger.d(TAG, "startErrorActivity() called with: error = [" + error + "], deviceSerial = [" + deviceSerial + "], deviceModel = [" + deviceModel + "]");
        Intent intent = new Intent(context, ErrorOnboardingActivity.class);
        intent.putExtra("EXTRA_ERROR", error);
        intent.putExtra("SERIAL", deviceSerial);
        intent.putExtra("DEVICE_MODEL", deviceModel);
        context.startActivity(intent);
    }

    public static void startErrorActivity(Context context, Error error, String deviceSerial, String deviceModel, boolean forceUpdate) {
        MFLogger.d(TAG, "startErrorActivity() called with: error = [" + error + "], deviceSerial = [" + deviceSerial + "], deviceModel = [" + deviceModel + "]");
        Intent intent = new Intent(context, ErrorOnboardingActivity.class);
        intent.putExtra("EXTRA_ERROR", error);
        intent.putExtra("SERIAL", deviceSerial);
        intent.putExtra("DEVICE_MODEL", deviceModel);
        intent.putExtra("FORCE_UPDATE", forceUpdate);
        context.startActivity(intent);
    }

    /**
     * These overloads return a result to the caller. Most exits set RESULT_OK, while plain
     * finish() paths leave it as RESULT_CANCELED.
     */
    public static void startErrorActivity(Activity activity, Error error, int requestCode) {
        MFLogger.d(TAG, "startErrorActivity() called with: error = [" + error + "]");
        Intent intent = new Intent(activity, ErrorOnboardingActivity.class);
        intent.putExtra("EXTRA_ERROR", error);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startErrorActivity(Activity activity, Error error, int requestCode, boolean forceUpdate) {
        MFLogger.d(TAG, "startErrorActivity() called with: error = [" + error + "]");
        Intent intent = new Intent(activity, ErrorOnboardingActivity.class);
        intent.putExtra("EXTRA_ERROR", error);
        intent.putExtra("FORCE_UPDATE", forceUpdate);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before super.onCreate and setContentView. Android
        // throws if it is requested after the content has been added.
        FossilBrand fossilBrand = PortfolioApp.getInstance().getBrand();
        if (fossilBrand == FossilBrand.KATESPADE) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_error_onboarding);
        // The static reference lets finishCurrentActivity close this screen from anywhere. Only
        // the most recently created instance is held.
        currentActivity = this;
        Bundle extras = getIntent().getExtras();
        // With no extras or no error, the frame stays empty. The later error checks then compare
        // against null and fall through.
        if (extras != null) {
            error = (Error) extras.getSerializable("EXTRA_ERROR");
            serial = extras.getString("SERIAL", null);
            deviceModel = extras.getString("DEVICE_MODEL", null);
            forceUpdate = extras.getBoolean("FORCE_UPDATE");
            if (error != null) {
                MFLogger.d(TAG, "onCreate: error = " + error);
                // The first screen is not added to the back stack, so back finishes the activity
                // instead of showing an empty frame.
                showFragment(error.getFragment(), false);
            }
        }
    }

    public void showFragment(Fragment fragment, boolean isAddToBackStack) {
        // The class name is used as the tag, so at most one fragment of each class is found by
        // tag.
        String tag = fragment.getClass().getName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout, fragment, tag);
        if (isAddToBackStack) {
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_error_onboarding));
        // The receiver is registered only while this activity is resumed, and onPause unregisters
        // it. The check reads the same field, so error must not change between the two calls.
        if (error == Error.ERROR_BLUETOOTH_CLOSED) {
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(BluetoothUtils2.bluetoothStateReceiver, filter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (error == Error.ERROR_BLUETOOTH_CLOSED) {
            try {
                unregisterReceiver(BluetoothUtils2.bluetoothStateReceiver);
            } catch (Exception e) {
                MFLogger.e(TAG, "Inside " + TAG + ".onPause - exception=" + e);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only request code 123 is handled, and only a grant finishes the activity. A denial
            // leaves the permission screen open.
            case 123:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    public final void openHelpPage() {
        // Both URLs are formatted with Locale.US so that digits in the parameters do not follow
        // the device locale.
        String supportUrl = String.format(Locale.US, ApiConstants.HELP_URL_FORMAT, AppInfoUtils.getUrlParam(this), PortfolioApp.getInstance().getUrlSuffix());
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(supportUrl)));
    }

    public final boolean isFirmwareError() {
        for (Error fwError : firmwareErrors) {
            if (error == fwError) {
                return true;
            }
        }
        return false;
    }

    /**
     * finish() runs first, so this screen is already closing when the next one opens. Each try
     * uses one RetryCounter slot, and once the counter is used up the final firmware error screen
     * is shown instead.
     */
    public final void updateFirmware() {
        finish();
        if (RetryCounter.getInstance().canRetry()) {
            RetryCounter.getInstance().incrementRetryCount();
            FirmwareUpdateActivity.startWithOptions(this, serial, deviceModel, false, forceUpdate);
        } else {
            // This uses the NEW_TASK overload without a serial, so the final screen keeps no
            // device details.
            startErrorActivity(this, Error.ERROR_FIRMWARE_FINAL);
        }
    }

    public final void openBatterySupportPage() {
        String url = String.format(Locale.US, ApiConstants.BATTERY_URL_FORMAT, AppInfoUtils.getUrlParam(this), PortfolioApp.getInstance().getUrlSuffix());
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public final void reconnectDevice() {
        FirmwareUpdateActivity.startWithRetry(this, serial, deviceModel, true);
        finish();
    }

    /**
     * The skipped screen is started before this one finishes, so the caller receives RESULT_OK
     * while the new screen is already up.
     */
    public final void restartWithSkipped() {
        startErrorActivity(this, Error.ERROR_FIRMWARE_SKIPPED, serial, deviceModel);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Every branch returns RESULT_OK. Onboarding continues only for a known user who has not
     * finished every onboarding step.
     */
    public final void finishOnboarding() {
        MFUser user = MFUser.getCurrentUser(ErrorOnboardingActivity.this);
        if (user != null) {
            if (user.isAllOnboardingComplete()) {
                setResult(RESULT_OK);
                finish();
            } else {
                OnboardingNavigator.start((Context) ErrorOnboardingActivity.this);
                setResult(RESULT_OK);
                finish();
            }
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    public final void startPairing() {
        FossilBrand fossilBrand = PortfolioApp.getInstance().getBrand();
        if (FossilBrand.isSupportNewPairingFlow(fossilBrand)) {

            BasePairingOnboardingActivity.launchForResult(ErrorOnboardingActivity.this, false, true);
        } else {
            BasePairingOnboardingActivity
                    .launchWithSource((Activity) ErrorOnboardingActivity.this, false);
        }
        finish();
    }

    /**
     * Primary action of the current screen. Each case either opens a follow-up screen or URL, or
     * closes with a result.
     */
    public void showErrorScreen(Error error) {
        switch (error) {
            case ERROR_DEVICE_PERMISSION:
                setResult(RESULT_OK);
                finish();
                break;
            case ERROR_FIRMWARE_UPDATE:
                updateFirmware();
                break;
            case ERROR_FIRMWARE_SKIPPED:
            case ERROR_FIRMWARE_UPDATE_REQUIRED:
                reconnectDevice();
                break;
            case ERROR_FIRMWARE_DISCONNECTED:
                updateFirmware();
                break;
            case ERROR_FIRMWARE_WIFI:
                updateFirmware();
                break;
            case ERROR_FIRMWARE_FINAL:
            case ERROR_FIRMWARE_FINAL_FOR_WATCH:
                openHelpPage();
                break;
            case ERROR_DEVICE_NOT_FOUND:
            case ERROR_DEVICE_PAIRING_CONNECT:
                openHelpPage();
                break;
            case ERROR_GENERAL_NETWORK:
                setResult(RESULT_OK);
                finish();
                break;
            case ERROR_LOW_BATTERY:
                openBatterySupportPage();
                break;
            case ERROR_REPLACE_BATTERY:
                openBatterySupportPage();
                break;
            case ERROR_SYNC_SUPPORT:
                openHelpPage();
                break;
            case ERROR_SET_MAPPING:
                openHelpPage();
                break;
            case ERROR_BLUETOOTH_CLOSED:
                // The flag is cleared before Bluetooth is actually on, because the user leaves for
                // the system settings.
                startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                BluetoothUtils2.bluetoothErrorShowing = false;
                setResult(RESULT_OK);
                finish();
                break;
            case ERROR_NOTIFICATION_LISTENER_NOT_ENABLED:
                // No setResult here, so a caller that used startActivityForResult receives
                // RESULT_CANCELED.
                startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                finish();
                break;
            case ERROR_SERVER_MAINTENANCE:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Secondary action. ERROR_FIRMWARE_UPDATE_REQUIRED and ERROR_SERVER_MAINTENANCE fall to the
     * default branch and close without a result.
     */
    public void handleError(Error error) {
        switch (error) {
            case ERROR_DEVICE_PERMISSION:
                finish();
                break;
            case ERROR_FIRMWARE_UPDATE:
            case ERROR_FIRMWARE_DISCONNECTED:
            case ERROR_FIRMWARE_WIFI:
                restartWithSkipped();
                break;
            case ERROR_FIRMWARE_FINAL:
            case ERROR_FIRMWARE_FINAL_FOR_WATCH:
            case ERROR_FIRMWARE_SKIPPED:
                finishOnboarding();
                break;
            case ERROR_DEVICE_NOT_FOUND:
            case ERROR_DEVICE_PAIRING_CONNECT:
                setResult(RESULT_OK);
                finish();
                break;
            case ERROR_SYNC_SUPPORT:
                finish();
                break;
            case ERROR_GENERAL_NETWORK:
                setResult(RESULT_OK);
                finish();
                break;
            case ERROR_LOW_BATTERY:
                setResult(RESULT_OK);
                finish();
                break;
            case ERROR_REPLACE_BATTERY:
                setResult(RESULT_OK);
                finish();
                break;
            case ERROR_GENERAL:
                setResult(RESULT_OK);
                finish();
                break;
            case ERROR_SET_MAPPING:
                finish();
                break;
            case ERROR_BLUETOOTH_CLOSED:
                // The system enable-Bluetooth dialog replies through onActivityResult with request
                // code 888.
                startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 888);
                break;
            case ERROR_NOTIFICATION_LISTENER_NOT_ENABLED:
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    public void handleFinalWatchError(Error error) {
        if (error == Error.ERROR_FIRMWARE_FINAL_FOR_WATCH) {
            startPairing();
        }
    }

    @Override
    public void onBackPressed() {
        // While a firmware error is shown, back is ignored entirely, and the user must leave
        // through the fragment's buttons.
        if (!isFirmwareError()) {
            setResult(RESULT_OK);
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The reference is cleared before super.onDestroy. A newer instance that has already
        // replaced it is cleared too, because there is no check for it.
        currentActivity = null;
        super.onDestroy();
    }

    public static void finishCurrentActivity() {
        // The flag is cleared even when no activity is open.
        BluetoothUtils2.bluetoothErrorShowing = false;
        if (currentActivity != null) {
            currentActivity.finish();
        }
    }

    public static BaseConnectedActivity currentActivity = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 888) {
            // If the user declines the enable dialog, the Bluetooth screen stays open.
            if (resultCode == RESULT_OK) {
                BluetoothUtils2.bluetoothErrorShowing = false;
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
