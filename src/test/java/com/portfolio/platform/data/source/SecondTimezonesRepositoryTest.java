/*
 * Drives SecondTimezonesRepository against the API server reached through ApiServerTestBase, with
 * its local store and pin store opened on test databases so each assertion can read them directly.
 * setSecondTimezone writes to the phone and to the server. A write the server refuses is still
 * reported as saved, stays on the phone and leaves a pin that executePendingRequest later replays.
 * The set helper turns the asynchronous callback into a blocking call. listOnServer reads the
 * server without the repository, so server and phone state are checked separately.
 */
package com.portfolio.platform.data.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evlaria.frameworks.network.manager.MFNetwork;
import com.portfolio.platform.ApiServerTestBase;
import com.portfolio.platform.WatchTestSupport;
import com.portfolio.platform.activity.OnboardingTestSupport;
import com.portfolio.platform.data.source.local.SecondTimezonesLocalDataSource;
import com.portfolio.platform.data.source.remote.SecondTimezonesRemoteDataSource;
import com.portfolio.platform.model.SecondTimezone;
import com.portfolio.platform.response.secondTimezone.MFListSecondTimezoneResponse;
import com.solrerio.DateHelper2;
import com.solrerio.GetSecondTimezonesRequest;
import com.solrerio.PinDatabaseImpl;
import com.solrerio.SecondTimezoneDbProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Setting a second time zone: saved on the phone and on the server, replayed when the server refused it. */
@RunWith(RobolectricTestRunner.class)
public class SecondTimezonesRepositoryTest extends ApiServerTestBase {
    private SecondTimezoneDbProvider timezoneDb;
    private PinDatabaseImpl pins;
    private SecondTimezonesRepository repository;

    @Before
    public void setUp() {
        // The repository gets these same database objects, so the asserts read exactly the rows it
        // wrote, not the app's own stores.
        timezoneDb = new SecondTimezoneDbProvider(context, "tz_test.db");
        pins = new PinDatabaseImpl(context, "pin_test.db");
        repository = new SecondTimezonesRepository(
                new SecondTimezonesRemoteDataSource(context, MFNetwork.getInstance(context)),
                new SecondTimezonesLocalDataSource(timezoneDb), pins);
    }

    @Test
    public void setSecondTimezoneIsSavedOnThePhoneAndTheServer() {
        signUp("tz1@example.com");
        set(tokyo());

        SecondTimezone active = timezoneDb.getActiveSecondTimezone();
        assertEquals("Tokyo", active.getTimezoneCityName());
        // The object id comes from the server, so its presence shows the server's answer was
        // written back into the local row.
        assertNotNull(active.getObjectId());
        List<SecondTimezone> onServer = listOnServer();
        assertEquals(1, onServer.size());
        assertEquals(active.getObjectId(), onServer.get(0).getObjectId());
        // An accepted write leaves no pin for the repository, so executePendingRequest has nothing
        // to replay.
        assertTrue(pins.getPinObjects(SecondTimezonesRepository.class.getSimpleName()).isEmpty());
    }

    @Test
    public void refusedSetIsKeptLocallyAndSentByExecutePendingRequest() {
        // Not signed in: the server refuses the write, the phone keeps it and a pin remains.
        set(tokyo());
        assertEquals("Tokyo", timezoneDb.getActiveSecondTimezone().getTimezoneCityName());
        assertEquals(1, pins.getPinObjects(repository.TAG).size());

        signUp("tz2@example.com");
        // The replay runs asynchronously; the wait below ends only when the pin store under TAG is
        // empty.
        repository.executePendingRequest();
        OnboardingTestSupport.waitFor(new WatchTestSupport.Condition() {
            @Override
            public boolean met() {
                return pins.getPinObjects(repository.TAG).isEmpty();
            }
        }, "no answer in time");
        assertEquals(1, listOnServer().size());
        // After the replay the local row carries the server's object id, just as after a write
        // accepted the first time.
        assertNotNull(timezoneDb.getActiveSecondTimezone().getObjectId());
    }

    @Test
    public void timezonesSavedEarlierAreStillListedAfterSettingANewOne() {
        signUp("tz3@example.com");
        SecondTimezone paris = new SecondTimezone();
        paris.setUri("Europe/Paris");
        paris.setTimezoneCityName("Paris");
        paris.setTimezoneId("Europe/Paris");
        paris.setTimezoneType("Central European Time");
        paris.setTimezoneOffset(60);
        paris.setUpdatedAt(DateHelper2.toDateTimeString(new Date()));
        // Paris goes into the local database only and never through the repository, yet the
        // listing below must return it together with the newly set Tokyo.
        timezoneDb.addOrUpdateTimeZone(paris);

        SecondTimezone tokyo = tokyo();
        tokyo.setUpdatedAt(DateHelper2.toDateTimeString(new Date()));
        set(tokyo);
        final List<String> cities = new ArrayList<>();
        final Object[] answered = new Object[1];
        repository.getSecondTimezones(new SecondTimezonesDataSource.LoadSecondTimezonesCallback() {
            @Override
            public void onSecondTimezonesLoaded(List<SecondTimezone> secondTimezones) {
                for (SecondTimezone secondTimezone : secondTimezones) {
                    // Cities are collected before answered is filled, so by the time answered is
                    // seen as set, the list is complete.
                    cities.add(secondTimezone.getTimezoneCityName());
                }
                answered[0] = secondTimezones;
            }

            @Override
            public void onDataNotAvailable() {
                fail("both time zones are stored");
            }
        });
        OnboardingTestSupport.waitFor(answered, "no answer in time");
        assertTrue(cities.toString(), cities.contains("Paris") && cities.contains("Tokyo"));
    }

    private SecondTimezone tokyo() {
        SecondTimezone tokyo = new SecondTimezone();
        tokyo.setUri("Asia/Tokyo");
        tokyo.setTimezoneCityName("Tokyo");
        tokyo.setTimezoneId("Asia/Tokyo");
        tokyo.setTimezoneType("Japan Standard Time");
        tokyo.setTimezoneOffset(540);
        tokyo.setActive(true);
        return tokyo;
    }

    private void set(SecondTimezone secondTimezone) {
        // A one-slot array lets the anonymous callback hand back its result, because an inner
        // class can only capture final locals.
        final SecondTimezone[] result = new SecondTimezone[1];
        repository.setSecondTimezone(secondTimezone, new SecondTimezonesDataSource.InsertSecondTimezoneCallback() {
            @Override
            public void onInsertSecondTimezoneSuccess(SecondTimezone saved) {
                result[0] = saved;
            }

            @Override
            public void onInsertSecondTimezoneError() {
                // Even a write the server refuses comes back as success, which the refused-set
                // test relies on, so any error callback fails the test here.
                fail("the repository reports every set as saved");
            }
        });
        OnboardingTestSupport.waitFor(result, "no answer in time");
    }

    private List<SecondTimezone> listOnServer() {
        // Reads the user's list straight from the server with a request of its own, bypassing the
        // repository and its local copy.
        return ((MFListSecondTimezoneResponse) execute(new GetSecondTimezonesRequest(context))).getListSecondTimezone();
    }
}
