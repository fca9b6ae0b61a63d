package com.portfolio.platform.strategy;

import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import com.solrerio.BluetoothUtils2;
import com.solrerio.ButtonServiceManager;
import com.solrerio.FirmwareManager;
import com.solrerio.ImageLoader;
import com.solrerio.NotificationPrefs;
import com.solrerio.OnboardingNavigator;
import com.solrerio.ScanDeviceBaseActivity;
import com.solrerio.SharedPreferencesHelper;
import com.solrerio.WatchSettingsManager;
import com.solrerio.cloudimagelib.Constants;
import com.evlaria.frameworks.buttonservice.IButtonConnectivity;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.model.ShineDevice;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.DashboardActivity;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.activity.MyDevicesActivity;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.helper.UploadDeviceStateHelper;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.model.DeviceState;

import java.util.Arrays;
import java.util.Date;

/**
 * Base strategy for pairing a Fossil device.
 */
public abstract class FossilDevicePairingStrategy implements UploadDeviceStateHelper.DeviceSaveCallback {

    private final static String TAG = FossilDevicePairingStrategy.class.getSimpleName();

    /**
     * States set on the pairing view; GET_STARTED follows the delayed firmware check.
     */
    public enum ScanState {
        INIT,
        SCANNING,
        PAIRING,
        CONNECTED,
        ERROR,
        GET_STARTED
    }

    public ScanDeviceBaseActivity pairingView;

    public String selectedSerial;
    public ShineDevice shineDevice;

    public EvlariaDeviceProfile deviceProfile;

    public FossilDevicePairingStrategy(ScanDeviceBaseActivity pairingView) {
        this.pairingView = pairingView;
    }

    public abstract void prepareUi();


    public void interruptPairing() {
        final IButtonConnectivity buttonConnectivity = PortfolioApp.getButtonConnectivity();
        // Skipped quietly when the service is not bound or no device was chosen.
        if (buttonConnectivity != null && !TextUtils.isEmpty(selectedSerial)) {
            try {
                buttonConnectivity.interrupt(selectedSerial, true);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void resumePairing() {
        // Only a view left in PAIRING is reconciled; every other state just redraws.
        if (pairingView.getScanState() == ScanState.PAIRING) {
            try {
                boolean isLinking = PortfolioApp.getButtonConnectivity().isLinking(selectedSerial);
                MFLogger.d(TAG, "Inside " + TAG + ".onResume - isLinking=" + isLinking);
                // If linking has stopped while away, a locally saved device means the link
                // finished, so the stored profile is checked; otherwise the link is treated as
                // failed.
                if (!isLinking) {
                    boolean savedInLocal = DeviceHelper.getInstance().isDeviceSavedLocally(selectedSerial);
                    MFLogger.d(TAG, "Inside " + TAG + ".onResume - savedInLocal=" + savedInLocal);
                    if (!savedInLocal) {
                        onLinkFailed(selectedSerial);
                    } else {
                        checkDeviceProfile(DeviceHelper.getInstance().getDeviceProfile(selectedSerial));
                    }
                }
            } catch (Exception e) {
                MFLogger.e(TAG, "Error inside " + TAG + ".onResume - e=" + e);
            }
        }
        pairingView.showCurrentState();
    }

    public void scheduleFirmwareCheck() {
        // Handler() binds to the calling thread's looper, so this must be called from a thread
        // that has one; the check runs 2000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // An outdated device is still added as paired and made active before GET_STARTED;
                // only the outdated firmware version is recorded.
                if (isFirmwareOutdated()) {
                    String warningContent = "Device does not have latest firmware. Update required";
                    MFLogger.d(TAG, warningContent);

                    PortfolioApp.getInstance().addPairedDevice(selectedSerial);
                    PortfolioApp.getInstance().updateActiveDevice(selectedSerial);

                    String allDevices = Arrays.toString(PortfolioApp.getInstance().getPairedDevices().toArray());
                    MFLogger.d(TAG, "Inside " + TAG
                            + ".checkFirmwareThenCompletePairing - All paired devices=" + allDevices);

                    sendLinkMessage(warningContent);
                    sendLinkMessage("All paired devices=" + allDevices);


                    // Reads the deviceProfile field; isFirmwareOutdated being true guarantees it
                    // is non-null here.
                    DeviceHelper.getInstance().saveOutdatedFirmware(deviceProfile.getDeviceSerial(),
                            deviceProfile.getFirmwareVersion());
                }
                // Runs whether or not the firmware is outdated.
                pairingView.setScanState(ScanState.GET_STARTED);
            }
        }, 2000);
    }

