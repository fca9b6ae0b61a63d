package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.appfilter.AppFilterProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes one app filter (same row id) and keeps the others. The provider can only clear all
 * filters, so the others are saved back after clearing.
 */
public class RemoveAppUseCase extends UseCase<RemoveAppUseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {

    public static final class RequestValues implements UseCase.RequestValues {
        public final AppFilter appFilter;

        public RequestValues(AppFilter appFilter) {
            this.appFilter = Preconditions2.checkNotNull(appFilter, "appFilter cannot be null!");
        }

        public AppFilter getAppFilter() {
            return appFilter;
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        SharedPreferencesHelper.getInstance().setChangedNotifications(true);
        AppFilterProvider provider = AppDataProvider.getInstance().getAppFilterProvider();
        List<AppFilter> kept = new ArrayList<>();
        List<AppFilter> all = provider.getAllAppFilters();
        if (all != null) {
            for (AppFilter appFilter : all) {
                if (appFilter.getDbRowId() != requestValues.getAppFilter().getDbRowId()) {
                    kept.add(appFilter);
                }
            }
        }
        provider.removeAllAppFilters();
        for (AppFilter appFilter : kept) {
            provider.saveAppFilter(appFilter);
        }
        getUseCaseCallback().onSuccess(null);
    }
}
