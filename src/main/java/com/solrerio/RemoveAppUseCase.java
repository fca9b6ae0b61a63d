package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilter;

/**
 * Removes one app filter (the row with its id) and marks the notification settings as changed.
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
        AppDataProvider.getInstance().getAppFilterProvider().removeAppFilter(requestValues.getAppFilter());
        getUseCaseCallback().onSuccess(null);
    }
}
