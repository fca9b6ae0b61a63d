/*
 * A Runnable that dispatches one button action code. It wraps extraInfo in a Bundle under
 * Constants.EXTRA_INFO, then compares the code with the weather link action, the commute-time link
 * action and the RingPhone action type, in that order, and takes the first match. For the two
 * micro apps it passes itself as the ServiceCallback, so their start and stop calls reach the
 * logging methods here. For ringing, extraInfo is treated as a ringtone name, resolved by
 * findRingtone and handed to SoundManager. A code that matches nothing is logged and dropped.
 */
package com.portfolio.platform.service.microapp;

import android.content.Context;
import android.media.RingtoneManager;
import android.os.Bundle;

import com.evlaria.frameworks.common.constants.Constants;
import com.evlaria.frameworks.common.enums.Action;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.model.Ringtone;
import com.portfolio.platform.model.link.FeatureLink;
import com.solrerio.AppInfoUtils;
import com.solrerio.ServiceCallback;
import com.solrerio.SoundManager;

/**
 * Serves a button the wearer pressed while the watch streams: starts the micro app the button's
 * mapping names (weather, commute time) with the mapping's extra info, or rings the phone with the
 * ringtone it names. Told by the started micro app when it starts and stops.
 */
public class SteamingAction implements Runnable, ServiceCallback {
    public static final String TAG = SteamingAction.class.getSimpleName();

    public final Context context;
    /**
     * A link action code compared against FeatureLink and Action values in run; it is not an
     * Action itself.
     */
    public final int action;
    /**
     * Its meaning depends on the action: extra data for a micro app, or a ringtone name when
     * ringing.
     */
    public final String extraInfo;

    public SteamingAction(Context context, int action, String extraInfo) {
        this.context = context;
        this.action = action;
        this.extraInfo = extraInfo;
    }

    @Override
    public void run() {
        // The bundle is built for every action, but only the two micro-app branches pass it on.
        Bundle extras = new Bundle();
        extras.putString(Constants.EXTRA_INFO, extraInfo);
        // Weather and commute are matched by exact equality before the broader RingPhone type
        // test, so a code equal to one of them never reaches the ring branch.
        if (action == FeatureLink.WEATHER.getLinkAction()) {
            WeatherService.start(context, extras, this);
        } else if (action == FeatureLink.COMMUTE_TIME.getLinkAction()) {
            MFLogger.d(TAG, "Inside SteamingAction .run - COMMUTE_TIME_ACTION json " + extraInfo);
            CommuteTimeService.start(context, extras, this);
        } else if (Action.RingPhone.isActionBelongToThisType(action)) {
            MFLogger.d(TAG, "Inside SteamingAction .run - RING_PHONE_ACTION ringtone " + extraInfo);
            SoundManager.getInstance(context).playRingtone(findRingtone());
        } else {
            MFLogger.d(TAG, "Inside SteamingAction .run - nothing serves action " + action);
        }
    }

    /**
     * The phone's ringtone the mapping names; one the phone doesn't have rings as its default
     * ringtone.
     */
    public final Ringtone findRingtone() {
        for (Ringtone ringtone : AppInfoUtils.getRingtones(context)) {
            // Exact, case-sensitive name match; the first ringtone with that name wins.
            if (ringtone.getName().equals(extraInfo)) {
                return ringtone;
            }
        }
        // The fallback keeps the requested name but uses the system default ringtone URI.
        return new Ringtone(extraInfo, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE).toString());
    }

    @Override
    public void onStart() {
        MFLogger.d(TAG, "onStart - action=" + action);
    }

    @Override
    public void onStop() {
        MFLogger.d(TAG, "onStop - action=" + action);
    }
}
