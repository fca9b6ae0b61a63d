/*
 * Base screen for turning one watch hand by touch. Subclasses name the hand through getHandId and
 * set deviceName and countDownTimer before the fragment is shown. onCreateView loads the watch
 * picture and attaches a TouchEventHelper to both arrow images. A click sends one step to
 * WatchSettingsManager, a hold starts continuous movement until it ends, and press and release
 * swap the arrow artwork. Every step and every hold start calls restartCountDown, so the host's
 * timer always runs from the latest touch.
 */
package com.solrerio;

import android.os.CountDownTimer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.emporioarmani.connected.R;
import com.solrerio.cloudimagelib.Constants;
import com.evlaria.frameworks.buttonservice.model.CalibrationEnums;
import com.portfolio.platform.helper.DeviceHelper;

/**
 * Calibration screen for one of the main hands: a tap on an arrow turns the hand one step, a
 * hold keeps it turning. Each touch restarts the shared countdown.
 */
public abstract class HandCalibrationFragment extends Fragment {
    /**
     * Set by a subclass's factory method and restored from saved state; used for the image URL and
     * for every hand command.
     */
    public String deviceName;
    /**
     * Shared with the host and only cancelled and restarted here. It is not saved, so after the
     * system recreates the fragment it is null and restartCountDown does nothing.
     */
    public CountDownTimer countDownTimer;

    public abstract CalibrationEnums.HandId getHandId();

    /**
     * Cancel then start makes the timer count its full length again from now instead of
     * continuing.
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
        if (savedInstanceState != null) {
            // The current value is the fallback when the bundle lacks the key.
            this.deviceName = savedInstanceState.getString("deviceName", this.deviceName);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("deviceName", this.deviceName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_calibrate_hand, container, false);
        ImageView imgThumb = (ImageView) root.findViewById(R.id.iv_watch);
        // The device's normal-style picture is loaded over its built-in default; an empty URL
        // leaves the default showing.
        ImageLoader.getInstance().loadDeviceImage(imgThumb, DeviceHelper.getDeviceImageUrl(this.deviceName, DeviceHelper.ImageStyle.NORMAL), DeviceHelper.getDefaultDeviceImage(this.deviceName), Constants.DeviceType.TYPE_MID);
        final ImageView imgLeft = (ImageView) root.findViewById(R.id.iv_rotate_left);
        final ImageView imgRight = (ImageView) root.findViewById(R.id.iv_rotate_right);
        TouchEventHelper.TouchEventListener touchEventCallback = new TouchEventHelper.TouchEventListener() {
            @Override
            public void onClick(View v) {
                // The direction comes from which arrow fired: true for the right arrow, and false
                // for any other view, which counts as left.
                WatchSettingsManager.getInstance().moveHandStep(v.getId() == imgRight.getId(), deviceName, getHandId());
                restartCountDown();
            }

            @Override
            public void onPressed(View v) {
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
                // The hand keeps moving until onHoldEnd calls stopMovingHand.
                WatchSettingsManager.getInstance().startMovingHand(v.getId() == imgRight.getId(), deviceName, getHandId());
                restartCountDown();
            }

            @Override
            public void onHoldEnd(View v) {
                WatchSettingsManager.getInstance().stopMovingHand();
            }
        };
        // Each arrow gets its own helper, but both share one callback, which tells them apart by
        // view id.
        new TouchEventHelper().attach(imgLeft, touchEventCallback);
        new TouchEventHelper().attach(imgRight, touchEventCallback);
        return root;
    }
}
