package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.BaseWebViewActivity;
import com.portfolio.platform.activity.DashboardActivity;
import com.portfolio.platform.activity.setting.SettingSupportActivity;
import com.portfolio.platform.activity.setting.SettingSupportDeviceFeaturesActivity;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.SettingsWrapper;
import com.portfolio.platform.model.SettingsWrapper.ClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Support screen listing how-to entries for the device's features; each entry opens a web page
 * keyed by language, device type, topic and serial.
 */
public class DeviceFeaturesSupportActivity extends SettingSupportActivity {
    public SettingsWrapper activitySetting;
    public SettingsWrapper alarmSetting;
    public SettingsWrapper customizedDeviceSetting;
    public SettingsWrapper dateSetting;
    public MFDeviceFamily deviceFamily;
    public String deviceType;
    public SettingsWrapper headerSetting;
    public boolean isStartFromMyDevices;
    public String language;
    public SettingsWrapper linkSetting;
    public SettingsWrapper lowBatterySetting;
    public SettingsWrapper notificationsSetting;
    public SettingsWrapper secondTimeZoneSetting;
    public String serialNumber2;

    @Override
    public List<SettingsWrapper> getSettings() {
        List<SettingsWrapper> settings = new ArrayList();
        buildSettings();
        settings.addAll(getSettingsList(true));
        return settings;
    }

    @Override
    public void onCreate(Bundle inState) {
        // A restored state wins over the launch intent, keeping the serial across recreation; if
        // both are empty the active device serial is used.
        if (inState != null) {
            this.serialNumber2 = inState.getString("SERIAL", this.serialNumber2);
        } else {
            this.serialNumber2 = getIntent().getStringExtra("SERIAL");
        }
        if (TextUtils.isEmpty(this.serialNumber2)) {
            this.serialNumber2 = PortfolioApp.getInstance().getActiveDeviceSerial();
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Defaults to true when the extra is absent, so back only returns to the dashboard
            // when a launcher explicitly passed false.
            this.isStartFromMyDevices = extras.getBoolean("IS_START_FROM_MY_DEVICES_FLOW", true);
            extras.getBoolean("IS_START_FROM_SETTINGS", false);
        }
        // Fields are filled before super.onCreate, which may build the settings list and needs
        // serialNumber2 already set.
        super.onCreate(inState);
        applyBrandStatusBarColor(getResources().getColor(R.color.color_status_setting));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("SERIAL", this.serialNumber2);
    }

