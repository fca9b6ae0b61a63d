/*
 * Puts the gesture's value under the key_gesture extra, which the time zone screen must read under
 * the same key; a null gesture throws before anything starts.
 */
package com.solrerio;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.activity.secondtimezone.SecondTimeZoneOnboardingActivity;

/**
 * Opens the second time zone set-up for the button gesture being mapped; the result comes back to
 * the fragment under the given request code.
 */
public final class GestureMappingLauncher {
    private GestureMappingLauncher() {
    }

    public static void launch(Fragment fragment, Gesture gesture, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), SecondTimeZoneOnboardingActivity.class);
        intent.putExtra("key_gesture", gesture.getValue());
        // The caller picks the request code and must match it in its own onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
    }
}