    public ShineDevice getShineDevice() {
        return shineDevice;
    }

    public String getSelectedSerial() {
        return selectedSerial;
    }

    public boolean isFirmwareOutdated() {
        // A null profile counts as not outdated.
        return deviceProfile != null
                && !DeviceHelper.getInstance().isLatestFirmware(deviceProfile.getDeviceModel(),
                deviceProfile.getFirmwareVersion());
    }

    public void unlinkSelectedDevice() {
        PortfolioApp.getInstance().unlinkDevice(selectedSerial);
    }

    /**
     * The lock covers only posting the upload; the upload itself runs later on the UI thread and
     * reports through onSaveResult.
     */
    public synchronized void uploadDeviceState() {
        pairingView.showLoadingDialogNotCancelable();
        pairingView.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This strategy becomes the upload helper's callback; on success onSaveResult
                // clears it again.
                UploadDeviceStateHelper.getInstance().setCallback(FossilDevicePairingStrategy.this);
                UploadDeviceStateHelper.getInstance().uploadProfileState(PortfolioApp.getInstance(),
                        deviceProfile, new Date(), DeviceState.Connected, true);
            }
        });
    }

    public abstract boolean supportsNewPairingFlow();

    public void startPairing2(ShineDevice pairingDevice) {
        // Check for bluetooth availability
        if (!BluetoothUtils2.isBluetoothEnabled()) {
            ErrorOnboardingActivity.startErrorActivity(pairingView, ErrorOnboardingActivity.Error.ERROR_BLUETOOTH_CLOSED);
            return;
        }
        if (!pairingView.isNetworkConnected()) {
            ErrorOnboardingActivity.startErrorActivity(pairingView, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
            return;
        }
        selectedSerial = pairingDevice.getSerial();
        ImageLoader.getInstance().downloadAsset(selectedSerial, DeviceHelper.getDeviceModelFromSerial(selectedSerial),
                Constants.DownloadAssetType.CALIBRATION);

        PortfolioApp.getInstance().startLogSession(CommunicateMode.LINK, "", CommunicateMode.LINK,
                selectedSerial);
        // The state moves to PAIRING and scanning stops before connecting, so resumePairing and
        // onNetworkResult treat the view as mid-link even if the connect call throws.
        pairingView.setScanState(ScanState.PAIRING);
        pairingView.stopScan();

        try {
            WatchSettingsManager.getInstance().savePairingTimestamp(selectedSerial, System.currentTimeMillis(), false);
            pairingView.connectLinkProfile(selectedSerial, pairingDevice.getMacAddress(), true);
        } catch (Exception e) {
            MFLogger.e(TAG, "Error: " + e);
        }
    }

    public void sendLinkMessage(String message) {
        PortfolioApp.getInstance().logSessionMessage(CommunicateMode.LINK, selectedSerial, message);
    }

    public void checkDeviceProfile(EvlariaDeviceProfile deviceProfile) {
        MFLogger.d(TAG, "Inside " + TAG
                + ".checkFirmwareThenCompletePairing - serial=" + deviceProfile.getDeviceSerial()
                + ", selectedSerial=" + selectedSerial);
        // An empty selectedSerial accepts any profile; otherwise a profile for a different serial
        // is ignored.
        if (TextUtils.isEmpty(selectedSerial) || selectedSerial.equals(deviceProfile.getDeviceSerial())) {
            // Once CONNECTED, repeat profile callbacks do nothing, so scheduleFirmwareCheck runs
            // at most once per connection from here.
            if (pairingView.getScanState() != ScanState.CONNECTED) {
                this.deviceProfile = deviceProfile;
                String deviceModel = "";
                // The model comes from the locally saved profile for selectedSerial, not from the
                // argument; if none is saved the model stays "" and the lookup uses that.
                EvlariaDeviceProfile currentDeviceProfile = DeviceHelper.getInstance().getDeviceProfile(selectedSerial);
                if (currentDeviceProfile != null) {
                    deviceModel = currentDeviceProfile.getDeviceModel();
                    MFLogger.d(TAG, "Inside " + TAG + ".checkFirmwareThenCompletePairing - deviceModel = " + deviceModel);
                }
                boolean firmwareMissing = FirmwareManager.getInstance().getFirmware(deviceModel) == null;

                // When no latest firmware is known the state stays as it was and only a download
                // starts; pairing does not reach CONNECTED on this path.
                if (firmwareMissing) {
                    FirmwareManager.getInstance().downloadFirmwareForModel(deviceModel);
                } else {
                    pairingView.setScanState(ScanState.CONNECTED);
                    scheduleFirmwareCheck();
                }
            }
        }
    }

    public void onNetworkResult(boolean result) {
        // Ignored unless still PAIRING with a profile; a false result unlinks the device and
        // leaves the screen.
        if (pairingView.getScanState() == ScanState.PAIRING && deviceProfile != null) {
            if (result) {
                pairingView.setScanState(ScanState.CONNECTED);
                scheduleFirmwareCheck();
            } else {
                ErrorOnboardingActivity.startErrorActivity(pairingView, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
                PortfolioApp.getInstance().unlinkDevice(selectedSerial);
                pairingView.onBackPressed();
            }
        }
    }

    @Override
    public void onSaveResult(DeviceModel deviceModel, boolean result, int errorCode) {
        pairingView.dismissLoadingDialog();
        PortfolioApp app = PortfolioApp.getInstance();
        MFLogger.d(TAG, "Inside " + TAG + ".onUploadDeviceStateComplete - result: "
                + (result ? "OK" : "FAILED with error code " + errorCode)
                + ", serial=" + (deviceModel != null ? deviceModel.getDeviceId() : "null"));
        sendLinkMessage("Upload device to server completed. Result: "
                + (result ? "OK" : "FAILED with error code " + errorCode));

        // Code 0 is reported for both outcomes; deviceProfile must be non-null here or this
        // throws.
        ButtonServiceManager.getInstance().pushLogToServer(deviceProfile.getDeviceSerial(), 0, CommunicateMode.LINK);
        if (result) {
            UploadDeviceStateHelper.getInstance().setCallback(null);
            app.setActiveDeviceSerial(deviceProfile.getDeviceSerial());
            NotificationPrefs.setPairingDone(app, true);
            SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance();
            boolean isCompleted = sharedPreferencesHelper.getBoolean("on_boarding_completed", false);
            // Before onboarding is complete, sign-up goes to unit setup; otherwise the screen
            // closes, opening the device list first for brands with the new flow.
            if (!isCompleted) {
                if (ScanDeviceBaseActivity.isFromSignUp) {
                    OnboardingNavigator.start(pairingView);
                } else {
                    if (FossilBrand.isSupportNewPairingFlow(app.getBrand())) {
                        MyDevicesActivity.start(pairingView);
                    }
                    pairingView.onBackPressed();
                }
            } else {
                DashboardActivity.start(pairingView);
            }
            PortfolioApp.getInstance().onDevicePaired(deviceProfile.getDeviceSerial(), supportsNewPairingFlow());
        } else {
            if (deviceModel != null) {
                // 503 and 504 are shown as server maintenance; every other failing code gets the
                // general error. Both use request code 10001.
                if (errorCode == 503 || errorCode == 504) {
                    ErrorOnboardingActivity.startErrorActivity(pairingView, ErrorOnboardingActivity.Error.ERROR_SERVER_MAINTENANCE, 10001);
                } else {
                    ErrorOnboardingActivity.startErrorActivity(pairingView, ErrorOnboardingActivity.Error.ERROR_GENERAL, 10001);
                }
            } else {
                MFLogger.e(TAG, "Connected device is null");
                pairingView.onBackPressed();
            }
        }
    }

    public void onLinkFailed(String serial) {
        MFLogger.e(TAG, "Failed to Link to " + serial + ", scanState=" + pairingView.getScanState());
        // The failure is reported under selectedSerial even when serial differs from it.
        ButtonServiceManager.getInstance().pushLogToServer(selectedSerial, 1201,
                CommunicateMode.LINK);
        // serial must be non-null. Only the selected device acts, and an ERROR state stops a
        // second failure from unlinking again.
        if (serial.equals(selectedSerial)) {
            if (pairingView.getScanState() != ScanState.ERROR) {
                pairingView.stopScan();
                pairingView.setScanState(ScanState.ERROR);
                MFLogger.e(TAG, "Failed to Link to " + serial + ". Unlink device to make sure no data was kept");
                // Need to clean device data
                PortfolioApp.getInstance().unlinkDevice(serial);
            }
        }
    }

}
