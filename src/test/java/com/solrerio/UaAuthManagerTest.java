/*
 * Drives UaAuthManager from sign-in to workout upload against an in-memory UaCloud. Each test
 * gives signIn a code, waits for the single-thread executor to finish the login, then drains the
 * main looper so the callback fills signedIn and signInError. The success case then records
 * samples through the store's local recorder and parses the JSON the cloud kept for the user. The
 * failure case checks that saving is refused without a session and that nothing reaches the cloud.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ua.zenvenix.UaException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Under Armour sign-in and workout upload against the in-memory service: the sign-in result comes
 * back on the main thread through MainThreadHandler, the workout is recorded with
 * SensorRecorderBuilder and written with StepSummaryTypeAdapter.
 */
@RunWith(RobolectricTestRunner.class)
public class UaAuthManagerTest {
    private UaCloud cloud;
    private ExecutorService executor;
    private UaAuthManager authManager;
    /**
     * Set only by the login callback, so both stay null until signIn has drained the main looper.
     */
    private UserProfile2 signedIn;
    private UaException signInError;

    @Before
    public void setUp() {
        cloud = new UaCloud();
        // One worker thread lets signIn wait for the login task by shutting the executor down.
        // Each test needs a fresh executor, because a shut-down executor takes no new work.
        executor = Executors.newSingleThreadExecutor();
        authManager = new UaAuthManager(cloud, executor);
    }

    @After
    public void tearDown() {
        // shutdownNow also covers a test that failed before signIn shut the executor down.
        executor.shutdownNow();
    }

    /**
     * Call at most once per test: it shuts the executor down, so a second login would have no
     * thread to run on.
     */
    private void signIn(String code) throws InterruptedException {
        authManager.login(code, new UaAuthManager.UaLoginCallback() {
            @Override
            public void onLogin(UserProfile2 profile, UaException e) {
                // The callback must run on the main looper, not on the executor's worker thread.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                signedIn = profile;
                signInError = e;
            }
        });
        // Shutting down first lets awaitTermination return as soon as the queued login task ends;
        // the 5 second limit bounds a login that hangs.
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        // idle runs what the login posted to the main looper, so the two fields are set before
        // signIn returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInThenUploadStoresTheWorkoutForTheUser() throws Exception {
        // issueCode registers a code for user u1, and signIn then exchanges that code for the
        // profile.
        signIn(cloud.issueCode("u1", "Runner"));
        assertNull(signInError);
        assertEquals("u1", signedIn.getId());
        assertTrue(authManager.isLoggedIn());

        UaDataSource.Builder source = UaDataSource.builder();
        // The device name set here is what the upload carries as device_name.
        source.setDeviceName("acme_q");
        source.setSourceName("portfolio-test");
        authManager.getDataSourceManager().setDataSource(source.build());

        UaWorkoutStore store = new UaWorkoutStore(authManager);
        UaStore recorder = store.getLocalStore();
        // Integer samples go to steps and the second-double sample lands under calories, as the
        // JSON checks below show; distance gets no samples and so no key.
        recorder.setRecorderTypeKey("steps");
        recorder.addIntSample(1000L, 5);
        recorder.addIntSample(2000L, 7);
        recorder.addSecondDoubleSample(1000L, 1.5);
        ActivitySummaries summaries = recorder.build();
        store.save(summaries);

        List<String> uploaded = cloud.getWorkouts("u1");
        assertEquals(1, uploaded.size());
        JsonObject workout = new JsonParser().parse(uploaded.get(0)).getAsJsonObject();
        assertEquals(summaries.getSessionId(), workout.get("session_id").getAsString());
        assertNotNull(summaries.getSessionId());
        assertEquals("acme_q", workout.get("device_name").getAsString());
        JsonObject data = workout.getAsJsonObject("summaries");
        // Each series is written as [timestamp, value] pairs in the order they were added: 1000
        // with 5, then 2000 with 7.
        assertEquals("[[1000,5],[2000,7]]", data.getAsJsonObject("steps").get("values").toString());
        assertEquals("[[1000,1.5]]", data.getAsJsonObject("calories").get("values").toString());
        assertFalse(data.has("distance"));
    }

    @Test
    public void unknownCodeFailsSignInAndUploadIsRefused() throws Exception {
        // A valid code exists, so the failure comes from the wrong code and not from an empty
        // cloud.
        cloud.issueCode("u1", "Runner");
        signIn("not-a-code");
        assertNull(signedIn);
        assertEquals(UaException.Code.NOT_AUTHENTICATED, signInError.getCode());
        assertFalse(authManager.isLoggedIn());

        UaWorkoutStore store = new UaWorkoutStore(authManager);
        UaStore recorder = store.getLocalStore();
        recorder.setRecorderTypeKey("steps");
        recorder.addIntSample(1000L, 5);
        // Saving without a session must throw NOT_AUTHENTICATED rather than drop the workout; the
        // empty list for u1 then shows nothing was uploaded.
        try {
            store.save(recorder.build());
            fail("upload without a session must fail");
        } catch (UaException e) {
            assertEquals(UaException.Code.NOT_AUTHENTICATED, e.getCode());
        }
        assertTrue(cloud.getWorkouts("u1").isEmpty());
    }
}
