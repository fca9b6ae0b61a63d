package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.UserDataSource;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.manager.LoadDeviceManager;

/**
 * Loads the user, then forces a device load, and reports the result when the devices-loaded
 * broadcast arrives.
 */
public class ActivityLoadUseCase extends UseCase<UseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {
    public static final String TAG = "jh1";
    public BroadcastReceiver deviceLoadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MFLogger.d(ActivityLoadUseCase.TAG, "onReceive()");
            // Only a broadcast that arrives while a run is in progress is reported. The flag is
            // cleared first, so a repeated broadcast cannot fire the callback twice.
            if (ActivityLoadUseCase.this.loading) {
                ActivityLoadUseCase.this.loading = false;
                // A missing "result" extra counts as failure and goes to onError.
                if (intent.getBooleanExtra("result", false)) {
                    MFLogger.d(ActivityLoadUseCase.TAG, "onReceive() isSuccess");
                    ActivityLoadUseCase.this.getUseCaseCallback().onSuccess(null);
                    return;
                }
                MFLogger.d(ActivityLoadUseCase.TAG, "onReceive() isSuccess = false");
                ActivityLoadUseCase.this.getUseCaseCallback().onError(null);
            }
        }
    };
    public boolean loading;
    public UserRepository userRepository;

    public ActivityLoadUseCase(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    /**
     * Must be registered before executeUseCase, or the devices-loaded broadcast can arrive unseen
     * and no callback fires.
     */
    public void registerReceiver() {
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).registerReceiver(this.deviceLoadedReceiver, new IntentFilter("com.portfolio.platform.manager.DEVICES.LOADED"));
    }

    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.deviceLoadedReceiver);
    }

    @Override // com.solrerio.UseCase
    public void executeUseCase(UseCase.RequestValues requestValues) {
        MFLogger.d(TAG, "executeUseCase()");
        // Set before the user request, so a broadcast triggered by forceLoadDevice is accepted.
        this.loading = true;
        this.userRepository.getUser(new UserDataSource.UserCallback() {
            @Override // com.portfolio.platform.data.source.UserDataSource.UserCallback
            public void onUserError() {
                MFLogger.d(ActivityLoadUseCase.TAG, "executeUseCase() onUserError");
                ActivityLoadUseCase.this.loading = false;
                ActivityLoadUseCase.this.getUseCaseCallback().onError(null);
            }

            @Override // com.portfolio.platform.data.source.UserDataSource.UserCallback
            public void onUserSuccess(MFUser user) {
                MFLogger.d(ActivityLoadUseCase.TAG, "executeUseCase() onUserSuccess");
                // The app is told the user is loaded before devices are force-loaded.
                PortfolioApp.getInstance().onUserLoaded();
                LoadDeviceManager.getInstance(PortfolioApp.getInstance()).forceLoadDevice();
            }
        });
    }
}
