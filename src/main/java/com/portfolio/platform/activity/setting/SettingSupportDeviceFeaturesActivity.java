package com.portfolio.platform.activity.setting;

import com.emporioarmani.connected.R;
import com.solrerio.DeviceFeaturesSupportActivity;
import com.solrerio.ResourceHelper;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.BaseWebViewActivity;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.SettingsWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Support screen listing device feature help topics; each entry opens a formatted web view keyed
 * by a topic string, language, device type and serial.
 */
public class SettingSupportDeviceFeaturesActivity extends DeviceFeaturesSupportActivity {


    @Override
    public List<SettingsWrapper> getSettingsList(boolean isSearchResult) {
        List<SettingsWrapper> settingsWrappers = new ArrayList<>();
        // A family with no case here gets the full default list, which matches the SE0/SAM list
        // entry for entry.
        switch (deviceFamily) {
            // Q_MOTION and RMM show only the low battery and activity topics, with no header.
            case DEVICE_FAMILY_Q_MOTION:
            case DEVICE_FAMILY_RMM:
                settingsWrappers.add(lowBatterySetting);
                settingsWrappers.add(activitySetting);
                break;
            // SAM_SLIM is the full list without the alarm entry.
            case DEVICE_FAMILY_SAM_SLIM:
                settingsWrappers.add(customizedDeviceSetting);
                settingsWrappers.add(lowBatterySetting);
                settingsWrappers.add(headerSetting);
                settingsWrappers.add(activitySetting);
                settingsWrappers.add(dateSetting);
                settingsWrappers.add(notificationsSetting);
                settingsWrappers.add(secondTimeZoneSetting);
                break;
            case DEVICE_FAMILY_SE0:
            case DEVICE_FAMILY_SAM:
                settingsWrappers.add(customizedDeviceSetting);
                settingsWrappers.add(lowBatterySetting);
                settingsWrappers.add(headerSetting);
                settingsWrappers.add(activitySetting);
                settingsWrappers.add(alarmSetting);
                settingsWrappers.add(dateSetting);
                settingsWrappers.add(notificationsSetting);
                settingsWrappers.add(secondTimeZoneSetting);
                break;
            default:
                settingsWrappers.add(customizedDeviceSetting);
                settingsWrappers.add(lowBatterySetting);
                settingsWrappers.add(headerSetting);
                settingsWrappers.add(activitySetting);
                settingsWrappers.add(alarmSetting);
                settingsWrappers.add(dateSetting);
                settingsWrappers.add(notificationsSetting);
                settingsWrappers.add(secondTimeZoneSetting);
                break;
        }
        return settingsWrappers;
    }

