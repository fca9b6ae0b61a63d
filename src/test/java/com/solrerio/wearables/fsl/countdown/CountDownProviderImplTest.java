/*
 * Exercises CountDownProviderImpl: finding the active count-down, looking one up by client uri or
 * by name and time, paging past ones newest first, editing, and deleting by name. The second test
 * uses a name containing an apostrophe.
 */
package com.solrerio.wearables.fsl.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountDownProviderImplTest {

    @Test
    public void activeAndPastCountDownsReadBack() {
        CountDownProviderImpl provider = new CountDownProviderImpl(RuntimeEnvironment.getApplication(), "u1_countdown.db");
        assertNull(provider.getActiveCountDown());
        assertNull(provider.getCountDownByClientId("no-such-uri"));

        // One active count-down and two completed ones; the completed ones end at 1000 and 3000,
        // which sets their order below.
        provider.saveCountDown(new CountDown("Trip", CountDownType.VACATION, "W1", "uri-1", 5000L, CountDownStatus.ACTIVE, "pack"));
        provider.saveCountDown(new CountDown("Party", CountDownType.BIRTHDAY, "W1", "uri-2", 1000L, CountDownStatus.COMPLETED, ""));
        provider.saveCountDown(new CountDown("Wedding", CountDownType.WEDDING, "W1", "uri-3", 3000L, CountDownStatus.COMPLETED, ""));

        assertEquals("uri-1", provider.getActiveCountDown().getUri());
        assertEquals(CountDownType.VACATION, provider.getCountDownByClientId("uri-1").getType());
        // Offset 0 and limit 10 give both completed count-downs; the active one is not counted as
        // past.
        List<CountDown> past = provider.getPastCountDownsPaging(0, 10);
        assertEquals(2, past.size());
        // The latest end comes first.
        assertEquals("Wedding", past.get(0).getName());
        // Offset 1 skips the newest, leaving only Party.
        assertEquals(1, provider.getPastCountDownsPaging(1, 10).size());

        // Deleting by name removes the only active count-down.
        provider.deleteCountDown("Trip");
        assertNull(provider.getActiveCountDown());
    }

    @Test
    public void countDownNamedWithAnApostropheIsFoundByNameEditedAndDeleted() {
        CountDownProviderImpl provider = new CountDownProviderImpl(RuntimeEnvironment.getApplication(), "u1_countdown.db");
        provider.saveCountDown(new CountDown("Mum's run", CountDownType.BIRTHDAY, "W1", "uri-1", 5000L, CountDownStatus.ACTIVE, ""));
        // The apostrophe must survive the lookup by name and time, the update and the delete by
        // name.
        assertEquals("uri-1", provider.getCountDown("Mum's run", 5000L).getUri());

        CountDown edited = provider.getCountDownByClientId("uri-1");
        edited.setName("Mum's long run");
        // Saving the fetched object updates its row, so the old name no longer matches but the uri
        // still does.
        provider.saveCountDown(edited);
        assertNull(provider.getCountDown("Mum's run", 5000L));
        assertEquals("uri-1", provider.getCountDown("Mum's long run", 5000L).getUri());

        provider.deleteCountDown("Mum's long run");
        assertNull(provider.getCountDownByClientId("uri-1"));
    }
}
