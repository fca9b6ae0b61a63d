package com.solrerio;

import android.content.Context;
import android.text.TextUtils;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.portfolio.platform.data.AppType;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.InstalledApp;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Builds the list of installed apps for notification filtering, marking those already filtered for
 * the device's family.
 */
public class GetInstalledAppsUseCase extends UseCase<GetInstalledAppsUseCase.RequestValues, GetInstalledAppsUseCase.ResponseValue, UseCase.ErrorValue> {

    public final String tag = GetInstalledAppsUseCase.class.getSimpleName();
    public final Context context;

    public GetInstalledAppsUseCase(Context context) {
        Preconditions2.checkNotNull(context);
        this.context = context;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        AppLogger.debug(tag, "executeUseCase");
        List<AppFilter> filteredApps = AppFilterManager.getInstance().getAllAppFilters(DeviceHelper.getDeviceFamily(requestValues.getDeviceId()));
        final List<InstalledAppsAdapter.AppItem> appList = new LinkedList<>();
        final List<AppInfoUtils.AppListItemData> installedApps = AppInfoUtils.getAppList(context);
        for (AppInfoUtils.AppListItemData itemData : installedApps) {
            // Skips this app's own package; a package with an empty name is kept.
            if (!TextUtils.isEmpty(itemData.packageName) && itemData.packageName.equalsIgnoreCase(context.getPackageName())) {
                continue;
            }
            final InstalledApp app = new InstalledApp(itemData.packageName, itemData.name, false);
            // An app is selected when any filter's type equals its identifier; the first match is
            // enough.
            for (AppFilter filteredApp : filteredApps) {
                if (filteredApp.getType().equals(app.getIdentifier())) {
                    app.setSelected(true);
                    break;
                }
            }
            InstalledAppsAdapter.AppItem wrapper = new InstalledAppsAdapter.AppItem();
            wrapper.app = app;
            wrapper.icon = itemData.icon;
            appList.add(wrapper);
        }
        // Sorting happens before the two fixed entries are added, so they are not sorted.
        Collections.sort(appList);
        final InstalledApp allCalls = new InstalledApp(AppType.ALL_CALLS.name(), context.getResources().getString(AppType.ALL_CALLS.getAppResId()), false);
        for (AppFilter filteredApp : filteredApps) {
            if (filteredApp.getType().equals(allCalls.getIdentifier())) {
                allCalls.setSelected(true);
                break;
            }
        }
        final InstalledApp allSms = new InstalledApp(AppType.ALL_SMS.name(), context.getResources().getString(AppType.ALL_SMS.getAppResId()), false);
        for (AppFilter filteredApp : filteredApps) {
            if (filteredApp.getType().equals(allSms.getIdentifier())) {
                allSms.setSelected(true);
                break;
            }
        }
        final InstalledAppsAdapter.AppItem allCallWrapper = new InstalledAppsAdapter.AppItem();
        allCallWrapper.app = allCalls;
        allCallWrapper.icon = DrawableUtils.getDrawable(context, R.drawable.ic_phone_app);
        final InstalledAppsAdapter.AppItem allSmsWrapper = new InstalledAppsAdapter.AppItem();
        allSmsWrapper.app = allSms;
        allSmsWrapper.icon = DrawableUtils.getDrawable(context, R.drawable.ic_message_app);
        // Inserting at index 0 twice leaves all-calls first and all-SMS second, ahead of the
        // sorted apps.
        appList.add(0, allSmsWrapper);
        appList.add(0, allCallWrapper);
        getUseCaseCallback().onSuccess(new ResponseValue(appList));
    }

    public static final class RequestValues implements UseCase.RequestValues {
        public final String deviceId;

        public RequestValues(String deviceId) {
            Preconditions2.checkNotNull(deviceId, "deviceId cannot be null!");
            this.deviceId = deviceId;
        }

        public String getDeviceId() {
            return deviceId;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        public final List<InstalledAppsAdapter.AppItem> apps;

        public ResponseValue(List<InstalledAppsAdapter.AppItem> apps) {
            Preconditions2.checkNotNull(apps, "apps cannot be null!");
            this.apps = apps;
        }

        public List<InstalledAppsAdapter.AppItem> getApps() {
            return apps;
        }
    }
}
