/*
 * Error screen for Bluetooth being off, using its own layout with three controls instead of the
 * shared two-button one. The settings button calls showErrorScreen and the ok button calls
 * handleError on the hosting ErrorOnboardingActivity, both with ERROR_BLUETOOTH_CLOSED. The close
 * icon acts like the back key. It replaces the base onCreateView entirely, so the base's
 * bt_continue wiring never runs here.
 */
package com.solrerio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emporioarmani.connected.R;
import com.portfolio.platform.activity.ErrorOnboardingActivity;

/**
 * Bluetooth is off: settings opens the system Bluetooth settings, ok asks to turn Bluetooth on,
 * close leaves the screen.
 */
public class ErrorBluetoothClosedFragment extends ErrorScreenFragment {

    public static ErrorBluetoothClosedFragment newInstance() {
        return new ErrorBluetoothClosedFragment();
    }

    @Override
    public ErrorOnboardingActivity.Error getError() {
        return ErrorOnboardingActivity.Error.ERROR_BLUETOOTH_CLOSED;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error_bluetooth_closed, container, false);
        view.findViewById(R.id.bt_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires an ErrorOnboardingActivity host, and the null check covers a
                // click that arrives after the fragment is detached.
                ErrorOnboardingActivity activity = (ErrorOnboardingActivity) getActivity();
                if (activity != null) {
                    activity.showErrorScreen(getError());
                }
            }
        });
        view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ErrorOnboardingActivity activity = (ErrorOnboardingActivity) getActivity();
                if (activity != null) {
                    activity.handleError(getError());
                }
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // Leaving the screen is left to the activity's own back handling.
                    getActivity().onBackPressed();
                }
            }
        });
        return view;
    }
}
