package com.portfolio.platform.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.solrerio.DateHelper2;
import com.solrerio.LinkDeviceRequest;
import com.solrerio.StealDeviceRequest;
import com.solrerio.UpdateDeviceRequest;
import com.solrerio.StringUtils;
import com.solrerio.AppDataProvider;
import com.solrerio.DeviceLinkHelper;
import com.evlaria.ble.setting.SDKSetting;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.OwnershipDeviceBox;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.model.DeviceState;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.Date;
import java.util.Locale;

/**
 * Reports a watch's connection state to the server, either as a link or as an update. The result
 * of each save is passed to the single registered callback.
 */
public class UploadDeviceStateHelper {
    public static UploadDeviceStateHelper instance;
    public DeviceSaveCallback callback;

    public interface DeviceSaveCallback {
        void onSaveResult(DeviceModel deviceModel, boolean success, int status);
    }

    public enum DEVICE_STATE {
        LINK_A_WATCH,
        UPDATE_A_WATCH
    }

    /**
     * The class lock is taken twice, once by the synchronized modifier and once by the block; both
     * guard the same lazy creation.
     */
    public static synchronized UploadDeviceStateHelper getInstance() {
        UploadDeviceStateHelper uploadDeviceStateHelper;
        synchronized (UploadDeviceStateHelper.class) {
            if (instance == null) {
                instance = new UploadDeviceStateHelper();
            }
            uploadDeviceStateHelper = instance;
        }
        return uploadDeviceStateHelper;
    }

    /**
     * Skipped unless the serial belongs to the active device or forceUpload is set. forceUpload
     * also selects a link request instead of an update.
     */
    public void uploadDeviceState(Context context, final String serial, final Date timestamp, final DeviceState state, boolean forceUpload) {
        if (DeviceHelper.getInstance().isActiveDevice(serial) || forceUpload) {
            MFLogger.d("UploadDeviceStateHelper", "Upload device state " + serial + " " + state);
            new AsyncTask<Void, Void, DeviceModel>() {
                @Override
                public DeviceModel doInBackground(Void... params) {
                    // The device lookup runs off the main thread. The fields are then filled in
                    // and the save is started from onPostExecute on the main thread.
                    return AppDataProvider.getInstance().getDeviceProvider().getDeviceById(serial);
                }

                @Override
                public void onPostExecute(DeviceModel deviceModel) {
                    // A serial with no stored device is dropped without any callback.
                    if (deviceModel != null) {
                        deviceModel.setManufacturer("Contoso");
                        // The hardware revision is the first four characters of the serial, or
                        // fewer if the serial is shorter.
                        deviceModel.setHardwareRevision(StringUtils.safeSubstring(serial, 0, 4));
                        deviceModel.setSoftwareRevision(SDKSetting.getSDKVersion());
                        deviceModel.setFirmwareRevision(deviceModel.getFirmwareRevision());
                        UploadDeviceStateHelper.this.applyDeviceState(deviceModel, timestamp, state);
                        if (forceUpload) {
                            UploadDeviceStateHelper.this.saveDevice(deviceModel, DEVICE_STATE.LINK_A_WATCH);
                        } else {
                            UploadDeviceStateHelper.this.saveDevice(deviceModel, DEVICE_STATE.UPDATE_A_WATCH);
                        }
                    }
                }
            }.execute(new Void[0]);
        }
    }

