/*
 * Builds two buttons in code, one for a watch and one for a tracker; either launches pairing
 * onboarding for that kind and passes on whether the flow came from my devices. When pairing comes
 * back with RESULT_OK for the pairing request code, this chooser closes too, so the user does not
 * land on it again.
 */
package com.portfolio.platform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.emporioarmani.connected.R;
import com.solrerio.BaseConnectedActivity;

/**
 * First step of the new pairing flow: the user says whether a hybrid watch or a tracker is to be
 * paired, and pairing onboarding goes on for that kind of device.
 */
public class PairingOnboardingDeviceSelectActivity extends BaseConnectedActivity {
    /**
     * Set by start and read again at click time; it defaults to false when absent.
     */
    public static final String EXTRA_FROM_MY_DEVICES = "keyisfrommydevicesactivity";
    /** BasePairingOnboardingActivity.launchForResult's request code. */
    public static final int REQUEST_PAIRING = 911;

    public static void start(Activity activity, boolean isFromMyDevices) {
        Intent intent = new Intent(activity, PairingOnboardingDeviceSelectActivity.class);
        intent.putExtra(EXTRA_FROM_MY_DEVICES, isFromMyDevices);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(choice(R.string.pairing_device_select_watch, true));
        layout.addView(choice(R.string.pairing_device_select_tracker, false));
        setContentView(layout);
    }

    /**
     * isWatch is final so the listener can pass it on when the button is clicked.
     */
    private Button choice(int text, final boolean isWatch) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BasePairingOnboardingActivity.launchForResult(PairingOnboardingDeviceSelectActivity.this,
                        getIntent().getBooleanExtra(EXTRA_FROM_MY_DEVICES, false), isWatch);
            }
        });
        return button;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pairing leaves the chooser open, so another kind can be chosen.
        if (requestCode == REQUEST_PAIRING && resultCode == RESULT_OK) {
            finish();
        }
    }
}
