/*
 * Supplies the save step to AppFilterUseCase: apply stores the given filter through the provider.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.appfilter.AppFilterProvider;

/**
 * Stores one app filter (its colour, enabled flag and family) and marks the notification settings
 * as changed.
 */
public class SaveAppFilterUseCase extends AppFilterUseCase {

    @Override
    public void apply(AppFilterProvider provider, AppFilter appFilter) {
        provider.saveAppFilter(appFilter);
    }
}