    @Override
    public String getScreenTitle() {
        return ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features);
    }

    @Override
    public void onSetupComplete() {
        this.language = AppInfoUtils.getUrlParam(this);
        this.deviceFamily = DeviceIdentityUtils.getDeviceFamily(this.serialNumber2);
        // An unrecognised serial is treated as the SAM family so the list and deviceType still
        // resolve.
        if (this.deviceFamily == MFDeviceFamily.UNKNOWN) {
            this.deviceFamily = MFDeviceFamily.DEVICE_FAMILY_SAM;
        }
        // Families not listed here leave deviceType null, which is then passed to the web pages as
        // is.
        switch (this.deviceFamily) {
            case DEVICE_FAMILY_SAM_SLIM:
            case DEVICE_FAMILY_SAM_MINI:
            case DEVICE_FAMILY_SAM:
            case DEVICE_FAMILY_SE0:
                this.deviceType = "hybrid";
                return;
            case DEVICE_FAMILY_RMM:
            case DEVICE_FAMILY_Q_MOTION:
                this.deviceType = "tracker";
                return;
            default:
                return;
        }
    }

    public void buildSettings() {
        this.headerSetting = SettingsWrapper.buildHeader("");
        this.lowBatterySetting = SettingsWrapper.buildTextSetting(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_low_battery), "", new ClickListener() {
            @Override
            public void onClick(SettingsWrapper data) {
                BaseWebViewActivity.launchFormattedWebView(DeviceFeaturesSupportActivity.this, ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_low_battery), DeviceFeaturesSupportActivity.this.language, DeviceFeaturesSupportActivity.this.deviceType, "low_battery", DeviceFeaturesSupportActivity.this.serialNumber2);
            }
        });
        this.activitySetting = SettingsWrapper.buildTextSetting(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_activity), "", new ClickListener() {
            @Override
            public void onClick(SettingsWrapper data) {
                BaseWebViewActivity.launchFormattedWebView(DeviceFeaturesSupportActivity.this, ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_activity), DeviceFeaturesSupportActivity.this.language, DeviceFeaturesSupportActivity.this.deviceType, "activity", DeviceFeaturesSupportActivity.this.serialNumber2);
            }
        });
        this.linkSetting = SettingsWrapper.buildTextSetting(String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_link), new Object[]{this.resources.getString(R.string.brand_name)}), "", new ClickListener() {
            @Override
            public void onClick(SettingsWrapper data) {
                BaseWebViewActivity.launchFormattedWebView(DeviceFeaturesSupportActivity.this, String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_link), new Object[]{DeviceFeaturesSupportActivity.this.resources.getString(R.string.brand_name)}), DeviceFeaturesSupportActivity.this.language, DeviceFeaturesSupportActivity.this.deviceType, "link", DeviceFeaturesSupportActivity.this.serialNumber2);
            }
        });
        // Brands with the custom link feature get a "customized device" entry; others get "using
        // your watch" in the same slot, and the separate link entry is added only for them in
        // getSettingsList.
        if (FossilBrand.isSupportedCustomLinkFeature()) {
            this.customizedDeviceSetting = SettingsWrapper.buildTextSetting(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.customized_device), "", new ClickListener() {
                @Override
                public void onClick(SettingsWrapper data) {
                    BaseWebViewActivity.launchFormattedWebView(DeviceFeaturesSupportActivity.this, ResourceHelper.getString(PortfolioApp.getInstance(), R.string.customized_device), DeviceFeaturesSupportActivity.this.language, DeviceFeaturesSupportActivity.this.deviceType, "customize_device", DeviceFeaturesSupportActivity.this.serialNumber2);
                }
            });
        } else {
            this.customizedDeviceSetting = SettingsWrapper.buildTextSetting(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_using_your_watch), "", new ClickListener() {
                @Override
                public void onClick(SettingsWrapper data) {
                    BaseWebViewActivity.launchFormattedWebView(DeviceFeaturesSupportActivity.this, ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_using_your_watch), DeviceFeaturesSupportActivity.this.language, DeviceFeaturesSupportActivity.this.deviceType, "using_your_watch", DeviceFeaturesSupportActivity.this.serialNumber2);
                }
            });
        }
        SettingsWrapper.buildTextSetting(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_24_hour_time), "", new ClickListener() {
            @Override
            public void onClick(SettingsWrapper data) {
                BaseWebViewActivity.launchFormattedWebView(DeviceFeaturesSupportActivity.this, ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_24_hour_time), DeviceFeaturesSupportActivity.this.language, DeviceFeaturesSupportActivity.this.deviceType, "24_hour_time", DeviceFeaturesSupportActivity.this.serialNumber2);
            }
        });
        this.alarmSetting = SettingsWrapper.buildTextSetting(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_alarm), "", new ClickListener() {
            @Override
            public void onClick(SettingsWrapper data) {
                BaseWebViewActivity.launchFormattedWebView(DeviceFeaturesSupportActivity.this, ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_alarm), DeviceFeaturesSupportActivity.this.language, DeviceFeaturesSupportActivity.this.deviceType, "alarm", DeviceFeaturesSupportActivity.this.serialNumber2);
            }
        });
        this.dateSetting = SettingsWrapper.buildTextSetting(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_date), "", new ClickListener() {
            @Override
            public void onClick(SettingsWrapper data) {
                BaseWebViewActivity.launchFormattedWebView(DeviceFeaturesSupportActivity.this, ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_date), DeviceFeaturesSupportActivity.this.language, DeviceFeaturesSupportActivity.this.deviceType, "date", DeviceFeaturesSupportActivity.this.serialNumber2);
            }
        });
        this.notificationsSetting = SettingsWrapper.buildTextSetting(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_notifications), "", new ClickListener() {
            @Override
            public void onClick(SettingsWrapper data) {
                BaseWebViewActivity.launchFormattedWebView(DeviceFeaturesSupportActivity.this, ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_notifications), DeviceFeaturesSupportActivity.this.language, DeviceFeaturesSupportActivity.this.deviceType, "notifications", DeviceFeaturesSupportActivity.this.serialNumber2);
            }
        });
        this.secondTimeZoneSetting = SettingsWrapper.buildTextSetting(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_second_time_zone), "", new ClickListener() {
            @Override
            public void onClick(SettingsWrapper data) {
                BaseWebViewActivity.launchFormattedWebView(DeviceFeaturesSupportActivity.this, ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_second_time_zone), DeviceFeaturesSupportActivity.this.language, DeviceFeaturesSupportActivity.this.deviceType, "second_time_zone", DeviceFeaturesSupportActivity.this.serialNumber2);
            }
        });
    }

    /**
     * Order of entries is the on-screen order: device-wide items first, then a header, then
     * feature items. isConnected does not change the result.
     */
    public List<SettingsWrapper> getSettingsList(boolean isConnected) {
        boolean showDate = true;
        List<SettingsWrapper> wrappers = new ArrayList();
        FossilBrand fossilBrand = PortfolioApp.getInstance().getBrand();
        switch (this.deviceFamily) {
            case DEVICE_FAMILY_SAM_MINI:
            case DEVICE_FAMILY_SAM:
            case DEVICE_FAMILY_SE0:
                wrappers.add(this.customizedDeviceSetting);
                wrappers.add(this.lowBatterySetting);
                wrappers.add(this.headerSetting);
                wrappers.add(this.activitySetting);
                // TB brand hides alarm and date on these families.
                if (fossilBrand != FossilBrand.TB) {
                    wrappers.add(this.alarmSetting);
                    wrappers.add(this.dateSetting);
                }
                wrappers.add(this.notificationsSetting);
                wrappers.add(this.secondTimeZoneSetting);
                if (!FossilBrand.isSupportedCustomLinkFeature()) {
                    wrappers.add(this.linkSetting);
                    break;
                }
                break;
            case DEVICE_FAMILY_SAM_SLIM:
                wrappers.add(this.customizedDeviceSetting);
                wrappers.add(this.lowBatterySetting);
                wrappers.add(this.headerSetting);
                wrappers.add(this.activitySetting);
                // On SAM_SLIM the alarm entry is shown only for the PORTFOLIO brand, and date is
                // hidden for TB.
                if (fossilBrand == FossilBrand.PORTFOLIO) {
                    wrappers.add(this.alarmSetting);
                }
                if (fossilBrand == FossilBrand.TB) {
                    showDate = false;
                }
                if (showDate) {
                    wrappers.add(this.dateSetting);
                }
                wrappers.add(this.notificationsSetting);
                wrappers.add(this.secondTimeZoneSetting);
                break;
            // Trackers show only battery and activity topics, plus either the customized entry or
            // the link entry depending on the brand feature.
            case DEVICE_FAMILY_RMM:
            case DEVICE_FAMILY_Q_MOTION:
                if (FossilBrand.isSupportedCustomLinkFeature()) {
                    wrappers.add(this.customizedDeviceSetting);
                }
                wrappers.add(this.lowBatterySetting);
                wrappers.add(this.headerSetting);
                wrappers.add(this.activitySetting);
                if (!FossilBrand.isSupportedCustomLinkFeature()) {
                    wrappers.add(this.linkSetting);
                    break;
                }
                break;
            default:
                wrappers.add(this.customizedDeviceSetting);
                wrappers.add(this.lowBatterySetting);
                wrappers.add(this.headerSetting);
                wrappers.add(this.activitySetting);
                if (fossilBrand != FossilBrand.TB) {
                    wrappers.add(this.alarmSetting);
                    wrappers.add(this.dateSetting);
                }
                wrappers.add(this.notificationsSetting);
                wrappers.add(this.secondTimeZoneSetting);
                break;
        }
        return wrappers;
    }

    public static void launchFromMyDevices(Context context, boolean isStartFromMyDevices) {
        Intent starter = new Intent(context, SettingSupportDeviceFeaturesActivity.class);
        starter.putExtra("IS_START_FROM_MY_DEVICES_FLOW", isStartFromMyDevices);
        context.startActivity(starter);
    }

    public static void launchFromSettings(Context context) {
        Intent starter = new Intent(context, SettingSupportDeviceFeaturesActivity.class);
        starter.putExtra("IS_START_FROM_SETTINGS", true);
        starter.putExtra("IS_START_FROM_MY_DEVICES_FLOW", false);
        context.startActivity(starter);
    }

    @Override
    public void onBackPressed() {
        // When not opened from My Devices, back goes to the dashboard instead of the previous
        // screen.
        if (!this.isStartFromMyDevices) {
            DashboardActivity.start((Context) this);
        }
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home button is handled; it behaves like the back key.
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance(this).logEvent("Settings_Support_HowTo");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static void launchWithSerial(Context context, String serial) {
        Intent starter = new Intent(context, SettingSupportDeviceFeaturesActivity.class);
        starter.putExtra("SERIAL", serial);
        context.startActivity(starter);
    }
}
