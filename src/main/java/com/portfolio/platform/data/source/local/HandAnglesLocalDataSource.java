package com.portfolio.platform.data.source.local;

import com.solrerio.AppDataProvider;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.HandAngles;
import com.portfolio.platform.data.source.HandAnglesDataSource;

/**
 * Concrete implementation of a data source as a db.
 */
public class HandAnglesLocalDataSource implements HandAnglesDataSource {

    public static final String TAG = HandAnglesLocalDataSource.class.getSimpleName();

    public HandAnglesLocalDataSource() {
    }

    @Override
    public void getHandAngles(String serialNumber, LoadHandAnglesCallback callback){
        MFLogger.d(TAG, "getHandAngles - serialNumber = " + serialNumber);
        // hand angles are stored per product code, the first five characters of the serial number
        String code = serialNumber.substring(0, 5);
        HandAngles handAngles = AppDataProvider.getInstance().getHandAnglesDatabase().getHandAngles(code);
        if (handAngles != null){
            MFLogger.d(TAG, "getHandAngles - onSuccess - serialNumber = " + serialNumber);
            callback.onHandAnglesLoaded(handAngles);
        } else {
            MFLogger.d(TAG, "getHandAngles - onFail - serialNumber = " + serialNumber);
            callback.onDataNotAvailable();
        }
    }

    @Override
    public void saveHandAngles(HandAngles handAngles, SaveHandAnglesCallback callback) {
        // handAngles must be non-null; its product code is the key later read by getHandAngles.
        MFLogger.d(TAG, "saveHandAngles - productCode = " + handAngles.getProductCode());
        AppDataProvider.getInstance().getHandAnglesDatabase().saveHandAngles(handAngles);
        callback.onSaveFinished();
    }
}
