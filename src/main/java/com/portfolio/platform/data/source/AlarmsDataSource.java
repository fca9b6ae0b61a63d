/*
 * Callback-based read contract: getAlarms reports either a list through onAlarmsLoaded, or
 * onDataNotAvailable when the source has none.
 */
package com.portfolio.platform.data.source;

import com.evlaria.frameworks.buttonservice.model.Alarm;

import java.util.List;

/**
 * Where the user's alarms are read from (local store or the API).
 */
public interface AlarmsDataSource {

    interface LoadAlarmsCallback {
        void onAlarmsLoaded(List<Alarm> alarms);

        void onDataNotAvailable();
    }

    void getAlarms(LoadAlarmsCallback callback);
}