    @Override
    public void buildSettings() {
        // The header has an empty title and only acts as a section separator in the list.
        headerSetting = SettingsWrapper.buildHeader("");

        lowBatterySetting = SettingsWrapper.buildTextSettingUpperCaseFirstLetter(
                ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_low_battery),
                "",
                new SettingsWrapper.ClickListener() {
                    @Override
                    public void onClick(SettingsWrapper baseSetting) {
                        //open support activity
                        BaseWebViewActivity.launchFormattedWebView(SettingSupportDeviceFeaturesActivity.this,
                                ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_low_battery), language, deviceType, "low_battery", serialNumber2);
                    }
                });
        activitySetting = SettingsWrapper.buildTextSettingUpperCaseFirstLetter(
                ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_activity),
                "",
                new SettingsWrapper.ClickListener() {
                    @Override
                    public void onClick(SettingsWrapper baseSetting) {
                        //open support activity
                        BaseWebViewActivity.launchFormattedWebView(SettingSupportDeviceFeaturesActivity.this,
                                ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_activity), language, deviceType, "activity", serialNumber2);
                    }
                });
        // linkSetting is built here but getSettingsList never adds it, so it never appears in the
        // list.
        linkSetting = SettingsWrapper.buildTextSettingUpperCaseFirstLetter(
                String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_link), resources.getString(R.string.brand_name)),
                "",
                new SettingsWrapper.ClickListener() {
                    @Override
                    public void onClick(SettingsWrapper baseSetting) {
                        //open link activity
                        BaseWebViewActivity.launchFormattedWebView(SettingSupportDeviceFeaturesActivity.this,
                                String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_link), resources.getString(R.string.brand_name)), language, deviceType, "link", serialNumber2);
                    }
                });
        // Both branches assign customizedDeviceSetting, so the list slot is never null; only the
        // title and the topic key change with the brand feature flag.
        if (FossilBrand.isSupportedCustomLinkFeature()) {
            customizedDeviceSetting = SettingsWrapper.buildTextSettingUpperCaseFirstLetter(
                    ResourceHelper.getString(PortfolioApp.getInstance(), R.string.customized_device),
                    "",
                    new SettingsWrapper.ClickListener() {
                        @Override
                        public void onClick(SettingsWrapper baseSetting) {
                            //open support activity
                            BaseWebViewActivity.launchFormattedWebView(SettingSupportDeviceFeaturesActivity.this,
                                    ResourceHelper.getString(PortfolioApp.getInstance(), R.string.customized_device), language, deviceType, "customize_device", serialNumber2);
                        }
                    });
        } else {
            customizedDeviceSetting = SettingsWrapper.buildTextSettingUpperCaseFirstLetter(
                    ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_using_your_watch),
                    "",
                    new SettingsWrapper.ClickListener() {
                        @Override
                        public void onClick(SettingsWrapper baseSetting) {
                            //open support activity
                            BaseWebViewActivity.launchFormattedWebView(SettingSupportDeviceFeaturesActivity.this,
                                    ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_using_your_watch), language, deviceType, "using_your_watch", serialNumber2);
                        }
                    });
        }

        // This result is not assigned to any field, so the 24 hour time entry is never shown.
        SettingsWrapper.buildTextSettingUpperCaseFirstLetter(
                ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_24_hour_time),
                "",
                new SettingsWrapper.ClickListener() {
                    @Override
                    public void onClick(SettingsWrapper baseSetting) {
                        //open support activity
                        BaseWebViewActivity.launchFormattedWebView(SettingSupportDeviceFeaturesActivity.this,
                                ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_24_hour_time), language, deviceType, "24_hour_time", serialNumber2);
                    }
                });
        alarmSetting = SettingsWrapper.buildTextSettingUpperCaseFirstLetter(
                ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_alarm),
                "",
                new SettingsWrapper.ClickListener() {
                    @Override
                    public void onClick(SettingsWrapper baseSetting) {
                        //open support activity
                        BaseWebViewActivity.launchFormattedWebView(SettingSupportDeviceFeaturesActivity.this,
                                ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_alarm), language, deviceType, "alarm", serialNumber2);
                    }
                });
        dateSetting = SettingsWrapper.buildTextSettingUpperCaseFirstLetter(
                ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_date),
                "",
                new SettingsWrapper.ClickListener() {
                    @Override
                    public void onClick(SettingsWrapper baseSetting) {
                        //open support activity
                        BaseWebViewActivity.launchFormattedWebView(SettingSupportDeviceFeaturesActivity.this,
                                ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_date), language, deviceType, "date", serialNumber2);
                    }
                });
        notificationsSetting = SettingsWrapper.buildTextSettingUpperCaseFirstLetter(
                ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_notifications),
                "",
                new SettingsWrapper.ClickListener() {
                    @Override
                    public void onClick(SettingsWrapper baseSetting) {
                        //open support activity
                        BaseWebViewActivity.launchFormattedWebView(SettingSupportDeviceFeaturesActivity.this,
                                ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_notifications), language, deviceType, "notifications", serialNumber2);
                    }
                });
        secondTimeZoneSetting = SettingsWrapper.buildTextSettingUpperCaseFirstLetter(
                ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_second_time_zone),
                "",
                new SettingsWrapper.ClickListener() {
                    @Override
                    public void onClick(SettingsWrapper baseSetting) {
                        //open support activity
                        BaseWebViewActivity.launchFormattedWebView(SettingSupportDeviceFeaturesActivity.this,
                                ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features_second_time_zone), language, deviceType, "second_time_zone", serialNumber2);
                    }
                });
    }
}
