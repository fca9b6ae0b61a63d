/*
 * Saves, updates and clears app filters through AppFilterProviderImpl on a per-user database file.
 */
package com.solrerio.wearables.fsl.appfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppFilterProviderImplTest {

    @Test
    public void appFilterReadsBackAndUpdatesInPlace() {
        AppFilterProviderImpl provider = new AppFilterProviderImpl(RuntimeEnvironment.getApplication(), "u1_appfilter.db");
        assertTrue(provider.getAllAppFilters().isEmpty());
        // A null filter is refused without harm.
        provider.saveAppFilter(null);

        AppFilter filter = new AppFilter();
        filter.setType("com.example.mail");
        filter.setColor("red");
        // Saving the same object again after changing its colour updates its row instead of adding
        // a second one, so a single green filter remains.
        provider.saveAppFilter(filter);
        filter.setColor("green");
        provider.saveAppFilter(filter);

        assertEquals(1, provider.getAllAppFilters().size());
        assertEquals("green", provider.getAllAppFilters().get(0).getColor());

        provider.removeAllAppFilters();
        assertTrue(provider.getAllAppFilters().isEmpty());
    }
}
