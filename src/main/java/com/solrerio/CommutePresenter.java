/*
 * Presenter contract for the commute settings screen. Setters gather the destination, toll,
 * time-format and location choices, and saveMappingSet and getDuration are the actions.
 */
package com.solrerio;

import android.location.Location;

import com.portfolio.platform.model.microapp.CommuteTimeSettings;

/**
 * What the commute time micro-app settings screen asks of its presenter.
 */
public interface CommutePresenter extends BasePresenter {
    void setDestination(String destination);

    void setAvoidTolls(boolean avoidTolls);

    void setTimeFormat(CommuteTimeSettings.TIME_FORMAT timeFormat);

    void setLastLocation(Location location);

    void saveMappingSet();

    /**
     * Asks how long the drive from the last location to the destination takes.
     */
    void getDuration();
}
