/*
 * Supplies the removal step to AppFilterUseCase: apply deletes the given filter through the
 * provider.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.appfilter.AppFilterProvider;

/**
 * Removes one app filter (the row with its id) and marks the notification settings as changed.
 */
public class RemoveAppUseCase extends AppFilterUseCase {

    @Override
    public void apply(AppFilterProvider provider, AppFilter appFilter) {
        provider.removeAppFilter(appFilter);
    }
}
