/*
 * Checks DeviceHelper's static and singleton queries against firmware kept in AppDataProvider and
 * device families kept by DeviceIdentityUtils. Families and firmware are looked up rather than
 * passed in, so each test registers the serials or firmware it needs first.
 */
package com.portfolio.platform.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.portfolio.platform.model.Firmware;
import com.solrerio.AppDataProvider;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The firmware check that sends a user to the update screen, the proximity bands of the locate
 * screen, and what a serial's family allows.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceHelperTest {

    /** The stores live in a singleton; each test starts with its own databases. */
    @After
    public void closeStores() {
        AppDataProvider.getInstance().clearProviders();
    }

    @Before
    public void setUp() {
        // Runs before every test, so the family registrations and lookups below always follow an
        // init of DeviceIdentityUtils.
        DeviceIdentityUtils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firmwareIsLatestOnlyWhenItIsTheStoredVersion() {
        // A model the app has no firmware for has nothing to update to.
        assertTrue(DeviceHelper.getInstance().isLatestFirmware("HW.0.9", "1.0.0"));

        Firmware firmware = new Firmware("2.1.0", false, 0);
        firmware.setDeviceModel("HW.1.0");
        // Once firmware 2.1.0 is stored for HW.1.0, only an exact match with that version counts
        // as latest. The older 2.0.9 fails, and so does a null current version.
        AppDataProvider.getInstance().getFirmwareDatabase().saveFirmware(firmware);

        assertTrue(DeviceHelper.getInstance().isLatestFirmware("HW.1.0", "2.1.0"));
        assertFalse(DeviceHelper.getInstance().isLatestFirmware("HW.1.0", "2.0.9"));
        assertFalse(DeviceHelper.getInstance().isLatestFirmware("HW.1.0", null));
    }

    @Test
    public void distanceGrowsAsTheSignalWeakens() {
        // The test pins two points of the curve within 0.01: -59 maps to 1.0 and -79 maps to 10.0.
        // A reading of -95 only has to land beyond 30.
        assertEquals(1.0f, DeviceHelper.getDistance(-59), 0.01f);
        assertEquals(10.0f, DeviceHelper.getDistance(-79), 0.01f);
        assertTrue(DeviceHelper.getDistance(-95) > 30.0f);
        // No reading is shown as out of range.
        assertEquals(0.0f, DeviceHelper.getDistance(0), 0.0f);
    }

    @Test
    public void onlyWatchesVibrateShowHoursAndHavePushers() {
        DeviceIdentityUtils.setDeviceFamily("W0S0001", MFDeviceFamily.DEVICE_FAMILY_SAM);
        DeviceIdentityUtils.setDeviceFamily("T0R0001", MFDeviceFamily.DEVICE_FAMILY_RMM);

        assertTrue(DeviceHelper.usesVibrationColor("W0S0001"));
        assertTrue(DeviceHelper.isHourNotificationSupported("W0S0001"));
        assertFalse(DeviceHelper.usesVibrationColor("T0R0001"));
        assertFalse(DeviceHelper.isHourNotificationSupported("T0R0001"));
        assertEquals(3, DeviceHelper.getPusherConfigurations(MFDeviceFamily.DEVICE_FAMILY_SAM).size());
        // The SAM family is expected to have three pusher configurations and RMM none, in line
        // with the vibration and hour checks just above.
        assertTrue(DeviceHelper.getPusherConfigurations(MFDeviceFamily.DEVICE_FAMILY_RMM).isEmpty());
        // A serial never seen has the family its pattern tells: a watch's, or none.
        assertFalse(DeviceHelper.getInstance().isSupportedDevice("X9X9999"));
        // W0A0000009 was never registered, so SAM_SLIM must come from its serial's pattern;
        // W0S0001 returns the family set at the top of the test.
        assertEquals(MFDeviceFamily.DEVICE_FAMILY_SAM_SLIM, DeviceHelper.getDeviceFamily("W0A0000009"));
        assertEquals(MFDeviceFamily.DEVICE_FAMILY_SAM, DeviceHelper.getDeviceFamily("W0S0001"));
        assertTrue(DeviceHelper.getInstance().isSupportedDevice("T0R0001"));
    }

    @Test
    public void prefixIsTheProductCode() {
        // The prefix is upper-cased and cut at five characters: w0s0a12345 gives W0S0A, the
        // shorter ab is kept whole as AB, and null gives an empty string.
        assertEquals("W0S0A", DeviceHelper.getDevicePrefix("w0s0a12345"));
        assertEquals("AB", DeviceHelper.getDevicePrefix("ab"));
        assertEquals("", DeviceHelper.getDevicePrefix(null));
    }
}
