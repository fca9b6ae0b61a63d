/*
 * A storage contract for second time zones, where single zones are looked up and removed by a uri
 * string. Implementations are supplied through SecondTimezoneProviderFactory.
 */
package com.solrerio;

import com.portfolio.platform.model.SecondTimezone;

import java.util.List;

/**
 * Store of the second time zones the watch can show; one of them is active at a time.
 */
public interface SecondTimezoneProvider {
    void addOrUpdateTimeZone(SecondTimezone secondTimezone);

    void removeSecondTimezone(String uri);

    /**
     * Leaves the store with no active second time zone.
     */
    void deactivateActiveSecondTimezone();

    SecondTimezone getActiveSecondTimezone();

    SecondTimezone getSecondTimeZoneById(String uri);

    /**
     * Every zone, the active one first, then by offset.
     */
    List<SecondTimezone> getAllSecondTimezones();

    void deleteAll();
}
