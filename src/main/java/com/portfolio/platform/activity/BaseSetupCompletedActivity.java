package com.portfolio.platform.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.AppInfoUtils;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.SharedPreferencesHelper;
import com.solrerio.UpdateOnboardingDoneRequest;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;

/**
 * Final onboarding screen. It reports completion to the server, then opens the dashboard.
 */
public class BaseSetupCompletedActivity extends BaseConnectedActivity {

    public static String getLogTag(BaseSetupCompletedActivity baseSetupCompletedActivity) {
        return baseSetupCompletedActivity.logTag;
    }

    public static String getErrorLogTag(BaseSetupCompletedActivity baseSetupCompletedActivity) {
        return baseSetupCompletedActivity.logTag;
    }

    public void completeOnboarding() {
        markOnboardingDone(this);
    }

    public void navigateToDashboard() {
        DashboardActivity.launch((Context) this);
    }

    public void updateStatusBarColor() {
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_setup_completed));
    }

    public void onContinueClicked(View view) {
        completeOnboarding();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_completed);
        // This flag stays true until the server confirms completion in onSuccess.
        SharedPreferencesHelper.getInstance()
                .putBoolean("keyisinsetupcompletescreen", true);
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateStatusBarColor();
    }

    @Override
    public void onBackPressed() {
    }

    public void markOnboardingDone(Context context) {
        // The loading dialog cannot be cancelled, which prevents repeat taps while the request
        // runs. Both callbacks dismiss it.
        showLoadingDialogNotCancelable();
        EvlariaDeviceProfile evlariaDevice = PortfolioApp.getInstance()
                .getActiveDeviceProfile();
        // With no active device, an empty product name is sent.
        String activeDeviceType = evlariaDevice != null ? evlariaDevice.getProductName() : "";
        MFNetwork.getInstance(context)
                .execute(new UpdateOnboardingDoneRequest(context, PortfolioApp.getInstance().getCurrentUserId(), activeDeviceType),
                        new MFNetwork.MFServerResultCallback() {
                            @Override
                            public void onSuccess(MFResponse response) {
                                BaseSetupCompletedActivity.this.dismissLoadingDialog();
                                MFLogger.d(getLogTag(BaseSetupCompletedActivity.this),
                                        "Update user onboarding done complete");
                                MFUser currentUser = MFProfile.getInstance()
                                        .getCurrentUser();
                                // Local flags and the preference are changed only on success. On
                                // failure the user stays here with the flag still set.
                                currentUser.setFitnessOnboarding(true);
                                currentUser.setAllOnboardingComplete(true);
                                SharedPreferencesHelper.getInstance()
                                        .putBoolean("keyisinsetupcompletescreen", false);
                                navigateToDashboard();
                            }

                            @Override
                            public void onFail(int errorCode, MFResponse errorResponse) {
                                MFLogger.e(getErrorLogTag(BaseSetupCompletedActivity.this),
                                        "Update user onboarding done fail");
                                BaseSetupCompletedActivity.this.dismissLoadingDialog();
                                // 503 and 504 map to the maintenance error, 601 to the network
                                // error, and any other code to the general error.
                                if (errorCode == 503 || errorCode == 504) {
                                    ErrorOnboardingActivity.startErrorActivity(BaseSetupCompletedActivity.this,
                                            ErrorOnboardingActivity.Error.ERROR_SERVER_MAINTENANCE);
                                } else if (errorCode != 601) {
                                    ErrorOnboardingActivity.startErrorActivity(BaseSetupCompletedActivity.this,
                                            ErrorOnboardingActivity.Error.ERROR_GENERAL);
                                } else {
                                    ErrorOnboardingActivity.startErrorActivity(BaseSetupCompletedActivity.this,
                                            ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
                                }
                            }
                        });
    }
}
