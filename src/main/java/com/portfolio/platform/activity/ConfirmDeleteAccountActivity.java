package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.ActivityGoalHelper;
import com.solrerio.AnalyticsTracker;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.DeleteUserRequest;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;

import java.lang.ref.WeakReference;

/**
 * Confirmation screen for deleting the account; btn_yes and btn_not_now are bound by the generated
 * view binding.
 */
public class ConfirmDeleteAccountActivity extends BaseConnectedActivity {
    public static final String TAG = ConfirmDeleteAccountActivity.class.getSimpleName();

    public static String getTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the KATESPADE brand goes full screen. requestWindowFeature must come before
        // setContentView.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.KATESPADE) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.delete_account_dialog_fragment);
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_confirm_delete_account));
        AnalyticsTracker.getInstance(this).logScreen("Profile_Delete");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ConfirmDeleteAccountActivity.class);
        context.startActivity(intent);
    }

    public void deleteAccount(View view) {
        // Without a network, shows the network error screen and sends no request.
        if (ActivityGoalHelper.isNetworkAvailable(this)) {
            requestAccountDeletion();
        } else {
            ErrorOnboardingActivity.startErrorActivity(this,
                    ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
        }
    }

    public void notNow(View view) {
        onBackPressed();
    }

    public final void requestAccountDeletion() {
        // If building or sending the request throws, only the spinner is dismissed; no error is
        // shown.
        try {
            showLoadingDialogNotCancelable();
            DeleteUserRequest deleteUserRequest = new DeleteUserRequest(this);
            MFNetwork.getInstance(PortfolioApp.getInstance()).execute(deleteUserRequest,
                    new DeleteAccountCallback(new WeakReference<>(this)));
        } catch (Exception e) {
            dismissLoadingDialog();
        }
    }

    public static void finishDeletion(ConfirmDeleteAccountActivity activity) {
        activity.logout();
    }

    /**
     * Holds the activity weakly so a slow request does not keep a destroyed screen alive; results
     * are dropped once it is gone.
     */
    public static class DeleteAccountCallback implements MFNetwork.MFServerResultCallback {
        public WeakReference<ConfirmDeleteAccountActivity> activityRef;

        public DeleteAccountCallback(WeakReference<ConfirmDeleteAccountActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onSuccess(MFResponse response) {
            MFLogger.d(getTag(), "Inside " + getTag() + ".buildDeleteAccount - SUCCESS" + " - code="
                    + response.getHttpReturnCode());

            if (activityRef.get() != null) {
                // On success the spinner goes away and the user is logged out.
                activityRef.get().dismissLoadingDialog();
                finishDeletion(activityRef.get());

            }
        }

        @Override
        public void onFail(int errorValue, MFResponse response) {
            // Returns before logging when the activity is gone, so such failures leave no log
            // entry.
            if (activityRef.get() == null) {
                return;
            }
            MFLogger.e(getTag(), "Error Inside " + getTag() + ".buildDeleteAccount - code=" + errorValue + ", response="
                    + response);
            activityRef.get().dismissLoadingDialog();
            switch (errorValue) {
                // 404 shows no error screen, but the activity is still finished below.
                case 404:
                    // No error screen for this code
                    break;
                case 601:
                    ErrorOnboardingActivity.startErrorActivity(activityRef.get(),
                            ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
                    break;
                case 503:
                case 504:
                    ErrorOnboardingActivity.startErrorActivity(activityRef.get(),
                            ErrorOnboardingActivity.Error.ERROR_SERVER_MAINTENANCE);
                    break;
                default:
                    ErrorOnboardingActivity.startErrorActivity(activityRef.get(),
                            ErrorOnboardingActivity.Error.ERROR_GENERAL);
                    break;
            }
            // Runs after every failure code, so the confirm screen closes in every case.
            activityRef.get().finish();
        }
    }
}
