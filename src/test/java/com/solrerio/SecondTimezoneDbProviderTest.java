/*
 * Stores second time zones in SecondTimezoneDbProvider keyed by uri. The test checks that saving a
 * known uri updates its row and that the active zone is listed first. It also checks that
 * deactivating and removing act on the stored rows.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.portfolio.platform.model.SecondTimezone;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecondTimezoneDbProviderTest {

    private static SecondTimezone zone(String uri, int offset, boolean active) {
        SecondTimezone zone = new SecondTimezone();
        zone.setUri(uri);
        zone.setTimezoneOffset(offset);
        zone.setActive(active);
        return zone;
    }

    @Test
    public void activeZoneComesFirstAndDeactivates() {
        SecondTimezoneDbProvider provider = new SecondTimezoneDbProvider(RuntimeEnvironment.getApplication(), "u1_secondTimezone.db");
        // An unknown id gives null rather than throwing.
        assertNull(provider.getSecondTimeZoneById("it's missing"));

        provider.addOrUpdateTimeZone(zone("tokyo", 540, false));
        provider.addOrUpdateTimeZone(zone("paris", 60, false));
        provider.addOrUpdateTimeZone(zone("lima", -300, true));
        // Saving under the same uri updates the row.
        provider.addOrUpdateTimeZone(zone("paris", 120, false));

        List<SecondTimezone> all = provider.getAllSecondTimezones();
        assertEquals(3, all.size());
        // lima is listed first although it was saved third, as the only active zone.
        assertEquals("lima", all.get(0).getUri());
        assertEquals("paris", all.get(1).getUri());
        // The offset of 120 shows that the later save replaced the earlier 60 in place.
        assertEquals(120, all.get(1).getTimezoneOffset());

        provider.deactivateActiveSecondTimezone();
        // After deactivation no zone is active, yet all three rows remain, as the count after
        // removing one shows.
        assertNull(provider.getActiveSecondTimezone());
        provider.removeSecondTimezone("tokyo");
        assertEquals(2, provider.getAllSecondTimezones().size());
    }
}
