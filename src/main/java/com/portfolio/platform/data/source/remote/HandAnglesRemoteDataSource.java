package com.portfolio.platform.data.source.remote;

import com.solrerio.HandAnglesSettingRequest;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.HandAngles;
import com.portfolio.platform.data.source.HandAnglesDataSource;
import com.portfolio.platform.response.handAngles.MFHandAnglesResponse;

/**
 * Read-only remote source. Saving is a no-op here.
 */
public class HandAnglesRemoteDataSource implements HandAnglesDataSource {
    public static final String TAG = "HandAnglesRemoteDataSource";

    @Override
    public void saveHandAngles(HandAngles handAngles, SaveHandAnglesCallback callback) {
        return;
    }

    @Override
    public void getHandAngles(String serialNumber, LoadHandAnglesCallback callback) {
        MFLogger.d(TAG, "getHandAngles - serialNumber = " + serialNumber);
        HandAnglesSettingRequest mfGetHandAnglesRequest = new HandAnglesSettingRequest(PortfolioApp.getInstance(), serialNumber);
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(mfGetHandAnglesRequest, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse mfResponse) {
                MFLogger.d(TAG, "getHandAngles onSuccess - serialNumber = " + serialNumber);
                // Assumes the response and its HandAngles are non-null. Settings are parsed from
                // JSON into the list before they are checked.
                MFHandAnglesResponse response = (MFHandAnglesResponse) mfResponse;
                HandAngles handAngles = response.getHandAngles();
                handAngles.setSettingsJsonToList();
                // A null or empty settings list is reported as no data, the same as a network
                // failure.
                if (handAngles.getHandAnglesSettingList() == null
                        || (handAngles.getHandAnglesSettingList() != null && handAngles.getHandAnglesSettingList().size() == 0)) {
                    MFLogger.d(TAG, "getHandAngles onSuccess - serialNumber = " + serialNumber + " handAnglesList is null");
                    callback.onDataNotAvailable();
                } else {
                    // The requested serial number is stamped onto the result rather than relying
                    // on the server's value.
                    handAngles.setSerialNumber(serialNumber);
                    callback.onHandAnglesLoaded(handAngles);
                }
            }

            @Override
            public void onFail(int errorCode, MFResponse mfResponse) {
                MFLogger.d(TAG, "getHandAngles onFail - serialNumber = " + serialNumber + " errorCode = " + errorCode);
                callback.onDataNotAvailable();
            }
        });
    }
}
