package com.solrerio;

import android.content.res.Resources;
import android.text.TextUtils;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.downloader.FileDownloader;
import com.portfolio.platform.model.Firmware;
import com.portfolio.platform.response.firmware.MFFirmwareListResponse;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

/**
 * Looks up firmware per device model, reads its OTA bytes, and downloads newer firmware from the
 * server list.
 */
public class FirmwareManager {

    public static final String TAG = "com.solrerio.g52";

    public static FirmwareManager instance = new FirmwareManager();

    public static void handleFirmware(FirmwareManager manager, Firmware firmware) {
        manager.downloadFirmwareIfNeeded(firmware);
    }

    public static FirmwareManager getInstance() {
        return instance;
    }

    public Firmware getFirmware(String modelName) {
        // Empty or null model names yield null before the cache is consulted.
        if (TextUtils.isEmpty(modelName)) {
            return null;
        }
        Firmware firmware = AppDataProvider.getInstance().getFirmwareDatabase().findFirmware(modelName);
        if (firmware == null) {
            return getDefaultFirmware(modelName);
        } else {
            return firmware;
        }
    }

    /**
     * Returns null when there is no firmware or no version, or when reading fails. Downloaded
     * firmware is read from the app files directory by version name, and embedded firmware from a
     * raw resource.
     */
    public byte[] getOtaData(String modelName) {
        byte[] otaData = null;
        Firmware firmware = getFirmware(modelName);
        if (firmware != null) {
            String fileName = firmware.getVersionNumber();
            if (fileName != null) {

                if (!firmware.isEmbedded()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(PortfolioApp.getInstance().getFilesDir());
                    sb.append("/");
                    sb.append(FilePathUtils.getFileName(fileName));
                    String filename = sb.toString();
                    InputStream inputStream = null;
                    try {
                        inputStream = new FileInputStream(filename);
                        otaData = StreamUtils.toByteArray(inputStream);
                    } catch (FileNotFoundException e) {
                        // A missing file is expected until the download finishes, so it is only
                        // logged at debug level.
                        MFLogger.d(TAG, "Firmware not found, wait for downloading");
                    } catch (Exception e) {
                        StringBuilder errorBuilder = new StringBuilder();
                        errorBuilder.append("Error inside ");
                        errorBuilder.append(TAG);
                        errorBuilder.append(".getOtaData - e=");
                        errorBuilder.append(e);
                        String errorMessage = errorBuilder.toString();
                        MFLogger.e(TAG, errorMessage);
                    }
                } else {
                    try {
                        Resources resources = PortfolioApp.getInstance().getResources();
                        InputStream resourceStream = resources.openRawResource(firmware.getResourceId());
                        otaData = StreamUtils.toByteArray(resourceStream);
                    } catch (Exception e) {
                        StringBuilder errorBuilder = new StringBuilder();
                        errorBuilder.append("Error inside ");
                        errorBuilder.append(TAG);
                        errorBuilder.append(".getOtaData - e=");
                        errorBuilder.append(e);
                        MFLogger.e(TAG, errorBuilder.toString());
                    }
                }

            }
        }
        return otaData;
    }

