/*
 * Answers every alarm request with onDataNotAvailable at once, on the caller's thread, without any
 * network call.
 */
package com.portfolio.platform.data.source.remote;

import com.portfolio.platform.data.source.AlarmsDataSource;

/**
 * Remote side of the alarms: the API has no alarm list, so there is never remote data.
 */
public class AlarmsRemoteDataSource implements AlarmsDataSource {

    @Override
    public void getAlarms(LoadAlarmsCallback callback) {
        callback.onDataNotAvailable();
    }
}
