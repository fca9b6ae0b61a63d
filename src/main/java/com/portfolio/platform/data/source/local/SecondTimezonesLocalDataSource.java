package com.portfolio.platform.data.source.local;

import com.solrerio.SecondTimezoneProvider;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.SecondTimezonesDataSource;
import com.portfolio.platform.model.SecondTimezone;

import java.util.List;

/**
 * Local store for second timezones, delegating all persistence to the provider given at
 * construction.
 */
public class SecondTimezonesLocalDataSource implements SecondTimezonesDataSource {

    public static final String TAG = "SecondTimezonesLocalDataSource";
    
    public final SecondTimezoneProvider mSecondTimezoneProvider;

    public SecondTimezonesLocalDataSource(final SecondTimezoneProvider secondTimezoneProvider) {
        mSecondTimezoneProvider = secondTimezoneProvider;
    }
    
    @Override
    public SecondTimezone getActiveSecondTimezone() {
        MFLogger.d(TAG, "getActiveSecondTimezone");
        SecondTimezone secondTimezone = mSecondTimezoneProvider.getActiveSecondTimezone();
        return secondTimezone;
    }

    @Override
    public void getSecondTimezones(final LoadSecondTimezonesCallback callback) {
        MFLogger.d(TAG, "getSecondTimezones");
        // With a null callback the provider is not queried at all.
        if (callback != null) {
            List<SecondTimezone> secondTimezones = mSecondTimezoneProvider.getAllSecondTimezones();
            // A null list and an empty list are both reported as onDataNotAvailable, never as an
            // empty success.
            if (secondTimezones != null && !secondTimezones.isEmpty()) {
                callback.onSecondTimezonesLoaded(secondTimezones);
            } else {
                callback.onDataNotAvailable();
            }
        }
    }

    @Override
    public void setSecondTimezone(SecondTimezone secondTimezone, InsertSecondTimezoneCallback callback) {
        MFLogger.d(TAG, "setSecondTimezone - secondTimezone: " + secondTimezone.getTimezoneCityName());

        // Deactivation must run before the save so the newly saved active timezone is not itself
        // cleared; inactive saves leave the current active one alone.
        if (secondTimezone.isActive()) {
            mSecondTimezoneProvider.deactivateActiveSecondTimezone();
        }
        mSecondTimezoneProvider.addOrUpdateTimeZone(secondTimezone);

        if (callback != null) {
            callback.onInsertSecondTimezoneSuccess(secondTimezone);
        }
    }

    @Override
    public void deleteSecondTimezone(SecondTimezone secondTimezone, DeleteSecondTimezoneCallback callback) {
        MFLogger.d(TAG, "deleteSecondTimezone - secondTimezone: " + secondTimezone.getTimezoneCityName());

        // Deletion is keyed by the timezone's URI, so the object must carry one.
        mSecondTimezoneProvider.removeSecondTimezone(secondTimezone.getUri());

        if (callback != null) {
            callback.onDeleteSecondTimezoneSuccess();
        }
    }

    @Override
    public SecondTimezone getSecondTimeZoneById(final String timezoneId) {
        return mSecondTimezoneProvider.getSecondTimeZoneById(timezoneId);
    }
}
