package com.portfolio.platform.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.portfolio.platform.PortfolioApp;
import com.solrerio.PreferenceUtils;
import com.solrerio.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The upgrade receiver gets the app's shared stores from the graph and migrates by the version
 * the app is upgraded from.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeReceiverTest {
    private PortfolioApp app;

    @Before
    public void startApp() {
        app = (PortfolioApp) RuntimeEnvironment.getApplication();
    }

    @Test
    public void isHandedTheAppsSharedStores() {
        UpgradeReceiver receiver = new UpgradeReceiver();

        assertSame(app.getAppComponent().getAlarmsRepository(), receiver.alarmsRepository);
        assertSame(app.getAppComponent().getMappingSetRepository(), receiver.mappingSetRepository);
        assertSame(app.getAppComponent().getPreferences(), receiver.upgradeFlags);
    }

    @Test
    public void pushNotificationsStayOnlyForUpgradesFromTheBrandsJanuary2017ReleaseOn() {
        PreferenceUtils.setLastAppVersionName(app, "1.1.0");
        new UpgradeReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertFalse(SharedPreferencesHelper.getInstance().isPushNotificationsEnabled());

        PreferenceUtils.setLastAppVersionName(app, "1.17.3");
        new UpgradeReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertTrue(SharedPreferencesHelper.getInstance().isPushNotificationsEnabled());
    }
}
