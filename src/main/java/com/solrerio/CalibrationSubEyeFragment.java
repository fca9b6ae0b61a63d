package com.solrerio;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.emporioarmani.connected.R;
import com.solrerio.cloudimagelib.Constants;
import com.evlaria.frameworks.buttonservice.model.CalibrationEnums;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;

/**
 * Calibration screen for the sub-eye hand. Each user touch restarts the shared countdown.
 */
public class CalibrationSubEyeFragment extends Fragment {
    private static final String ARG_DEVICE_NAME = "device_name";

    public String deviceName;
    public CountDownTimer countDownTimer;

    /**
     * Cancelling before start makes the timer run its full duration again from now, instead of
     * continuing the old run.
     */
    public final void restartCountDown() {
        if (this.countDownTimer == null) {
            return;
        }
        this.countDownTimer.cancel();
        this.countDownTimer.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.deviceName = args.getString(ARG_DEVICE_NAME, this.deviceName);
        }
    }

    /**
     * The device name is also kept in the fragment arguments; the timer is set straight on the instance.
     */
    public static CalibrationSubEyeFragment newInstance(String deviceName, CountDownTimer countDownTimer) {
        CalibrationSubEyeFragment fragment = new CalibrationSubEyeFragment();
        fragment.deviceName = deviceName;
        fragment.countDownTimer = countDownTimer;
        Bundle args = new Bundle();
        args.putString(ARG_DEVICE_NAME, deviceName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_calibrate_subeye, container, false);
        ImageView imgThumb = (ImageView) root.findViewById(R.id.iv_watch);
        ImageLoader.getInstance().loadDeviceImage(imgThumb, DeviceHelper.getDeviceImageUrl(this.deviceName, DeviceHelper.ImageStyle.WATCH_SUBEYE), DeviceHelper.getDefaultDeviceImage(this.deviceName), Constants.CalibrationType.TYPE_SUB_EYE);
        final ImageView imgLeft = (ImageView) root.findViewById(R.id.iv_rotate_left);
        final ImageView imgRight = (ImageView) root.findViewById(R.id.iv_rotate_right);
        // One listener serves both arrows. Every direction flag below is true only when the
        // touched view is the right arrow.
        final TouchEventHelper.TouchEventListener touchEventCallback = new TouchEventHelper.TouchEventListener() {
            @Override
            public void onClick(View v) {
                // A single tap moves the hand one step, and the countdown restarts so the screen
                // does not time out while in use.
                WatchSettingsManager.getInstance().moveHandStep(v.getId() == imgRight.getId(), CalibrationSubEyeFragment.this.deviceName, CalibrationEnums.HandId.SUB_EYE);
                CalibrationSubEyeFragment.this.restartCountDown();
            }

            @Override
            public void onPressed(View v) {
                // Press and release swap between the pressed and normal drawables of the arrow
                // that was touched.
                if (v.getId() == imgRight.getId()) {
                    imgRight.setImageResource(R.drawable.clock_wise_right_press);
                } else {
                    imgLeft.setImageResource(R.drawable.clock_wise_left_press);
                }
            }

            @Override
            public void onReleased(View v) {
                if (v.getId() == imgRight.getId()) {
                    imgRight.setImageResource(R.drawable.clock_wise_right);
                } else {
                    imgLeft.setImageResource(R.drawable.clock_wise_left);
                }
            }

            @Override
            public void onHold(View v) {
                // A hold keeps the hand moving until onHoldEnd calls stopMovingHand.
                WatchSettingsManager.getInstance().startMovingHand(v.getId() == imgRight.getId(), CalibrationSubEyeFragment.this.deviceName, CalibrationEnums.HandId.SUB_EYE);
                CalibrationSubEyeFragment.this.restartCountDown();
            }

            @Override
            public void onHoldEnd(View v) {
                WatchSettingsManager.getInstance().stopMovingHand();
            }
        };
        new TouchEventHelper().attach(imgLeft, touchEventCallback);
        new TouchEventHelper().attach(imgRight, touchEventCallback);
        // The analytics event is logged every time the view is created, not once per fragment.
        AnalyticsTracker.getInstance(PortfolioApp.getInstance()).logEvent("Calibration_Sub");
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar colour is only changed for the DK brand, and it is reapplied on every
        // resume.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.DK) {
            ((BaseConnectedActivity) getActivity()).applyBrandStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
    }
}
