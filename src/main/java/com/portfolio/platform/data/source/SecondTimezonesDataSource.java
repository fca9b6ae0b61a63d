/*
 * Two synchronous lookups, by id and for the active zone, sit beside callback-based list, insert
 * and delete operations. Insert returns the saved SecondTimezone on success, and the list read
 * reports onDataNotAvailable when the source has none.
 */
package com.portfolio.platform.data.source;

import com.portfolio.platform.model.SecondTimezone;

import java.util.List;

/**
 * Where the user's second timezones are read from and saved to (local store or the API).
 */
public interface SecondTimezonesDataSource {

    interface LoadSecondTimezonesCallback {
        void onSecondTimezonesLoaded(List<SecondTimezone> secondTimezones);

        void onDataNotAvailable();
    }

    interface InsertSecondTimezoneCallback {
        void onInsertSecondTimezoneSuccess(SecondTimezone secondTimezone);

        void onInsertSecondTimezoneError();
    }

    interface DeleteSecondTimezoneCallback {
        void onDeleteSecondTimezoneSuccess();

        void onDeleteSecondTimezoneError();
    }

    SecondTimezone getSecondTimeZoneById(String secondTimezoneId);

    SecondTimezone getActiveSecondTimezone();

    void getSecondTimezones(LoadSecondTimezonesCallback callback);

    /**
     * Named set, but its result arrives through InsertSecondTimezoneCallback.
     */
    void setSecondTimezone(SecondTimezone secondTimezone, InsertSecondTimezoneCallback callback);

    void deleteSecondTimezone(SecondTimezone secondTimezone, DeleteSecondTimezoneCallback callback);
}
