package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilter;

/**
 * Stores one app filter (its colour, enabled flag and family) and marks the notification settings
 * as changed.
 */
public class SaveAppFilterUseCase extends UseCase<SaveAppFilterUseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {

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
        AppDataProvider.getInstance().getAppFilterProvider().saveAppFilter(requestValues.getAppFilter());
        getUseCaseCallback().onSuccess(null);
    }
}
