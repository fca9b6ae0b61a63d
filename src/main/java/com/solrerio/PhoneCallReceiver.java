package com.solrerio;

import android.content.Context;
import android.content.Intent;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.NotificationSource;
import com.portfolio.platform.model.NotificationInfo;

import java.util.Date;

/**
 * Reacts only to the start of a call; outgoing, missed and ended calls are ignored.
 */
public class PhoneCallReceiver extends PhoneStateReceiver {
    public static final String TAG = PhoneCallReceiver.class.getSimpleName();

    @Override // com.solrerio.PhoneStateReceiver
    public void onOutgoingCallStarted(Context context, String number, Date start) {
    }

    @Override // com.solrerio.PhoneStateReceiver
    public void onOutgoingCallEnded(Context context, String number, Date start, Date end) {
    }

    @Override // com.solrerio.PhoneStateReceiver
    public void onMissedCall(Context context, String number, Date start) {
    }

    @Override // com.solrerio.PhoneStateReceiver
    public void onCallEnded(Context context, String number, Date start, Date end) {
    }

    /**
     * Each call start adds one CALL notification with the formatted number as its title and empty
     * text fields, so repeated events add duplicates.
     */
    @Override // com.solrerio.PhoneStateReceiver
    public void onCallStarted(Context context, String number, Date date) {
        MFLogger.d(TAG, "Phone Receiver : onIncomingCallStarted : " + number);
        NotificationInfo notificationInfo = new NotificationInfo(NotificationSource.CALL, PhoneNumberFormatter.format(number), "", "");
        NotificationRepository.getInstance().addNotification(notificationInfo);
    }

    @Override // com.solrerio.PhoneStateReceiver, android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // The parent class reads the phone state and dispatches the callbacks above; the result of
        // getPackage is unused.
        super.onReceive(context, intent);
        intent.getPackage();
    }
}
