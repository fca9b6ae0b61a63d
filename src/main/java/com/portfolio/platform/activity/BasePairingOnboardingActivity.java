package com.portfolio.platform.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.AnalyticsTracker;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.BluetoothUtils2;
import com.solrerio.OnboardingNavigator;
import com.solrerio.ResourceHelper;
import com.solrerio.ScanDeviceBaseActivity;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.view.FlexibleTextView;

/**
 * Entry screen for pairing. It checks Bluetooth and network, then starts the device scan.
 */
public class BasePairingOnboardingActivity extends BaseConnectedActivity {

    public Button startPairingButton;
    public FlexibleTextView tvWelcome;
    public FlexibleTextView tvTutorial;
    public Button skipButton;
    public View cancelButton;
    public boolean isFromMyDevices;

    @Override
    public void showLocationStatus() {
        launch(PortfolioApp.currentActivity);
    }

    public void bindViews() {
        cancelButton = findViewById(R.id.btn_cancel);
        skipButton = (Button) findViewById(R.id.btn_skip);
        startPairingButton = (Button) findViewById(R.id.btStartPairing);
    }

    public static void launch(Activity context) {
        launchWithSource(context, false);
    }

    public void initViews() {

    }

    /**
     * With hideButtons true (all onboarding done), skip and cancel just finish. Otherwise they go
     * to OnboardingNavigator. A null button is skipped.
     */
    public void updateButtons(final boolean hideButtons) {
        boolean isSkipButtonNull = skipButton == null;
        boolean isCancelButtonNull = cancelButton == null;

        if (!isSkipButtonNull) {
            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    navigateOnCancel(hideButtons);
                }
            });
        }

        if (!isCancelButtonNull) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For this brand, cancel always just finishes, whatever hideButtons is.
                    if (PortfolioApp.getInstance()
                            .getBrand() == FossilBrand.SKAGEN) {
                        BasePairingOnboardingActivity.this.finish();
                    } else {
                        navigateOnCancel(hideButtons);
                    }
                }
            });
        }

        if (hideButtons) {
            if (!isSkipButtonNull) {
                skipButton.setVisibility(View.GONE);
            }
        } else if (!isSkipButtonNull) {
            skipButton.setVisibility(View.VISIBLE);
        }
    }

    public void navigateOnCancel(boolean hideButtons) {
        if (!hideButtons) {
            OnboardingNavigator.start((Context) BasePairingOnboardingActivity.this);
        } else {
            finish();
        }
    }

    public void readIntentExtras(Intent intent) {
        boolean isWatchSelected = intent.getBooleanExtra("keyiswatchselected", true);
        // Defaults to false, so a plain launch is treated as the onboarding flow.
        isFromMyDevices = intent.getBooleanExtra("keyisfrommydevicesactivity", false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pairing_onboard);
        // Binding fills tvWelcome, which is used on the next lines. bindViews later looks up the
        // buttons by id.
        ButterKnife.bind(this);
        MFUser mUser = MFProfile.getInstance()
                .getCurrentUser();
        tvWelcome.setText(String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.pairing_onboard_welcome_title), mUser.getFirstName()));
        readIntentExtras(getIntent());
        bindViews();
        // The skip/cancel behavior follows whether the current user has completed all onboarding.
        updateButtons(mUser.isAllOnboardingComplete());
        initViews();
        startPairingButton.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.start_pairing));
        // skipButton is used here without a null check, unlike in updateButtons.
        skipButton.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.skip));
        checkLocationServices(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void trackPairingScreen() {
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_pairing_onboard));
        AnalyticsTracker.getInstance(this)
                .trackScreen("Pairing_Connect");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackPairingScreen();
    }

    public void startPairing(View view) {
        // Bluetooth is checked before the network, so only the first failing condition is
        // reported.
        if (!BluetoothUtils2.isBluetoothEnabled()) {
            ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_BLUETOOTH_CLOSED);
        } else if (!isNetworkConnected()) {
            ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
        } else {
            // The scan is told it is onboarding when not launched from My Devices. In the My
            // Devices case this screen closes so back returns there.
            ScanDeviceBaseActivity.launchScanActivity((Context) this, !isFromMyDevices);
            if (isFromMyDevices) {
                this.finish();
            }
        }
    }

    public static void launchWithSource(Activity context, boolean isFromMyDevices) {
        Intent intent = new Intent(context, PairingOnboardingActivity.class);
        intent.putExtra("keyisfrommydevicesactivity", isFromMyDevices);
        // CLEAR_TOP removes any activities above an existing instance of this screen in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void launchForResult(Activity startActivity, boolean isFromMyDevices, boolean isWatchSelected) {
        Intent intent = new Intent(startActivity, PairingOnboardingActivity.class);
        intent.putExtra("keyiswatchselected", isWatchSelected);
        intent.putExtra("keyisfrommydevicesactivity", isFromMyDevices);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The caller's onActivityResult receives request code 911.
        startActivity.startActivityForResult(intent, 911);
    }
}