    public void updateFirmware(Context context, final String serial, final String firmwareVersion, final Date timestamp, final DeviceState state, boolean forceUpload) {
        if (DeviceHelper.getInstance().isActiveDevice(serial) || forceUpload) {
            MFLogger.d("UploadDeviceStateHelper", "Inside UploadDeviceStateHelper.updateFirmware - serial=" + serial + ", firmware=" + firmwareVersion);
            new AsyncTask<Void, Void, Pair<DeviceModel, String>>() {
                @Override
                public Pair<DeviceModel, String> doInBackground(Void... params) {
                    DeviceModel deviceModel = AppDataProvider.getInstance().getDeviceProvider().getDeviceById(serial);
                    // An empty firmware version yields a null result, so nothing is saved. This is
                    // so even when the device exists.
                    if (!TextUtils.isEmpty(firmwareVersion)) {
                        return new Pair<>(deviceModel, firmwareVersion);
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Pair<DeviceModel, String> result) {
                    if (result != null) {
                        DeviceModel deviceModel = result.first;
                        String firmware = result.second;
                        if (deviceModel != null) {
                            deviceModel.setFirmwareRevision(firmware);
                            deviceModel.setManufacturer("Contoso");
                            deviceModel.setHardwareRevision(StringUtils.safeSubstring(serial, 0, 4));
                            deviceModel.setSoftwareRevision(SDKSetting.getSDKVersion());
                            UploadDeviceStateHelper.this.applyDeviceState(deviceModel, timestamp, state);
                            if (forceUpload) {
                                UploadDeviceStateHelper.this.saveDevice(deviceModel, DEVICE_STATE.LINK_A_WATCH);
                            } else {
                                UploadDeviceStateHelper.this.saveDevice(deviceModel, DEVICE_STATE.UPDATE_A_WATCH);
                            }
                        }
                    }
                }
            }.execute(new Void[0]);
        }
    }

    /**
     * Builds the model from the live profile rather than from storage, so this path also works for
     * a device that has not yet been stored locally.
     */
    public void uploadProfileState(Context context, EvlariaDeviceProfile deviceProfile, Date timestamp, DeviceState state, boolean forceUpload) {
        if (DeviceHelper.getInstance().isActiveDevice(deviceProfile.getDeviceSerial()) || forceUpload) {
            String serial = deviceProfile.getDeviceSerial();
            MFLogger.d("UploadDeviceStateHelper", "Upload device state " + serial + " " + state);
            DeviceModel deviceModel = new DeviceModel();
            deviceModel.setDeviceId(serial);
            deviceModel.setMacAddress(deviceProfile.getAddress());
            deviceModel.setFirmwareRevision(deviceProfile.getFirmwareVersion());
            deviceModel.setProductDisplayName(deviceProfile.getProductName());
            deviceModel.setMacAddress(deviceProfile.getAddress());
            deviceModel.setDeviceType("Contoso");
            deviceModel.setManufacturer("Contoso");
            deviceModel.setHardwareRevision(StringUtils.safeSubstring(serial, 0, 4));
            deviceModel.setSoftwareRevision(SDKSetting.getSDKVersion());
            deviceModel.setSku(deviceProfile.getDeviceModel());
            applyDeviceState(deviceModel, timestamp, state);
            // A device currently owned by another user is taken over instead of linked or updated
            if (OwnershipDeviceBox.getInstance().isOwnBy(OwnershipDeviceBox.OwnerShip.OtherOwn, deviceModel.getDeviceId())) {
                stealDevice(deviceModel);
            } else if (forceUpload) {
                saveDevice(deviceModel, DEVICE_STATE.LINK_A_WATCH);
            } else {
                saveDevice(deviceModel, DEVICE_STATE.UPDATE_A_WATCH);
            }
        }
    }

    /**
     * Stamps host phone details and the state's timestamp onto the model. Host fields are never
     * null: missing values become "" or "Unknown".
     */
    public final void applyDeviceState(DeviceModel deviceModel, Date timestamp, DeviceState state) {
        String locateName;
        String locateLanguage;
        String hostManufacturer = Build.MANUFACTURER;
        if (hostManufacturer == null) {
            hostManufacturer = "";
        }
        deviceModel.setHostMaker(hostManufacturer);
        String hostModel = Build.MODEL;
        if (hostModel == null) {
            hostModel = "";
        }
        deviceModel.setHostModel(hostModel);
        deviceModel.setHostOS("Android");
        String hostosversion = Build.VERSION.RELEASE;
        if (hostosversion == null) {
            hostosversion = "";
        }
        deviceModel.setHostOSVersion(hostosversion);
        Locale current = Locale.getDefault();
        if (current != null) {
            locateName = current.toString();
        } else {
            locateName = "Unknown";
        }
        if (current != null) {
            locateLanguage = current.getDisplayLanguage();
        } else {
            locateLanguage = "Unknown";
        }
        String locateName2 = locateName;
        if (locateName == null) {
            locateName2 = "Unknown";
        }
        deviceModel.setHostSystemLocale(locateName2);
        if (locateLanguage == null) {
            locateLanguage = "Unknown";
        }
        deviceModel.setHostSystemLanguage(locateLanguage);
        // Only the single timestamp field that matches the state is changed. States that are not
        // listed leave the connection fields alone.
        switch (state) {
            case Connected:
                deviceModel.setLastConnection(DateHelper2.formatDateTime(timestamp));
                return;
            case Disconnected:
                deviceModel.setLastDisconnection(DateHelper2.formatDateTime(timestamp));
                return;
            case FirmwareUpdate:
                deviceModel.setLastFirmwareUpdate(DateHelper2.formatDateTime(timestamp));
                return;
            case RecoveryModeStart:
                deviceModel.setLastRecoveryModeStart(DateHelper2.formatDateTime(timestamp));
                return;
            case RecoveryModeEnd:
                deviceModel.setLastRecoveryModeEnd(DateHelper2.formatDateTime(timestamp));
                return;
            default:
                return;
        }
    }

    /**
     * Only one listener is kept; setting a new one replaces the previous one.
     */
    public void setCallback(DeviceSaveCallback callback) {
        this.callback = callback;
    }

    /**
     * LINK_A_WATCH fetches the default mapping set first and only then sends the link request.
     * Every other state sends an update request at once.
     */
    public final void saveDevice(final DeviceModel deviceModel, DEVICE_STATE state) {
        final Context context = PortfolioApp.getInstance();
        if (state == DEVICE_STATE.LINK_A_WATCH) {
            String serial = deviceModel.getDeviceId();
            // An empty or null device id is logged as "".
            if (TextUtils.isEmpty(serial)) {
                serial = "";
            }
            PortfolioApp.getInstance().logCommunication(CommunicateMode.LINK, serial, "Normal link a device with serial " + serial);
            DeviceLinkHelper.loadDeviceMappingSets(serial, new MappingSetDataSource.DownloadDefaultMappingSetCallback() {
                @Override
                public void onResult(FavoriteMappingSet favoriteMappingSet) {
                    // The downloaded mapping set is not read here; its callback only serves as the
                    // trigger to start linking.
                    MFNetwork.getInstance(PortfolioApp.getInstance()).execute(new LinkDeviceRequest(context, deviceModel), new MFNetwork.MFServerResultCallback() {
                        @Override
                        public void onSuccess(MFResponse response) {
                            MFLogger.d("UploadDeviceStateHelper", "Save device " + deviceModel.getDeviceId() + " success");
                            // Only devices that isEvlariaDevice accepts are written to the local
                            // provider after a successful save. The callback fires for all
                            // devices.
                            if (DeviceIdentityUtils.isEvlariaDevice(deviceModel.getDeviceId())) {
                                AppDataProvider.getInstance().getDeviceProvider().addOrUpdateDevice(deviceModel);
                            }
                            if (UploadDeviceStateHelper.this.callback != null) {
                                // A status of -1 marks success; on failure the server status is
                                // passed on.
                                UploadDeviceStateHelper.this.callback.onSaveResult(deviceModel, true, -1);
                            }
                        }

                        @Override
                        public void onFail(int status, MFResponse response) {
                            MFLogger.e("UploadDeviceStateHelper", "Error when save device " + deviceModel.getDeviceId() + ", status=" + status);
                            if (UploadDeviceStateHelper.this.callback != null) {
                                UploadDeviceStateHelper.this.callback.onSaveResult(deviceModel, false, status);
                            }
                        }
                    });
                }
            });
            return;
        }
        MFNetwork.getInstance(context).execute(new UpdateDeviceRequest(context, deviceModel), new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                MFLogger.d("UploadDeviceStateHelper", "Save device " + deviceModel.getDeviceId() + " success");
                if (DeviceIdentityUtils.isEvlariaDevice(deviceModel.getDeviceId())) {
                    AppDataProvider.getInstance().getDeviceProvider().addOrUpdateDevice(deviceModel);
                }
                if (UploadDeviceStateHelper.this.callback != null) {
                    UploadDeviceStateHelper.this.callback.onSaveResult(deviceModel, true, -1);
                }
            }

            @Override
            public void onFail(int status, MFResponse response) {
                MFLogger.e("UploadDeviceStateHelper", "Error when save device " + deviceModel.getDeviceId() + ", status=" + status);
                if (UploadDeviceStateHelper.this.callback != null) {
                    UploadDeviceStateHelper.this.callback.onSaveResult(deviceModel, false, status);
                }
            }
        });
    }

    /**
     * Takes over a device owned by someone else. It follows the same order as linking: mapping set
     * first, then the steal request, with the same success and failure handling.
     */
    public final void stealDevice(final DeviceModel device) {
        String serial = device.getDeviceId();
        if (TextUtils.isEmpty(serial)) {
            serial = "";
        }
        PortfolioApp.getInstance().logCommunication(CommunicateMode.LINK, serial, "Steal a device with serial " + serial);
        DeviceLinkHelper.loadDeviceMappingSets(serial, new MappingSetDataSource.DownloadDefaultMappingSetCallback() {
            @Override
            public void onResult(FavoriteMappingSet favoriteMappingSet) {
                MFNetwork.getInstance(PortfolioApp.getInstance()).execute(new StealDeviceRequest(PortfolioApp.getInstance(), device), new MFNetwork.MFServerResultCallback() {
                    @Override
                    public void onSuccess(MFResponse response) {
                        MFLogger.d("UploadDeviceStateHelper", "Save device " + device.getDeviceId() + " success");
                        if (DeviceIdentityUtils.isEvlariaDevice(device.getDeviceId())) {
                            AppDataProvider.getInstance().getDeviceProvider().addOrUpdateDevice(device);
                        }
                        if (UploadDeviceStateHelper.this.callback != null) {
                            UploadDeviceStateHelper.this.callback.onSaveResult(device, true, -1);
                        }
                    }

                    @Override
                    public void onFail(int status, MFResponse response) {
                        MFLogger.e("UploadDeviceStateHelper", "Error when save device " + device.getDeviceId() + ", status=" + status);
                        if (UploadDeviceStateHelper.this.callback != null) {
                            UploadDeviceStateHelper.this.callback.onSaveResult(device, false, status);
                        }
                    }
                });
            }
        });
    }
}
