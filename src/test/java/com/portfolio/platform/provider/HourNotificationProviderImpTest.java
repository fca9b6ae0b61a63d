/*
 * Checks that HourNotificationProviderImp keeps one hour notification for each pair of contact id
 * and device family, and that saving again replaces the existing entry for that pair.
 */
package com.portfolio.platform.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.solrerio.HourNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HourNotificationProviderImpTest {

    @Test
    public void oneNotificationPerContactAndFamily() {
        HourNotificationProviderImp provider = new HourNotificationProviderImp(RuntimeEnvironment.getApplication(), "u1_hourNotification.db");
        assertNull(provider.getHourNotification("42", "RMM"));

        provider.saveHourNotification(new HourNotification(1, false, "42", "RMM"));
        // Same contact 42 and family RMM as the first save, so this replaces it: the count ends at
        // 2, and the stored entry has hour 5 with vibration on.
        provider.saveHourNotification(new HourNotification(5, true, "42", "RMM"));
        provider.saveHourNotification(new HourNotification(3, false, "42", "SAM"));

        assertEquals(2, provider.getAllHourNotifications().size());
        HourNotification stored = provider.getHourNotification("42", "RMM");
        assertEquals(5, stored.getHour());
        assertEquals(true, stored.isVibrationOn());
    }
}
