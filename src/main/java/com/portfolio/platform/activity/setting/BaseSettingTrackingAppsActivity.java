package com.portfolio.platform.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.emporioarmani.connected.R;
import com.solrerio.AlertDialogFragment;
import com.solrerio.ActivityGoalHelper;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.GoogleApiClient;
import com.solrerio.ResourceHelper;
import com.solrerio.ResultCallback2;
import com.solrerio.UaAuthManager;
import com.solrerio.UserProfile2;
import com.solrerio.AppLogger;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.utils.NetworkUtils;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.UAConnectActivity;
import com.portfolio.platform.enums.ConnectedApp;
import com.portfolio.platform.model.SettingsWrapper;
import com.portfolio.platform.service.UserInfoService;
import com.ua.zenvenix.UaException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Settings screen listing third-party tracking apps; each row is a checkbox whose checked state
 * mirrors whether that app is connected, and the row is disabled while connected.
 */
public class BaseSettingTrackingAppsActivity extends SettingSupportActivity {
    /**
     * Keyed by app; filled by getSettings and read by updateAppState to flip a row's checked and
     * enabled flags.
     */
    public HashMap<ConnectedApp, SettingsWrapper> wrappersByApp;
    /**
     * Row order on screen; an app's index here is the adapter position passed to
     * notifyItemChanged.
     */
    public List<ConnectedApp> connectedApps;
    public GoogleApiClient.ConnectionCallbacks googleFitCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnectionSuspended(int cause) {
            updateAppState(ConnectedApp.APP_GOOGLE_FIT, false);
        }

