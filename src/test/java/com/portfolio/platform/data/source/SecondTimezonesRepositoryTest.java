package com.portfolio.platform.data.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFLoginResponse;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.network.server.ApiServer;
import com.evlaria.frameworks.profile.request.MFSignUpRequest;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;
import com.portfolio.platform.data.source.local.SecondTimezonesLocalDataSource;
import com.portfolio.platform.data.source.remote.SecondTimezonesRemoteDataSource;
import com.portfolio.platform.model.SecondTimezone;
import com.portfolio.platform.response.secondTimezone.MFListSecondTimezoneResponse;
import com.solrerio.GetSecondTimezonesRequest;
import com.solrerio.PinDatabaseImpl;
import com.solrerio.SecondTimezoneDbProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Setting a second time zone: saved on the phone and on the server, replayed when the server refused it. */
@RunWith(RobolectricTestRunner.class)
public class SecondTimezonesRepositoryTest {
    private ApiServer server;
    private Application context;
    private SecondTimezoneDbProvider timezoneDb;
    private PinDatabaseImpl pins;
    private SecondTimezonesRepository repository;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        context = RuntimeEnvironment.getApplication();
        MFProfileUtils.getInstance().initBaseUrl(context, server.start());
        timezoneDb = new SecondTimezoneDbProvider(context, "tz_test.db");
        pins = new PinDatabaseImpl(context, "pin_test.db");
        repository = new SecondTimezonesRepository(
                new SecondTimezonesRemoteDataSource(context, MFNetwork.getInstance(context)),
                new SecondTimezonesLocalDataSource(timezoneDb), pins);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void setSecondTimezoneIsSavedOnThePhoneAndTheServer() {
        signUp("tz1@example.com");
        set(tokyo());

        SecondTimezone active = timezoneDb.getActiveSecondTimezone();
        assertEquals("Tokyo", active.getTimezoneCityName());
        assertNotNull(active.getObjectId());
        List<SecondTimezone> onServer = listOnServer();
        assertEquals(1, onServer.size());
        assertEquals(active.getObjectId(), onServer.get(0).getObjectId());
        assertTrue(pins.getPinObjects(SecondTimezonesRepository.class.getSimpleName()).isEmpty());
    }

    @Test
    public void refusedSetIsKeptLocallyAndSentByExecutePendingRequest() {
        // Not signed in: the server refuses the write, the phone keeps it and a pin remains.
        set(tokyo());
        assertEquals("Tokyo", timezoneDb.getActiveSecondTimezone().getTimezoneCityName());
        assertEquals(1, pins.getPinObjects(repository.TAG).size());

        signUp("tz2@example.com");
        repository.executePendingRequest();
        long end = System.currentTimeMillis() + 10000;
        while (!pins.getPinObjects(repository.TAG).isEmpty()) {
            waitLoop(end);
        }
        assertEquals(1, listOnServer().size());
        assertNotNull(timezoneDb.getActiveSecondTimezone().getObjectId());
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
        final SecondTimezone[] result = new SecondTimezone[1];
        repository.setSecondTimezone(secondTimezone, new SecondTimezonesDataSource.InsertSecondTimezoneCallback() {
            @Override
            public void onInsertSecondTimezoneSuccess(SecondTimezone saved) {
                result[0] = saved;
            }

            @Override
            public void onInsertSecondTimezoneError() {
                fail("the repository reports every set as saved");
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == null) {
            waitLoop(end);
        }
    }

    private void signUp(String email) {
        MFResponse session = execute(new MFSignUpRequest(context, email, "secret-pass"));
        MFProfileUtils.getInstance().setUserAccessToken(context, ((MFLoginResponse) session).getProfile().getAccessToken());
    }

    private List<SecondTimezone> listOnServer() {
        return ((MFListSecondTimezoneResponse) execute(new GetSecondTimezonesRequest(context))).getListSecondTimezone();
    }

    private MFResponse execute(MFBaseRequest request) {
        final MFResponse[] result = new MFResponse[1];
        MFNetwork.getInstance(context).execute(request, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                result[0] = response;
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                fail("request failed: " + errorCode);
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == null) {
            waitLoop(end);
        }
        return result[0];
    }

    private void waitLoop(long end) {
        if (System.currentTimeMillis() > end) {
            fail("no answer in time");
        }
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
