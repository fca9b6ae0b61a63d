package com.portfolio.platform.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.emporioarmani.connected.R;
import com.solrerio.ResourceHelper;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.DrawableUtils;
import com.solrerio.SettingsAdapter;
import com.solrerio.DeviceFeaturesSupportActivity;
import com.solrerio.AnalyticsTracker;
import com.solrerio.SupportEmailHelper;
import com.solrerio.ApiConstants;
import com.solrerio.AppInfoUtils;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.BaseWebViewActivity;
import com.portfolio.platform.activity.ConfirmResetTutorialActivity;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.SettingsWrapper;
import com.portfolio.platform.view.DividerItemSettingDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingSupportActivity extends BaseConnectedActivity {
    public String serialNumber;

    public RecyclerView recyclerView;
    public Resources resources;
    public SettingsAdapter settingsAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingSupportActivity.class));
    }

    public List<SettingsWrapper> getSettings() {
        List<SettingsWrapper> settings = new ArrayList();
        settings.addAll(createContactSettings(true));
        settings.addAll(createHelpSettings(true));
        return settings;
    }

    public String getScreenTitle() {
        return ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support);
    }

    public void setupActionBar() {
        setTitle(getScreenTitle());
        configureActionBar(true, this.resources.getColor(R.color.actionbar_color_background), this.resources.getColor(R.color.actionbar_color_title), -1, R.drawable.ic_back_actionbar);
    }

    public void setupContentView() {
        setContentView(R.layout.activity_setting_support);
    }

    @Override
    public void setContentView(int layoutId) {
        super.setContentView(layoutId);
    }

    public void initRecyclerView() {
        // Set again here even though onCreate assigned it after setupContentView. initUI calls
        // setupActionBar before this, so it depends on that earlier assignment.
        this.resources = getResources();
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view_settings);
        this.settingsAdapter = new SettingsAdapter(new ArrayList());
        this.recyclerView.setAdapter(this.settingsAdapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.addItemDecoration(new DividerItemSettingDecoration(DrawableUtils.getDrawable(this, R.drawable.spliter), true, true));
    }

    public void initUI() {
        setupActionBar();
        initRecyclerView();
        // A hook that runs after the adapter exists but before rows are set. Subclasses may change
        // state that getSettings reads here.
        onSetupComplete();
        setSettings(getSettings());
    }

    public void onSetupComplete() {
    }

    public final void setSettings(List<SettingsWrapper> settingsList) {
        this.settingsAdapter.setSettings(settingsList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContentView();
        this.resources = getResources();
        // Read once at creation. A device switched later is not seen until the activity is
        // recreated, and the URLs may then carry a stale serial.
        this.serialNumber = PortfolioApp.getInstance().getActiveSerial();
        initUI();
    }

    /**
     * The flag is ignored; the rows depend only on the brand. Order here is the display order.
     */
    public List<SettingsWrapper> createHelpSettings(boolean shouldShowKeypadSettings) {
        List<SettingsWrapper> settings = new ArrayList();
        // Only PORTFOLIO and CHAPS get a leading empty header before the help group.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.PORTFOLIO || PortfolioApp.getInstance().getBrand() == FossilBrand.CHAPS) {
            settings.add(SettingsWrapper.buildHeader(""));
        }
        // The device features row is left out for RELIC, MJ, MI and DK and shown for every other
        // brand.
        if (!(PortfolioApp.getInstance().getBrand() == FossilBrand.RELIC || PortfolioApp.getInstance().getBrand() == FossilBrand.MJ || PortfolioApp.getInstance().getBrand() == FossilBrand.MI || PortfolioApp.getInstance().getBrand() == FossilBrand.DK)) {
            settings.add(SettingsWrapper.buildTextSetting(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_device_features), "", new SettingsWrapper.ClickListener() {
                @Override
                public void onClick(SettingsWrapper model) {
                    DeviceFeaturesSupportActivity.launchFromSettings((Context) SettingSupportActivity.this);
                }
            }));
        }
        settings.add(SettingsWrapper.buildTextSetting(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_help), "", new SettingsWrapper.ClickListener() {
            @Override
            public void onClick(SettingsWrapper model) {
                BaseWebViewActivity.launchSupportHelp(SettingSupportActivity.this, AppInfoUtils.getUrlParam(SettingSupportActivity.this), SettingSupportActivity.this.serialNumber);
            }
        }));
        settings.add(SettingsWrapper.buildTextSetting(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_repair_center), "", new SettingsWrapper.ClickListener() {
            @Override
            public void onClick(SettingsWrapper model) {
                BaseWebViewActivity.launchRepairCenter(SettingSupportActivity.this, AppInfoUtils.getUrlParam(SettingSupportActivity.this), SettingSupportActivity.this.serialNumber);
            }
        }));
        // The empty headers act as group spacers. SKAGEN gets none between groups, here or after
        // the contact rows.
        if (PortfolioApp.getInstance().getBrand() != FossilBrand.SKAGEN) {
            settings.add(SettingsWrapper.buildHeader(""));
        }
        settings.add(SettingsWrapper.buildTextSetting(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_reset_tutorials), "", new SettingsWrapper.ClickListener() {
            @Override
            public void onClick(SettingsWrapper model) {
                ConfirmResetTutorialActivity.start((Context) SettingSupportActivity.this);
            }
        }));
        return settings;
    }

    /**
     * The flag is ignored here too. Contact rows come first because getSettings adds them before
     * the help rows.
     */
    public List<SettingsWrapper> createContactSettings(boolean shouldShowKeypadSettings) {
        List<SettingsWrapper> settings = new ArrayList();
        settings.add(SettingsWrapper.buildTextSetting(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_email_us), "", new SettingsWrapper.ClickListener() {
            @Override
            public void onClick(SettingsWrapper model) {
                SupportEmailHelper.sendSupportEmail(SettingSupportActivity.this);
            }
        }));
        settings.add(SettingsWrapper.buildTextSetting(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_call_support), "", new SettingsWrapper.ClickListener() {
            @Override
            public void onClick(SettingsWrapper model) {
                // The URL is built with Locale.US so the number formatting inside it does not
                // change with the device locale.
                SettingSupportActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.format(Locale.US, ApiConstants.CALL_SUPPORT_URL_FORMAT, new Object[]{AppInfoUtils.getUrlParam(SettingSupportActivity.this), SettingSupportActivity.this.serialNumber}))));
            }
        }));
        if (PortfolioApp.getInstance().getBrand() != FossilBrand.SKAGEN) {
            settings.add(SettingsWrapper.buildHeader(""));
        }
        return settings;
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(R.color.status_settup_setting));
        AnalyticsTracker.getInstance((Context) this).logEvent("Settings_Support");
    }
}
