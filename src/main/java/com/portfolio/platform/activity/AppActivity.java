package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.AppInfoUtils;
import com.solrerio.AnalyticsTracker;
import com.solrerio.AppFilterManager;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.InstalledAppsAdapter;
import com.solrerio.ResourceHelper;
import com.solrerio.SelectedAppsAdapter;
import com.solrerio.SharedPreferencesHelper;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.notifications.search.app.NotificationsSearchAppActivity;
import com.portfolio.platform.data.AppType;
import com.portfolio.platform.model.InstalledApp;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Lists the apps whose notification filters are set for the active device and lets the user remove
 * them.
 */
public class AppActivity extends BaseConnectedActivity implements View.OnClickListener {
    public static String getDeleteLogTag(AppActivity appActivity) {
        return appActivity.logTag;
    }

    public static String getErrorLogTag(AppActivity appActivity) {
        return appActivity.logTag;
    }

    public static String getExceptionLogTag(AppActivity appActivity) {
        return appActivity.logTag;
    }

    public static String getLogTag(AppActivity appActivity) {
        return appActivity.logTag;
    }

    /**
     * Refreshes the count text and the empty/data view visibility after the adapter contents
     * change.
     */
    public static void refreshState(AppActivity appActivity) {
        appActivity.updateSelectedCount();
    }

    public Gesture gesture;
    public ViewGroup dataContainer;
    public TextView selectedAppsText;
    public Handler handler = new Handler();
    public RecyclerView recyclerView;
    public SelectedAppsAdapter adapter;
    public ViewGroup noAppView;

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Bridges adapter item events to filter storage for the active device.
     */
    public final class AppItemListener implements SelectedAppsAdapter.OnAppItemListener {
        @Override
        public void onItemClick(int i) {
            InstalledAppsAdapter.AppItem appItem = adapter.getItems().get(i);
        }

        /**
         * Marks notifications as changed before the lookup, so the flag is set even when no stored
         * filter matches.
         */
        public final void deleteApp(InstalledApp installedApp) {
            AppFilter appFilter;
            SharedPreferencesHelper.getInstance().setChangedNotifications(true);
            appFilter = AppFilterManager.getInstance().getAppFilter(installedApp.getIdentifier(), PortfolioApp.getInstance().getActiveDeviceSerial());
            if (appFilter != null) {
                AppFilterManager.getInstance().removeAppFilter(appFilter);
            }
        }

        /**
         * Removes the stored filter first, then the row, and then refreshes the count so the
         * screen matches the store.
         */
        @Override
        public void remove(int i) {
            try {
                // An empty or missing adapter is logged and ignored rather than indexed.
                if (adapter == null || adapter.getItemCount() <= 0) {
                    MFLogger.e(AppActivity.getLogTag(AppActivity.this), "Error inside " + AppActivity.getErrorLogTag(AppActivity.this) + ".AppItemListener.deleteAlarm - adapter == null");
                    return;
                }
                InstalledApp installedApp = adapter.getItems().get(i).app;
                // Rows without an app are left in place.
                if (installedApp != null) {
                    deleteApp(installedApp);
                    adapter.getItems().remove(i);
                    adapter.notifyDataSetChanged();
                    AppActivity.refreshState(AppActivity.this);
                }
            } catch (Exception e) {
                MFLogger.e(AppActivity.getDeleteLogTag(AppActivity.this), "Error inside " + AppActivity.getExceptionLogTag(AppActivity.this) + ".AppItemListener.deleteAlarm - ex=" + e.toString());
            }
        }
    }

