/*
 * Contract for reading, adding and deleting app filters; each implementation decides how failures
 * show up.
 */
package com.solrerio.wearables.fsl.appfilter;

import java.util.List;

/**
 * Store of the apps whose notifications reach the watch.
 */
public interface AppFilterProvider {
    List<AppFilter> getAllAppFilters();

    void saveAppFilter(AppFilter appFilter);

    void removeAppFilter(AppFilter appFilter);

    void removeAllAppFilters();
}
