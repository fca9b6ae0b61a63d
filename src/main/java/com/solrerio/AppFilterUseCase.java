/*
 * Subclasses supply only apply. executeUseCase fixes the order around it: flag first, then the
 * change, then the callback. RequestValues ensures that the filter it carries has passed a
 * not-null check.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.appfilter.AppFilterProvider;

/**
 * Base of the use cases that change one app filter: marks the notification settings as changed,
 * hands the filter to {@link #apply} and reports success.
 */
public abstract class AppFilterUseCase extends UseCase<AppFilterUseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {

    public static final class RequestValues implements UseCase.RequestValues {
        public final AppFilter appFilter;

        public RequestValues(AppFilter appFilter) {
            this.appFilter = Preconditions2.checkNotNull(appFilter, "appFilter cannot be null!");
        }

        public AppFilter getAppFilter() {
            return appFilter;
        }
    }

    /** The change itself, on the user's app filter store. */
    public abstract void apply(AppFilterProvider provider, AppFilter appFilter);

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // The flag is set before apply runs. If apply throws, the flag is already set and
        // onSuccess is never reached.
        SharedPreferencesHelper.getInstance().setChangedNotifications(true);
        apply(AppDataProvider.getInstance().getAppFilterProvider(), requestValues.getAppFilter());
        // Success carries no response value, so callers must not expect one.
        getUseCaseCallback().onSuccess(null);
    }
}