    /**
     * Closes the screen if loading has not finished within the delay set in onPreExecute.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            AppActivity.this.onBackPressed();
        }
    };

    public void setupLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);
        // A missing extra falls back to Gesture.NONE; the gesture is passed on to the remind
        // screen.
        gesture = Gesture.fromInt(getIntent().getIntExtra("key_gesture", Gesture.NONE.getValue()));
        initViews();
        setupLayoutManager();
    }

    public final void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        ImageView imageView = findViewById(R.id.btn_close);
        noAppView = findViewById(R.id.noAppView);
        selectedAppsText = findViewById(R.id.tv_apps_set);
        dataContainer = findViewById(R.id.ll_data_list);
        findViewById(R.id.btn_add).setOnClickListener(this);
        imageView.setOnClickListener(this);
        findViewById(R.id.tv_app_notification).setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Rebuilds the list from the stored filters on every onResume, so returning from the search
     * screen shows newly added apps.
     */
    public final void loadInstalledApps() {
        AsyncTask<Void, Void, List<InstalledAppsAdapter.AppItem>> task = new AsyncTask<Void, Void, List<InstalledAppsAdapter.AppItem>>() {
            @Override
            public List<InstalledAppsAdapter.AppItem> doInBackground(Void... params) {
                //  Convert to Installed App
                List<AppFilter> activeSettings = AppFilterManager.getInstance().getAppFilters(PortfolioApp.getInstance().getActiveDeviceSerial());
                List<InstalledAppsAdapter.AppItem> items = new LinkedList<>();

                for (AppFilter filter : activeSettings) {
                    AppInfoUtils.AppData data = new AppInfoUtils.AppData();
                    data.identifier = filter.getType();
                    ApplicationInfo info = new ApplicationInfo();
                    // SMS and calls are stored as AppType names instead of package names and get
                    // bundled icons and labels.
                    if (filter.getType().equals(AppType.ALL_SMS.name())) {
                        data.icon = getResources().getDrawable(R.drawable.ic_message_app);
                        data.label = getResources().getString(AppType.ALL_SMS.getAppResId());
                    } else if (filter.getType().equals(AppType.ALL_CALLS.name())) {
                        data.icon = getResources().getDrawable(R.drawable.ic_phone_app);
                        data.label = getResources().getString(AppType.ALL_CALLS.getAppResId());
                    } else {
                        // If a package is no longer installed, the row is still added with the
                        // icon and label left unset.
                        try {
                            info = getPackageManager().getApplicationInfo(filter.getType(), 0);
                            data.icon = getPackageManager().getApplicationIcon(filter.getType());
                            data.label = getPackageManager().getApplicationLabel(info).toString();
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    InstalledApp installedApp = new InstalledApp(data.identifier, data.label, false);
                    InstalledAppsAdapter.AppItem appItem = new InstalledAppsAdapter.AppItem();
                    appItem.app = installedApp;
                    appItem.icon = data.icon;
                    items.add(appItem);
                }
                // Sorting relies on AppItem's own ordering, making row order independent of
                // storage order.
                Collections.sort(items);
                return items;
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                AppActivity.this.showLoadingDialogNotCancelable();
                // Arms a 30,000 ms (30 s) timeout that leaves the screen while the non-cancelable
                // dialog is shown.
                handler.postDelayed(timeoutTask, 30_000);
            }

            @Override
            public void onPostExecute(List<InstalledAppsAdapter.AppItem> installedApps) {
                super.onPostExecute(installedApps);
                AppActivity.this.dismissLoadingDialog();
                adapter.setItems(installedApps);
                adapter.notifyDataSetChanged();
                AppActivity.refreshState(AppActivity.this);
                // Cancels the timeout once results arrive so the screen stays open.
                handler.removeCallbacks(timeoutTask);
            }
        };

        task.execute();
    }

    public final void updateSelectedCount() {
        int selectedCount = adapter.getItemCount();
        // With no selected apps the list area is hidden and the empty view shown instead.
        if (selectedCount <= 0) {
            dataContainer.setVisibility(View.GONE);
            noAppView.setVisibility(View.VISIBLE);
        } else {
            dataContainer.setVisibility(View.VISIBLE);
            noAppView.setVisibility(View.GONE);
        }
        // The count is inserted as a string into the apps_selected format, for example "3".
        selectedAppsText.setText(String.format(ResourceHelper.getString(this, R.string.apps_selected), String.valueOf(selectedCount)));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                NotificationsSearchAppActivity.launch(this, PortfolioApp.getInstance().getActiveDeviceSerial());
                return;
            case R.id.btn_close:
                onBackPressed();
                return;
            case R.id.tv_app_notification:
                AppNotificationRemindActivity.start(this, gesture);
                return;
            default:
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_app));
        AnalyticsTracker.getInstance(this).trackScreen("Notification_Apps");
        // A new adapter and listener are created on each resume before loading, replacing any
        // earlier list.
        adapter = new SelectedAppsAdapter();
        adapter.setListener(new AppItemListener());
        recyclerView.setAdapter(adapter);
        PortfolioApp.getInstance().getBrand();
        loadInstalledApps();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AppActivity.class);
        context.startActivity(starter);
    }

    public static void startWithGesture(Context context, Gesture gesture) {
        Intent starter = new Intent(context, AppActivity.class);
        starter.putExtra("key_gesture", gesture.getValue());
        // FLAG_ACTIVITY_FORWARD_RESULT passes any result from this screen back to the caller's
        // caller.
        starter.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        context.startActivity(starter);
    }
}
