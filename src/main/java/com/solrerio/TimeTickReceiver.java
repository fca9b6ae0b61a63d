package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evlaria.frameworks.common.log.MFLogger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeTickReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        boolean isTimeTick;
        String action = intent.getAction();
        MFLogger.d("TimeTickReceiver", "onReceive - action=" + action);
        // Null or empty actions are ignored rather than compared.
        if (TextUtils.isEmpty(action)) {
            isTimeTick = false;
        } else {
            isTimeTick = action.equals("android.intent.action.TIME_TICK");
        }
        if (isTimeTick) {
            Calendar instance = Calendar.getInstance();
            // Fixed US locale keeps the stored date string comparable across device language
            // changes.
            String format = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(instance.getTime());
            SharedPreferencesManager sharedPreferencesManager = new SharedPreferencesManager(context);
            String widgetsDateChanged = sharedPreferencesManager.getWidgetsDateChanged();
            MFLogger.d("TimeTickReceiver", "onReceive - date=" + format + ", widgetsDateChanged=" + widgetsDateChanged);
            // Widgets reset once per calendar day: the stored date is updated first so later ticks
            // the same day match and skip.
            if (!widgetsDateChanged.equals(format) && context != null) {
                MFLogger.d("TimeTickReceiver", "onReceive - need to resetAllContentWidgetsUI");
                sharedPreferencesManager.setWidgetsDateChanged(format);
                // Runs on every minute tick, so work here must stay cheap.
                AlarmNotificationHandler.resetAllContentWidgets(context);
            }
        }
    }
}
