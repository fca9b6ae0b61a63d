package com.portfolio.platform.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.AnalyticsTracker;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.FossilCloudSignOutUserUseCase;
import com.solrerio.HybridDeviceCleaner;
import com.solrerio.MappingStore;
import com.solrerio.NotificationPrefs;
import com.solrerio.UnlinkDeviceRequest;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;

import java.lang.ref.WeakReference;

/**
 * Confirms removal of the device whose serial arrives in the "SERIAL" extra.
 */
public class ConfirmRemoveDeviceActivity extends BaseConnectedActivity {

    public String serialNumber;

    public static String getTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.KATESPADE) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_confirm_remove_device);
        ButterKnife.bind(this);

        // A missing extra leaves the serial null, and later calls such as equalsIgnoreCase would
        // then throw.
        serialNumber = getIntent().getStringExtra("SERIAL");
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_confirm_remove_device));
        AnalyticsTracker.getInstance(this).logScreen("DeviceMgmt_Detail_Remove");
    }

    public void cancel(View view) {
        finish();
    }

    /**
     * The server unlink runs in both branches; only a device known locally is removed from local
     * storage first.
     */
    public void removeDevice(View view) {
        showLoadingDialogNotCancelable();
        if (DeviceHelper.getInstance().containsDevice(serialNumber)) {
            DeviceHelper.getInstance().removeDevice(serialNumber);
            unlinkDeviceFromServer();
        } else {
            unlinkDeviceFromServer();
        }
    }

    public final void unlinkDeviceFromServer() {
        UnlinkDeviceRequest request = new UnlinkDeviceRequest(PortfolioApp.getInstance(), serialNumber);
        // Worked out now and carried by the callback, since the active serial may change before
        // the response comes back.
        boolean isActiveDevice = serialNumber.equalsIgnoreCase(PortfolioApp.getInstance().getActiveSerial());
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request,
                new UnlinkDeviceCallback(new WeakReference<>(this), serialNumber, isActiveDevice));
    }

    public static void handleRemovalResult(ConfirmRemoveDeviceActivity activity, boolean isActive) {
        activity.completeRemoval(isActive);
    }

    /**
     * The mappings are removed only for the active device, and hybrid smartwatches are also signed
     * out, cleared and lose notifications. The app-level removal and RESULT_OK happen for every
     * device.
     */
    public final void completeRemoval(boolean isActiveDevice) {
        if (isActiveDevice) {
            MappingStore.removeMappings(serialNumber);
            if (FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(serialNumber)) {
                FossilCloudSignOutUserUseCase fossilCloudSignOutUserUseCase = new FossilCloudSignOutUserUseCase();
                fossilCloudSignOutUserUseCase.execute(null, false, null);
                HybridDeviceCleaner.clear(this);
                NotificationPrefs.setEnabled(PortfolioApp.getInstance(), false);
            }
        }
        PortfolioApp.getInstance().removeDevice(serialNumber);
        finishWithResult();
    }

    public final void finishWithResult() {
        dismissLoadingDialog();
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Holds the activity weakly; when it is gone, results are dropped and none of the local
     * cleanup runs.
     */
    public static class UnlinkDeviceCallback implements MFNetwork.MFServerResultCallback {

        public WeakReference<ConfirmRemoveDeviceActivity> activityRef;
        public String serialNumber;
        public boolean isActiveDevice;

        public UnlinkDeviceCallback(WeakReference<ConfirmRemoveDeviceActivity> activityRef, String serial, boolean active) {
            this.activityRef = activityRef;
            this.serialNumber = serial;
            this.isActiveDevice = active;
        }

        @Override
        public void onSuccess(MFResponse response) {
            if (activityRef.get() != null) {
                MFLogger.d(getTag(), "Unlink device " + serialNumber);
                handleRemovalResult(activityRef.get(), isActiveDevice);
            }
        }

        @Override
        public void onFail(int errorCode, MFResponse response) {
            MFLogger.e(getTag(), "Fail to unlink device on server");
            if (activityRef.get() == null) {
                return;
            }

            switch (errorCode) {
                // Anything other than 404 skips the local cleanup, shows an error screen and
                // finishes without RESULT_OK.
                case 404:
                    // Not found on the server is handled like a successful unlink
                    MFLogger.d(getTag(), "Unlink device " + serialNumber);
                    handleRemovalResult(activityRef.get(), isActiveDevice);
                    break;
                case 601:
                    activityRef.get().dismissLoadingDialog();
                    ErrorOnboardingActivity.startErrorActivity(activityRef.get(),
                            ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
                    break;
                case 503:
                case 504:
                    activityRef.get().dismissLoadingDialog();
                    ErrorOnboardingActivity.startErrorActivity(activityRef.get(),
                            ErrorOnboardingActivity.Error.ERROR_SERVER_MAINTENANCE);
                    break;
                default:
                    activityRef.get().dismissLoadingDialog();
                    ErrorOnboardingActivity.startErrorActivity(activityRef.get(),
                            ErrorOnboardingActivity.Error.ERROR_GENERAL);
                    break;
            }
            // Also runs after the 404 path, which has already finished the activity, so finish()
            // is called twice there.
            activityRef.get().finish();
        }
    }

    public static final String TAG = ConfirmRemoveDeviceActivity.class.getSimpleName();
}
