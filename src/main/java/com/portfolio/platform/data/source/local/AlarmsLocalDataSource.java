/*
 * Loads every alarm from the alarm provider of the shared AppDataProvider and answers through the
 * callback exactly once, on the calling thread.
 */
package com.portfolio.platform.data.source.local;

import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.portfolio.platform.data.source.AlarmsDataSource;
import com.solrerio.AppDataProvider;

import java.util.List;

/**
 * Alarms kept in the app's alarm database (AppDataProvider's alarm provider).
 */
public class AlarmsLocalDataSource implements AlarmsDataSource {

    @Override
    public void getAlarms(LoadAlarmsCallback callback) {
        List<Alarm> alarms = AppDataProvider.getInstance().getAlarmProvider().getAllAlarms();
        // A null list and an empty one both end in onDataNotAvailable, so a caller never receives
        // an empty list.
        if (alarms != null && !alarms.isEmpty()) {
            callback.onAlarmsLoaded(alarms);
        } else {
            callback.onDataNotAvailable();
        }
    }
}
