/*
 * Covers UpgradeReceiver and the time tick receiver on the PortfolioApp that Robolectric starts.
 * The receiver's stores are checked to be the app component's own instances. Migrations are
 * triggered by a package-replaced broadcast after the last version name is set in preferences.
 * Results are read back from SharedPreferencesHelper, the device provider and
 * SharedPreferencesManager, after the main looper is idled so the receivers have run.
 */
package com.portfolio.platform.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;
import com.solrerio.AppDataProvider;
import com.solrerio.DeviceProvider;
import com.solrerio.PreferenceUtils;
import com.solrerio.SharedPreferencesHelper;
import com.solrerio.SharedPreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * The app's receivers: the upgrade receiver gets the app's shared stores from the graph and, on the
 * system's package-replaced broadcast, migrates by the version the app is upgraded from; the minute's
 * tick reaches the time tick receiver the app registers at start.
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

        // assertSame, not equality: the receiver must share the component's instances, so its
        // writes land in the same stores the app reads.
        assertSame(app.getAppComponent().getAlarmsRepository(), receiver.alarmsRepository);
        assertSame(app.getAppComponent().getMappingSetRepository(), receiver.mappingSetRepository);
        assertSame(app.getAppComponent().getPreferences(), receiver.upgradeFlags);
    }

    /** The system announces that the app was replaced by a new version. */
    private void packageReplaced() {
        // setPackage limits the broadcast to this app's own receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushNotificationsStayOnlyForUpgradesFromTheBrandsJanuary2017ReleaseOn() {
        // The migration is chosen from the last version name stored here, so it is set before
        // every broadcast: from 1.1.0 push notifications end up off, from 1.17.3 on.
        PreferenceUtils.setLastAppVersionName(app, "1.1.0");
        packageReplaced();
        assertFalse(SharedPreferencesHelper.getInstance().isPushNotificationsEnabled());

        PreferenceUtils.setLastAppVersionName(app, "1.17.3");
        packageReplaced();
        assertTrue(SharedPreferencesHelper.getInstance().isPushNotificationsEnabled());
    }

    @Test
    public void aSavedButtonSetWhoseButtonsAreAllLockedIsKeptByTheUpgradeToCustomLinks() {
        String serial = "W0S0001";
        DeviceIdentityUtils.init(app);
        DeviceIdentityUtils.setDeviceFamily(serial, MFDeviceFamily.DEVICE_FAMILY_SAM);
        Mapping locked = new Mapping();
        locked.setDeviceId(serial);
        locked.setGesture(Gesture.SAM_BT1_PRESSED);
        // The set's only button is mapped to the locked action, which is the case the upgrade must
        // keep.
        locked.setAction(FeatureLink.LOCKED.getLinkAction());
        FavoriteMappingSet saved = new FavoriteMappingSet();
        saved.setId("locked-set");
        saved.setName("Locked");
        saved.setDeviceFamily(MFDeviceFamily.DEVICE_FAMILY_SAM);
        saved.setType(FavoriteMappingSet.MappingSetType.USER_SAVED);
        saved.setMappingList(Collections.singletonList(locked));
        DeviceProvider devices = AppDataProvider.getInstance().getDeviceProvider();
        // addOrUpdateMappingSet returns true once the set is stored, so the lookup after the
        // upgrade starts from a known row.
        assertTrue(devices.addOrUpdateMappingSet(saved));

        PreferenceUtils.setLastAppVersionName(app, "1.1.0");
        packageReplaced();

        assertNotNull(devices.getMappingSetById("locked-set"));
    }

    @Test
    public void minuteTickReachesTheTimeTickReceiverTheAppRegistered() {
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();

        // Locale.US fixes how today's date is formatted whatever the JVM's default locale; the
        // receiver must have stored that same string as the widgets' date-changed value.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()),
                new SharedPreferencesManager(app).getWidgetsDateChanged());
    }
}
