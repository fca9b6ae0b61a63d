package com.portfolio.platform.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.emporioarmani.connected.R;
import com.solrerio.AppInfoUtils;
import com.solrerio.AnalyticsTracker;
import com.solrerio.DrawableUtils;
import com.solrerio.NotificationPrefs;
import com.solrerio.ResourceHelper;
import com.solrerio.SettingsAdapter;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.BaseWebViewActivity;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.SettingsWrapper;
import com.portfolio.platform.view.DividerItemSettingDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * About screen: terms, privacy policy and a centred app version line.
 */
public class SettingAboutActivity extends SettingSupportActivity {

    /**
     * Replaces the base setup so a divider decoration is added between the rows.
     */
    @Override
    public void initRecyclerView() {
        resources = getResources();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_settings);
        settingsAdapter = new SettingsAdapter(new ArrayList<SettingsWrapper>());
        recyclerView.setAdapter(settingsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemSettingDecoration(DrawableUtils.getDrawable(this, R.drawable.spliter), true, false));
    }

    @Override
    public String getScreenTitle() {
        return ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_about);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingAboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public List<SettingsWrapper> getSettings() {
        List<SettingsWrapper> settings = new ArrayList<>();
        settings.addAll(buildSettingItems(true));
        return settings;
    }

    /**
     * isAlarmEnabled is not read here; getSettings always passes true.
     */
    public List<SettingsWrapper> buildSettingItems(boolean isAlarmEnabled) {
        List<SettingsWrapper> settingsWrappers = new ArrayList<>();
        settingsWrappers.add(SettingsWrapper.buildTextSetting(
                ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_about_term_conditions),
                "",
                new SettingsWrapper.ClickListener() {
                    @Override
                    public void onClick(SettingsWrapper settingsItem) {
                        BaseWebViewActivity.launchTermsAndConditions(SettingAboutActivity.this,
                                AppInfoUtils.getUrlParam(SettingAboutActivity.this), serialNumber);
                    }
                }
        ));
        // For the TB brand a spacer row is put after each link row.
        if (PortfolioApp.getInstance().getFossilBrand() == FossilBrand.TB) {
            settingsWrappers.add(SettingsWrapper.buildTypeBetweenItems());
        }
        settingsWrappers.add(SettingsWrapper.buildTextSetting(
                ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_about_privacy_policy),
                "",
                new SettingsWrapper.ClickListener() {
                    @Override
                    public void onClick(SettingsWrapper settingsItem) {
                        BaseWebViewActivity.launchPrivacyPolicy(SettingAboutActivity.this, AppInfoUtils.getUrlParam(SettingAboutActivity.this), serialNumber);
                    }
                }
        ));

        if (PortfolioApp.getInstance().getFossilBrand() == FossilBrand.TB) {
            settingsWrappers.add(SettingsWrapper.buildTypeBetweenItems());
        }

        // KEY_USING_SWITCH_URL_SETTING selects the version text: 1 appends " - staging"; every
        // other value appends the build number.
        switch (NotificationPrefs.getInt(PortfolioApp.getInstance(), "KEY_USING_SWITCH_URL_SETTING", 0)) {
            case 1:
                settingsWrappers.add(SettingsWrapper.buildTextCenter(
                        String.format(resources.getString(R.string.setting_about_version), "1.17.3") + " - staging",
                        null));
                break;
            case 2:
                // MICHAELKORS shows the build number after a dash; other brands show it in
                // parentheses, e.g. " (21855)".
                if (PortfolioApp.getInstance().getFossilBrand() != FossilBrand.MICHAELKORS) {
                    settingsWrappers.add(SettingsWrapper.buildTextCenter(
                            String.format(resources.getString(R.string.setting_about_version), "1.17.3") + " (21855)",
                            null));
                } else {
                    settingsWrappers.add(SettingsWrapper.buildTextCenter(
                            String.format(resources.getString(R.string.setting_about_version), "1.17.3") + " - 21855",
                            null));
                }
                break;
            default:
                if (PortfolioApp.getInstance().getFossilBrand() != FossilBrand.MICHAELKORS) {
                    settingsWrappers.add(SettingsWrapper.buildTextCenter(
                            String.format(resources.getString(R.string.setting_about_version), "1.17.3") + " (21855)",
                            null));
                } else {
                    settingsWrappers.add(SettingsWrapper.buildTextCenter(
                            String.format(resources.getString(R.string.setting_about_version), "1.17.3") + " - 21855",
                            null));
                }
                break;
        }
        return settingsWrappers;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_actionbar);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance(this).trackScreen("Settings_About");
    }
}
