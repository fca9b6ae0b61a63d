package com.portfolio.platform.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.AnalyticsTracker;
import com.solrerio.AppLogger;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.SleepSessionDialogHelper;
import com.solrerio.UaAuthManager;
import com.solrerio.UserProfile2;
import com.portfolio.platform.enums.ConnectedApp;
import com.portfolio.platform.service.UserInfoService;
import com.ua.zenvenix.UaException;

/**
 * Screen for linking third-party apps; Evlaria does nothing when clicked, Under Armour goes through
 * a separate login screen and Google Fit through a Google API client.
 */
public class BaseThirdPartyConnectActivity extends BaseConnectedActivity {
    public View backButton;
    public View continueBtn;
    public RelativeLayout rlEvlaria;
    public ImageView ivEvlariaChecked;
    public RelativeLayout rlUnderArmour;
    public ImageView ivUnderArmourChecked;
    public RelativeLayout rlGoogleFit;
    public ImageView ivGoogleFitChecked;

    /**
     * Shows the checked icon and makes the row unclickable so a linked app cannot be started
     * again; any other app, Evlaria included, leaves the screen as it is.
     */
    public final void showAppChecked(ConnectedApp app) {
        switch (app) {
            case APP_UNDER_ARMOUR:
                this.ivUnderArmourChecked.setImageResource(R.drawable.third_party_connect_checked);
                this.rlUnderArmour.setClickable(false);
                return;
            case APP_GOOGLE_FIT:
                this.ivGoogleFitChecked.setImageResource(R.drawable.third_party_connect_checked);
                this.rlGoogleFit.setClickable(false);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_party_connect);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Hides the action bar's own back arrow; this layout supplies its own back button,
            // wired just below.
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        // Looked up directly rather than through the binding, and null-checked, because this
        // layout may not have that id.
        this.backButton = findViewById(R.id.bt_sign_up_back);
        if (this.backButton != null) {
            this.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseThirdPartyConnectActivity.this.onBackPressed();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume instead of onCreate so the status bar colour and the screen-view event
        // are reapplied each time the screen comes back.
        setUpStatusAndTracking();
    }

    public void setUpStatusAndTracking() {
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_third_party_connect));
        AnalyticsTracker.getInstance(this).trackScreen("Setup_Apps");
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ThirdPartyConnectActivity.class));
    }

    /**
     * Target of the continue button's binding; it moves on to the completion screen whatever has
     * been linked so far.
     */
    public void onClick(View v) {
        SetupCompletedActivity.start((Context) this);
    }

    @Override
    public void updateIntegration(ConnectedApp connectedApp, boolean disconnect) {
        super.updateIntegration(connectedApp, disconnect);
        // After the base class records the change, a user info update is started so the new
        // integration state gets pushed.
        UserInfoService.updateUserInfo(this);
    }

    public void onEvlariaClick(View v) {
    }

    public void onUnderArmourClick(View v) {
        UAConnectActivity.start(this, getUaManager());
    }

    public void onGoogleFitClick(View v) {
        // Only a successful result marks Google Fit linked; a failure leaves the row clickable so
        // the user can try again.
        buildGoogleApiClient(new BaseConnectedActivity.GoogleConnectCallback() {
            @Override
            public void onComplete(boolean success) {
                if (success) {
                    AppLogger.debug(BaseThirdPartyConnectActivity.this.logTag, "Google login complete!");
                    BaseThirdPartyConnectActivity.this.showAppChecked(ConnectedApp.APP_GOOGLE_FIT);
                    BaseThirdPartyConnectActivity.this.updateIntegration(ConnectedApp.APP_GOOGLE_FIT, false);
                }
            }
        }, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the Under Armour login screen is handled here
        if (requestCode != 3534) {
            return;
        }
        // Any code other than RESULT_OK, a cancel included, only logs an error and
        // shows nothing.
        if (resultCode == Activity.RESULT_OK) {
            // The login screen is expected to return the authorisation code as the "code" extra,
            // and it is sent on as it is.
            String code = data.getStringExtra("code");
            AppLogger.debug(this.logTag, "We got a UA code!");
            // Non-cancelable so the user cannot leave mid-exchange; the callback dismisses it
            // whether login succeeds or fails.
            showLoadingDialogNotCancelable();
            getUaManager().login(code, new UaAuthManager.UaLoginCallback() {
                @Override
                public void onLogin(UserProfile2 userProfile2, UaException uaException) {
                    if (uaException != null) {
                        BaseThirdPartyConnectActivity.this.showLoginError();
                    } else {
                        AppLogger.debug(BaseThirdPartyConnectActivity.this.logTag, "Login complete. Yay!");
                        BaseThirdPartyConnectActivity.this.showAppChecked(ConnectedApp.APP_UNDER_ARMOUR);
                        // Done after the successful login so the data source is built with an
                        // authenticated session, and before the integration update.
                        BaseThirdPartyConnectActivity.this.setupUaDataSource();
                        BaseThirdPartyConnectActivity.this.updateIntegration(ConnectedApp.APP_UNDER_ARMOUR, false);
                    }
                    BaseThirdPartyConnectActivity.this.dismissLoadingDialog();
                }
            });
            return;
        }
        AppLogger.error(this.logTag, "Something went wrong with UA login");
    }

    public void showLoginError() {
        SleepSessionDialogHelper.showSleepSessionDialog(this, R.string.error, R.string.error_message_login_failed, R.string.ok);
    }
}
