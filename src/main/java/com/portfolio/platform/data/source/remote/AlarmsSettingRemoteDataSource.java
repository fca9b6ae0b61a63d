package com.portfolio.platform.data.source.remote;

import android.content.Context;

import com.solrerio.GetAlarmsSettingRequest;
import com.solrerio.SetAlarmsSettingRequest;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.AlarmsSettingDataSource;
import com.portfolio.platform.response.MFEnableFeatureSettingResponse;

/**
 * Remote source for the alarms on/off setting. It turns MFNetwork results into
 * AlarmsSettingDataSource callbacks.
 */
public class AlarmsSettingRemoteDataSource implements AlarmsSettingDataSource {

    /**
     * Holds whatever Context the constructor received. The factory fills it from its injected
     * provider.
     */
    public Context mApplicationContext;

    public AlarmsSettingRemoteDataSource(Context context) {
        mApplicationContext = context;
    }

    @Override
    public void getAlarmsSetting(final GetAlarmsSettingCallback callback) {
        GetAlarmsSettingRequest request = new GetAlarmsSettingRequest(mApplicationContext);
        // The request uses the stored context, but MFNetwork is obtained from the application
        // instance.
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                // A null callback is allowed. The request still runs and its result is dropped.
                if (callback != null) {
                    // Assumes a successful response is an MFEnableFeatureSettingResponse. Any
                    // other type throws ClassCastException here.
                    MFEnableFeatureSettingResponse alarmsSettingResponse = (MFEnableFeatureSettingResponse) response;
                    callback.onGetAlarmsSettingSuccess(alarmsSettingResponse.isEnable());
                }
            }

            @Override
            public void onFail(int errorCode, MFResponse errorResponse) {
                if (callback != null) {
                    // The error code and error response are not passed on; the caller only learns
                    // that the call failed.
                    callback.onGetAlarmsSettingError();
                }
            }
        });
    }

    @Override
    public void setAlarmsSetting(boolean isEnable, final SetAlarmsSettingCallback callback) {
        // Uses the application instance for the request, not mApplicationContext.
        SetAlarmsSettingRequest request = new SetAlarmsSettingRequest(PortfolioApp.getInstance(), isEnable);
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                if (callback != null) {
                    callback.onSetAlarmsSettingSuccess();
                }
            }

            @Override
            public void onFail(int errorCode, MFResponse errorResponse) {
                if (callback != null) {
                    // As with get, failure details are discarded and only the error callback
                    // fires.
                    callback.onSetAlarmsSettingError();
                }
            }
        });
    }
}
