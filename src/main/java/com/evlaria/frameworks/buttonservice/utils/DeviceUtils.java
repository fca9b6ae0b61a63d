/*
 * A process-wide singleton that sorts action codes into button types. getInstance keeps the
 * application context of the first caller, so later calls ignore their argument and no Activity is
 * held.
 */
package com.evlaria.frameworks.buttonservice.utils;

import android.content.Context;

import com.evlaria.frameworks.common.enums.Action;
import com.evlaria.frameworks.common.enums.ButtonType;

/**
 * Device helpers of the button service.
 */
public class DeviceUtils {
    private static DeviceUtils instance;
    public Context context;

    private DeviceUtils(Context context) {
        this.context = context;
    }

    public static synchronized DeviceUtils getInstance(Context context) {
        // The method is synchronized, so two threads racing on first use still build only one
        // instance.
        if (instance == null) {
            instance = new DeviceUtils(context.getApplicationContext());
        }
        return instance;
    }

    public ButtonType getButtonTypeByAction(int action) {
        // The first matching range wins; streamed app codes such as 3500 match none and give NONE,
        // as does 0.
        if (Action.Music.isActionBelongToThisType(action)) {
            return ButtonType.MUSIC;
        } else if (Action.Selfie.isActionBelongToThisType(action)) {
            return ButtonType.PHOTO;
        } else if (Action.RingPhone.isActionBelongToThisType(action)) {
            return ButtonType.RING_PHONE;
        } else if (Action.GoalTracking.isActionBelongToThisType(action)) {
            return ButtonType.GOAL_TRACKING;
        } else if (Action.WatchApp.isActionBelongToThisType(action)) {
            return ButtonType.WATCH_APP;
        }
        return ButtonType.NONE;
    }
}
