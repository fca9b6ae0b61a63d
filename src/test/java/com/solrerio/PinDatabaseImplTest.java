/*
 * Exercises the failed-request store behind PinDatabaseImpl, where each PinObject is filed under a
 * type string and carries a payload string. The test adds entries of two types and reads them back
 * by type. It decodes one payload with Gson, then removes one entry on its own and the other type
 * in bulk, checking after each step that the type reads as empty.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.portfolio.platform.model.FailedDownloadRequest;
import com.portfolio.platform.model.PinObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PinDatabaseImplTest {

    @Test
    public void failedRequestsAreKeptByTypeUntilRemoved() {
        FailedRequestStore store = new PinDatabaseImpl(RuntimeEnvironment.getApplication(), "u1_pin.db");
        // The empty check comes first so that the later count of one can only come from this
        // test's own insert.
        assertTrue(store.getPinObjects("SleepSessionMissing").isEmpty());

        store.addPinObject(new PinObject("SleepSessionMissing",
                new FailedDownloadRequest(FailedDownloadRequest.SLEEP_SESSION, "2026-12-01", "2026-12-02", FailedDownloadRequest.NO_OFFSET, FailedDownloadRequest.NO_LIMIT)));
        store.addPinObject(new PinObject("GoalTrackingDelete", "goal-7"));
        store.addPinObject(new PinObject("GoalTrackingDelete", "goal-8"));

        List<PinObject> missing = store.getPinObjects("SleepSessionMissing");
        assertEquals(1, missing.size());
        // The stored payload is JSON text, so Gson can rebuild the whole request; checking its to
        // date shows the nested fields survived storage.
        FailedDownloadRequest request = new Gson().fromJson(missing.get(0).getJsonData(), FailedDownloadRequest.class);
        assertEquals("2026-12-02", request.getTo());
        // This payload is a plain string stored as given; goal-7 at index 0 means rows of one type
        // come back in the order they were added.
        assertEquals("goal-7", store.getPinObjects("GoalTrackingDelete").get(0).getJsonData());

        // Removal takes the instance read back from the store, not the one originally passed to
        // addPinObject.
        store.removePinObject(missing.get(0));
        assertTrue(store.getPinObjects("SleepSessionMissing").isEmpty());
        // Bulk removal by type clears both GoalTrackingDelete rows in one call.
        store.removePinObjects("GoalTrackingDelete");
        assertTrue(store.getPinObjects("GoalTrackingDelete").isEmpty());
    }
}