    public void downloadFirmwareList() {
        FirmwareListRequest request = new FirmwareListRequest(PortfolioApp.getInstance());
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                List<Firmware> firmwareList = ((MFFirmwareListResponse) response).getFirmwareList();
                if (!firmwareList.isEmpty()) {
                    for (Firmware firmware : firmwareList) {

                        FirmwareManager.handleFirmware(FirmwareManager.this, firmware);

                    }
                }
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                MFLogger.e(FirmwareManager.getLogTag(), "Error when download list firmware");
            }
        });
    }

    /**
     * Firmware bundled as raw resources for known models, matched without regard to case; other
     * models get null.
     */
    public Firmware getDefaultFirmware(String modelName) {
        if (modelName.equalsIgnoreCase("C1.1.0") || modelName.equalsIgnoreCase("C1.1.1")) {
            return new Firmware("C11.0.33r.v2.rmm", true, R.raw.rmm_ota_33r_v2);
        } else if (modelName.equalsIgnoreCase("B0.0.0") || modelName.equalsIgnoreCase("B0.0.1")) {
            return new Firmware("B00.0.40r.v16", true, R.raw.q_motion_ota_40r_v16);
        } else if (modelName.equalsIgnoreCase("HW.0.0")) {
            return new Firmware("HW0.0.0.13r.se1_uapp.v14", true, R.raw.sam_ota_13r_se1_uapp_v14_crc_encr);
        }
        return null;
    }

    public byte[] getDefaultOtaData(String modelName) {
        byte[] otaData = null;
        Firmware firmware = getDefaultFirmware(modelName);

        if (firmware != null) {
            String fileName = firmware.getVersionNumber();
            if (fileName != null) {
                try {
                    Resources resources = PortfolioApp.getInstance().getResources();
                    InputStream resourceStream = resources.openRawResource(firmware.getResourceId());
                    otaData = StreamUtils.toByteArray(resourceStream);
                } catch (Exception e) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Error inside ");
                    sb.append(TAG);
                    sb.append(".getOtaData - e=");
                    sb.append(e);
                    MFLogger.e(TAG, sb.toString());
                }
            }
        }
        return otaData;
    }

    /**
     * Every outcome posts a FIRMWARE download event, success true except on network failure. A
     * matching model is handed to downloadFirmwareIfNeeded, which posts its own event only when no
     * download is needed.
     */
    public void downloadFirmwareForModel(final String model) {
        FirmwareListRequest request = new FirmwareListRequest(PortfolioApp.getInstance());
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                List<Firmware> firmwareList = ((MFFirmwareListResponse) response).getFirmwareList();
                if (firmwareList.isEmpty()) {
                    PortfolioApp.postEvent(new DownloadEventResponse(true, FileDownloader.DownloadEvent.FIRMWARE));
                } else if (TextUtils.isEmpty(model)) {
                    PortfolioApp.postEvent(new DownloadEventResponse(true, FileDownloader.DownloadEvent.FIRMWARE));
                } else {
                    Firmware firmware = null;
                    Iterator<Firmware> it = firmwareList.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Firmware candidate = it.next();
                        // Takes the first entry whose device model equals the requested one
                        // exactly, with case counted.
                        if (!TextUtils.isEmpty(candidate.getDeviceModel()) && model.equals(candidate.getDeviceModel())) {
                            firmware = candidate;
                            break;
                        }
                    }
                    if (firmware != null) {

                        FirmwareManager.handleFirmware(FirmwareManager.this, firmware);

                    } else {
                        PortfolioApp.postEvent(new DownloadEventResponse(true, FileDownloader.DownloadEvent.FIRMWARE));
                    }
                }
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                MFLogger.e(FirmwareManager.getLogTag(), "Error when download list firmware");
                PortfolioApp.postEvent(new DownloadEventResponse(false, FileDownloader.DownloadEvent.FIRMWARE));
            }
        });
    }

    /**
     * Downloads only when the cache has no entry for the model, its version differs (ignoring
     * case) or its file is missing. The cache keeps the offered firmware even when its file is
     * refused, so the watch is not taken for up to date and an update to it fails.
     */
    public final void downloadFirmwareIfNeeded(final Firmware firmware) {
        Firmware cached = AppDataProvider.getInstance().getFirmwareDatabase().findFirmware(firmware.getDeviceModel());
        if (cached == null || !cached.getVersionNumber().equalsIgnoreCase(firmware.getVersionNumber()) || getOtaData(firmware.getDeviceModel()) == null) {
            FileDownloader fileDownloader = new FileDownloader(PortfolioApp.getInstance(), firmware.getDownloadUrl(), firmware.getChecksum(), firmware.getVersionNumber(), FileDownloader.DownloadEvent.FIRMWARE);
            fileDownloader.setDownloadListener(new FileDownloader.DownloadListener() {
                @Override
                public void onDownloadFinished(boolean success) {
                    AppDataProvider.getInstance().getFirmwareDatabase().saveFirmware(firmware);
                }
            });
            fileDownloader.execute(new String[0]);
            return;
        }

        PortfolioApp.postEvent(new DownloadEventResponse(true, FileDownloader.DownloadEvent.FIRMWARE));
    }

    public static String getLogTag() {
        return TAG;
    }

}