        @Override
        public void onConnected(Bundle connectionHint) {
            updateAppState(ConnectedApp.APP_GOOGLE_FIT, true);
        }
    };

    /**
     * Rebuilds every row, then starts the connection checks that may tick them; rows come out in
     * connectedApps order.
     */
    @Override
    public List<SettingsWrapper> getSettings() {
        List<SettingsWrapper> settingsWrappers = new ArrayList<>();
        wrappersByApp = createSettingsMap();
        // The map must be assigned before this call, since the state updates it triggers look rows
        // up in wrappersByApp.
        wrappersByApp = syncConnectionState(wrappersByApp);
        for (ConnectedApp app : connectedApps) {
            settingsWrappers.add(wrappersByApp.get(app));
        }
        return settingsWrappers;
    }

    @Override
    public String getScreenTitle() {
        return ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_tracking_apps);
    }

    @Override
    public void setupContentView() {
        setContentView(R.layout.activity_setting_tracking_apps);
    }

    /**
     * An app with no case below is still put into the map, with a null wrapper.
     */
    public HashMap<ConnectedApp, SettingsWrapper> createSettingsMap() {
        HashMap<ConnectedApp, SettingsWrapper> settingsWrapperHashMap = new HashMap<>();
        for (ConnectedApp app : connectedApps) {
            SettingsWrapper settingsWrapper = null;
            switch (app) {
                case APP_GOOGLE_FIT:
                    settingsWrapper = SettingsWrapper.buildCheckBoxSetting(
                            R.drawable.ic_google_fit,
                            ResourceHelper.getString(this, R.string.third_party_google_fit),
                            new SettingsWrapper.ClickListener() {
                                @Override
                                public void onClick(SettingsWrapper settingsItem) {
                                    connectGoogleFit();
                                }
                            }
                    );
                    break;
                case APP_UNDER_ARMOUR:
                    settingsWrapper = SettingsWrapper.buildCheckBoxSetting(
                            R.drawable.ic_app_under_amour,
                            ResourceHelper.getString(this, R.string.third_party_under_armour),
                            new SettingsWrapper.ClickListener() {
                                @Override
                                public void onClick(SettingsWrapper settingsItem) {
                                    UaAuthManager authManager = PortfolioApp.getInstance().getUaAuthManager();
                                    // The same row both connects and disconnects: logged out
                                    // starts the UA login screen, logged in logs out.
                                    if (!authManager.isLoggedIn()) {
                                        UAConnectActivity.start(BaseSettingTrackingAppsActivity.this, getUaManager());
                                    } else {
                                        authManager.logout(new UaAuthManager.UaErrorCallback() {
                                            @Override
                                            public void onError(UaException e) {
                                                MFLogger.d(
                                                        logTag,
                                                        "code = " + e.getCode() + ", message = " + e.getMessage());
                                            }
                                        });
                                        // The row is unticked right away; a logout error is only
                                        // logged and does not restore the row.
                                        updateAppState(ConnectedApp.APP_UNDER_ARMOUR, false);
                                        updateIntegration(ConnectedApp.APP_UNDER_ARMOUR, true);
                                    }
                                }
                            }
                    );
                    break;
                default:
                    break;
            }
            settingsWrapperHashMap.put(app, settingsWrapper);
        }
        return settingsWrapperHashMap;
    }

    /**
     * With no network only an error dialog shows; otherwise the current client state decides
     * between disconnect and connect.
     */
    public void connectGoogleFit() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.fragment_error_general);
            builder.addClickableView(R.id.bt_continue);
            builder.show(getSupportFragmentManager(), "ERROR_GENERAL");
        } else if (googleApiClient != null && googleApiClient.isConnected()) {
            // Disconnecting GoogleFit
            showLoadingDialogNotCancelable();
            MFLogger.d(logTag, "clickToConnectGoogleFit() - logoutGoogleFit");
            disableGoogleFit(new ResultCallback2<com.google.android.gms.common.api.Status>() {
                @Override
                public void onResult(com.google.android.gms.common.api.Status status) {
                    // A null or failed status leaves the row ticked and the client connected; only
                    // the loading dialog is closed.
                    if (status == null || !status.isSuccess()) {
                        dismissLoadingDialog();
                        MFLogger.d(logTag, "Google Fit wasn't disabled " + status);
                    } else {
                        updateAppState(ConnectedApp.APP_GOOGLE_FIT, false);
                        dismissLoadingDialog();
                        // Disconnects only after the disable call reported success.
                        googleApiClient.disconnect();
                        updateIntegration(ConnectedApp.APP_GOOGLE_FIT, true);
                        MFLogger.d(logTag, "Google Fit disabled");
                    }
                }
            });
        } else if (googleApiClient == null || !googleApiClient.isConnected()) {
            // Connecting GoogleFit
            showLoadingDialogNotCancelable();
            MFLogger.d(logTag, "clickToConnectGoogleFit() - connectGoogleFitClient");
            buildGoogleApiClient(new BaseConnectedActivity.GoogleConnectCallback() {
                @Override
                public void onComplete(boolean isConnected) {
                    if(isConnected) {
                        AppLogger.debug(logTag, "Google login complete!");
                        updateAppState(ConnectedApp.APP_GOOGLE_FIT, true);
                        dismissLoadingDialog();
                        updateIntegration(ConnectedApp.APP_GOOGLE_FIT, false);
                    } else {
                        dismissLoadingDialog();
                        AppLogger.debug(logTag, "Google login not complete!");
                    }
                }
            }, false);
        }
    }

    /**
     * Insertion order sets row order: Under Armour first, Google Fit second.
     */
    public void addConnectedApps() {
        connectedApps.add(ConnectedApp.APP_UNDER_ARMOUR);
        connectedApps.add(ConnectedApp.APP_GOOGLE_FIT);
    }

    public void showLoginError() {
        // Skips the dialog when the activity is closing, since the login callback can arrive after
        // the user has left.
        if (!isFinishing()) {
            new android.support.v7.app.AlertDialog.Builder(this).setTitle(R.string.error).setMessage(R.string.error_message_login_failed).setPositiveButton(R.string.ok, null).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Under Armour login result
            case 3534:
                if (resultCode == Activity.RESULT_OK) {
                    String code = data.getStringExtra("code");
                    AppLogger.debug(logTag, "We got a UA code! " + code);
                    showLoadingDialogNotCancelable();
                    UaAuthManager uaAuthManager = getUaManager();
                    uaAuthManager.login(code, new UaAuthManager.UaLoginCallback() {
                        @Override
                        public void onLogin(UserProfile2 profile, UaException e) {
                            if (e != null) {
                                showLoginError();
                            } else {
                                AppLogger.debug(logTag, "Login complete. Yay!");
                                updateAppState(ConnectedApp.APP_UNDER_ARMOUR, true);
                                setupUaDataSource();
                                updateIntegration(ConnectedApp.APP_UNDER_ARMOUR, false);
                            }

                            // Runs on both success and failure so the non-cancelable dialog never
                            // stays up.
                            dismissLoadingDialog();
                        }
                    });
                } else {
                    AppLogger.error(logTag, "Something went wrong with UA login");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The list and map must exist before super.onCreate, which builds the settings rows and so
     * reads connectedApps.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        wrappersByApp = new HashMap<>();
        connectedApps = new ArrayList<>();
        addConnectedApps();
        super.onCreate(savedInstanceState);
        configureActionBar(true/*can back*/,
                resources.getColor(R.color.actionbar_color_background),
                resources.getColor(R.color.actionbar_color_title),
                Color.WHITE, R.drawable.ic_back_actionbar);
    }

    /**
     * Opens the SettingTrackingAppsActivity subclass, not this base class.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingTrackingAppsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Ignored until every listed app has a row, since callbacks can fire before getSettings has
     * built the map.
     */
    public void updateAppState(ConnectedApp app, boolean isConnected) {
        if (!connectedApps.contains(app) || wrappersByApp.size() < connectedApps.size()) {
            return;
        }
        int position = 0;
        switch (app) {
            case APP_GOOGLE_FIT:
                SettingsWrapper googleItemModel = wrappersByApp.get(app);
                googleItemModel.isChecked = isConnected;
                googleItemModel.enabled = !isConnected;
                position = connectedApps.indexOf(app);
                break;
            case APP_UNDER_ARMOUR:
                SettingsWrapper undeArmourItemModel = wrappersByApp.get(app);
                undeArmourItemModel.isChecked = isConnected;
                undeArmourItemModel.enabled = !isConnected;
                position = connectedApps.indexOf(app);
                break;
            default:
                break;
        }
        // An app without a case still notifies position 0.
        settingsAdapter.notifyItemChanged(position);
    }

    /**
     * Only runs once the map holds a row per app; Google Fit state then comes back later through
     * googleFitCallbacks.
     */
    public final HashMap<ConnectedApp, SettingsWrapper> syncConnectionState(HashMap<ConnectedApp, SettingsWrapper> connectedAppsMap) {
        if (connectedAppsMap != null && connectedAppsMap.size() >= connectedApps.size()) {
            // A fresh client replaces any earlier one each time the settings are rebuilt.
            googleApiClient = ActivityGoalHelper.buildGoogleFitClient(this, googleFitCallbacks);
            googleApiClient.connect();
            UaAuthManager manager = PortfolioApp.getInstance().getUaAuthManager();
            if (manager.isLoggedIn()) {
                updateAppState(ConnectedApp.APP_UNDER_ARMOUR, true);
            } else {
                updateAppState(ConnectedApp.APP_UNDER_ARMOUR, false);
            }
        }
        return connectedAppsMap;
    }

    /**
     * Only apps shown on this screen are reported; after the base update the user info is sent to
     * the server.
     */
    @Override
    public void updateIntegration(ConnectedApp integration, boolean isDisconnect) {
        if (!connectedApps.contains(integration)) {
            return;
        }
        super.updateIntegration(integration, isDisconnect);
        UserInfoService.updateUserInfo(PortfolioApp.getInstance());
    }
}
