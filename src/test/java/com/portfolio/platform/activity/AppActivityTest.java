package com.portfolio.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.data.AppType;
import com.solrerio.AppDataProvider;
import com.solrerio.wearables.fsl.appfilter.AppFilter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The apps screen lists the stored app filters of the active watch's family only, and removing a
 * row removes its filter from the store.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private WatchTestSupport support;

    @Before
    public void setUp() throws Exception {
        // A fresh process opens the stores anew; the JVM keeps the last test's ones.
        AppDataProvider.instance = null;
        // Created after the reset, so the fixture and the saves below use the new stores.
        support = new WatchTestSupport();
        support.signUp("app-filters@example.com");
        support.pair();
        // The family is stored as its ordinal, the same value getDeviceFamily is compared with in
        // the removal test.
        save(AppType.ALL_SMS.name(), MFDeviceFamily.DEVICE_FAMILY_SAM_SLIM);
        save(AppType.ALL_CALLS.name(), MFDeviceFamily.DEVICE_FAMILY_SAM_SLIM);
        // Another family's filter: not for the active watch.
        save(AppType.ALL_CALLS.name(), MFDeviceFamily.DEVICE_FAMILY_SAM);
    }

    @After
    public void tearDown() {
        support.stop();
    }

    private static void save(String type, MFDeviceFamily family) {
        AppFilter appFilter = new AppFilter();
        appFilter.setType(type);
        // A family is only told apart by this number, so reordering MFDeviceFamily changes which
        // filters match.
        appFilter.setDeviceFamily(family.ordinal());
        AppDataProvider.getInstance().getAppFilterProvider().saveAppFilter(appFilter);
    }

    private static AppActivity open() {
        final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Waits for at least one row, not for exactly two, so the tests' count assertions can
        // still catch extra or missing rows.
        WatchTestSupport.waitUntil(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return activity.adapter.getItemCount() > 0;
            }
        }, 10);
        return activity;
    }

    private static String countText(AppActivity activity) {
        // The count text, for example "2 apps selected" for two rows.
        return ((TextView) activity.findViewById(R.id.tv_apps_set)).getText().toString();
    }

    @Test
    public void listsOnlyTheActiveFamilysFilters() {
        AppActivity activity = open();
        // Two of the three stored filters are listed, so the SAM filter was left out.
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("2 apps selected", countText(activity));
    }

    @Test
    public void removingARowRemovesItsStoredFilter() {
        AppActivity activity = open();
        // Remembered before the removal, because afterwards the row is gone. The identifier is
        // compared below with the stored filters' types.
        String removed = activity.adapter.getItems().get(0).app.getIdentifier();

        // Calls the adapter's listener directly, in place of a tap on the row's remove control.
        activity.adapter.listener.remove(0);

        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("1 apps selected", countText(activity));
        List<AppFilter> stored = AppDataProvider.getInstance().getAppFilterProvider().getAllAppFilters();
        // Counts the stored SAM_SLIM filters: 2 saved minus 1 removed should leave 1, and none of
        // them may have the removed type.
        int sameFamily = 0;
        for (AppFilter appFilter : stored) {
            if (appFilter.getDeviceFamily() == MFDeviceFamily.DEVICE_FAMILY_SAM_SLIM.ordinal()) {
                sameFamily++;
                assertFalse(removed.equals(appFilter.getType()));
            }
        }
        assertEquals(1, sameFamily);
        // The other family's filter of the same type stays.
        assertEquals(2, stored.size());
    }
}
