package com.portfolio.platform.news.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrerio.AlarmNotificationHandler;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;

/**
 * Handles taps on notification actions, dispatching on the integer "ACTION_EVENT" extra of the
 * incoming intent.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MFLogger.d("NotificationReceiver", "onReceive");

        // user is NULL
        if (MFProfile.getInstance().getCurrentUser() == null) {
            MFLogger.d("NotificationReceiver", "onReceive - user is NULL!!!");
            return;
        }

        // A missing extra reads as 0, which matches no case, so the broadcast is ignored.
        int actionEvent = intent.getIntExtra("ACTION_EVENT", 0);
        MFLogger.d("NotificationReceiver", "onReceive - actionEvent=" + actionEvent);

        switch (actionEvent) {
            // 1: send command 10 from the notification
            case 1:
                PortfolioApp.getInstance().sendCommand(false, 10);
                break;

            // 2: alarm action
            case 2:
                // The alarm handler is only called with a non-null context; otherwise case 2 does
                // nothing.
                if (context != null) {
                    AlarmNotificationHandler.updateAllWidgets(context);
                }
                break;
        }
    }
}
