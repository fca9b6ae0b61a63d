package com.portfolio.platform.data.source.remote;

import android.content.Context;

import com.solrerio.GetSecondTimezoneSettingsRequest;
import com.solrerio.SetSecondTimezonesSettingRequest;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.SecondTimezonesSettingDataSource;
import com.portfolio.platform.response.MFEnableFeatureSettingResponse;

/**
 * Remote store for the on/off flag of the second timezone feature; a null callback is allowed and
 * simply gets no result.
 */
public class SecondTimezonesSettingRemoteDataSource implements SecondTimezonesSettingDataSource {
    public Context mApplicationContext;

    public SecondTimezonesSettingRemoteDataSource(Context applicationContext) {
        this.mApplicationContext = applicationContext;
    }

    @Override
    public void setSecondTimezonesSetting(boolean isSecondTimezoneOn, SetSecondTimezonesSettingCallback callback) {
        // The network instance is fetched from the application singleton here, but from the stored
        // context in getSecondTimezonesSetting.
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(new SetSecondTimezonesSettingRequest(this.mApplicationContext, isSecondTimezoneOn), new MFNetwork.MFServerResultCallback() {
            @Override
            public void onFail(int errorCode, MFResponse response) {
                if (callback != null) {
                    callback.onSetSecondTimezonesSettingError();
                }
            }

            @Override
            public void onSuccess(MFResponse response) {
                if (callback != null) {
                    callback.onSetSecondTimezonesSettingSuccess();
                }
            }
        });
    }

    @Override
    public void getSecondTimezonesSetting(GetSecondTimezonesSettingCallback callback) {
        MFNetwork.getInstance(this.mApplicationContext).execute(new GetSecondTimezoneSettingsRequest(this.mApplicationContext), new MFNetwork.MFServerResultCallback() {
            @Override
            public void onFail(int errorCode, MFResponse response) {
                if (callback != null) {
                    callback.onGetSecondTimezonesSettingError();
                }
            }

            @Override
            public void onSuccess(MFResponse response) {
                if (callback != null) {
                    // The success response must be an MFEnableFeatureSettingResponse; its
                    // isEnable() value is the stored flag.
                    callback.onGetSecondTimezonesSettingSuccess(((MFEnableFeatureSettingResponse) response).isEnable());
                }
            }
        });
    }
}
