/*
 * Fills SecondTimeZoneAddAdapter with four zones and filters them. getItems and getItemCount show
 * the filtered view, while getAllItems keeps the full list, so filtering never drops entries for
 * good.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;

import com.portfolio.platform.model.SecondTimezone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The add-second-time-zone list narrows as the user types.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondTimeZoneAddAdapterTest {
    private SecondTimeZoneAddAdapter adapter;

    @Before
    public void fill() {
        adapter = new SecondTimeZoneAddAdapter();
        // One city name is null, so filtering must skip it without failing; it never matches text
        // but still shows when the filter is empty.
        adapter.setItems(Arrays.asList(city("Paris"), city("Lisbon"), city(null), city("Parma")));
    }

    @Test
    public void filterKeepsCitiesContainingTheTextIgnoringCase() {
        // Upper-case text still matches Paris and Parma, while Lisbon and the null name drop out;
        // the order of the full list is kept.
        adapter.filter("PAR");

        assertEquals(2, adapter.getItemCount());
        assertEquals("Paris", adapter.getItems().get(0).getTimezoneCityName());
        assertEquals("Parma", adapter.getItems().get(1).getTimezoneCityName());
        assertEquals(4, adapter.getAllItems().size());
    }

    @Test
    public void emptyTextShowsEveryCityAgain() {
        adapter.filter("lis");
        // Each filter starts again from the full list, not from the one-item result of the
        // previous filter.
        adapter.filter("");

        assertEquals(4, adapter.getItemCount());
    }

    private static SecondTimezone city(String name) {
        SecondTimezone timezone = new SecondTimezone();
        timezone.setTimezoneCityName(name);
        return timezone;
    }
}
