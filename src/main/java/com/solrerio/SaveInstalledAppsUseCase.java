/*
 * Rebuilds the app filter table from the search screen. It compares the apps selected now with
 * those selected when the screen loaded, drops filters for apps that were unticked in the current
 * device family, keeps all other filters, then clears the table, saves what was kept and adds an
 * enabled filter for each newly selected app. It finishes by setting the notifications-changed
 * flag and reporting success with a null response.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.InstalledApp;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.appfilter.AppFilterProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the app selection of the search screen into the device family's app filters: a newly
 * selected app gets an enabled filter, an app no longer selected loses its filter, the rest stay
 * as stored (colour and hour kept).
 */
public class SaveInstalledAppsUseCase extends UseCase<SaveInstalledAppsUseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {

    public static final class RequestValues implements UseCase.RequestValues {
        public final String deviceId;
        public final List<InstalledAppsAdapter.AppItem> apps;
        public final List<InstalledApp> selectedAtLoad;

        public RequestValues(String deviceId, List<InstalledAppsAdapter.AppItem> apps, List<InstalledApp> selectedAtLoad) {
            this.deviceId = Preconditions2.checkNotNull(deviceId, "deviceId cannot be null!");
            this.apps = Preconditions2.checkNotNull(apps, "apps cannot be null!");
            // May be null, in which case no existing filter is removed.
            this.selectedAtLoad = selectedAtLoad;
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        MFDeviceFamily family = DeviceHelper.getDeviceFamily(requestValues.deviceId);
        List<String> selected = new ArrayList<>();
        for (InstalledAppsAdapter.AppItem item : requestValues.apps) {
            // A null selection flag counts as not selected.
            if (item.app != null && Boolean.TRUE.equals(item.app.isSelected())) {
                selected.add(item.app.getIdentifier());
            }
        }
        List<String> deselected = new ArrayList<>();
        if (requestValues.selectedAtLoad != null) {
            for (InstalledApp app : requestValues.selectedAtLoad) {
                // Only apps selected at load can be removed. For example, with A and B at load and
                // B and C now, A is the only one dropped.
                if (!selected.contains(app.getIdentifier())) {
                    deselected.add(app.getIdentifier());
                }
            }
        }
        AppFilterProvider provider = AppDataProvider.getInstance().getAppFilterProvider();
        List<AppFilter> all = provider.getAllAppFilters();
        List<AppFilter> kept = new ArrayList<>();
        List<String> present = new ArrayList<>();
        if (all != null) {
            for (AppFilter appFilter : all) {
                // Filters of other device families are always kept; those of this family are kept
                // unless their app was unticked.
                if (appFilter.getDeviceFamily() != family.ordinal() || !deselected.contains(appFilter.getType())) {
                    kept.add(appFilter);
                    if (appFilter.getDeviceFamily() == family.ordinal()) {
                        // Records which of this family's apps still have a filter, so they are not
                        // added twice. In the example, B is recorded and keeps its stored colour
                        // and hour.
                        present.add(appFilter.getType());
                    }
                }
            }
        }
        // The whole table is cleared and the kept filters are saved again, so at the end the table
        // holds only the kept filters plus the new ones.
        provider.removeAllAppFilters();
        for (AppFilter appFilter : kept) {
            provider.saveAppFilter(appFilter);
        }
        for (String type : selected) {
            // In the example only C gets a new filter, with the type set, this family and enabled
            // true.
            if (!present.contains(type)) {
                AppFilter appFilter = new AppFilter();
                appFilter.setType(type);
                appFilter.setDeviceFamily(family.ordinal());
                appFilter.setEnabled(true);
                provider.saveAppFilter(appFilter);
            }
        }
        SharedPreferencesHelper.getInstance().setChangedNotifications(true);
        getUseCaseCallback().onSuccess(null);
    }
}
