/*
 * Drives a task through TaskCompletionHelper, which owns the completion and hands out a
 * Continuation on which listeners are registered. After each completion attempt the tests idle the
 * Robolectric main looper, so any listener calls posted there have run before anything is counted.
 * Completion happens only once, through setResult, trySetResult or trySetException.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * A task completed through TaskCompletionHelper tells each listener once, before or after it
 * completes.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCompletionHelperTest {

    @Test
    public void listenersAddedBeforeAndAfterCompletionEachHearOnce() {
        TaskCompletionHelper<String> source = new TaskCompletionHelper<String>();
        final List<String> heard = new ArrayList<String>();
        Continuation<String> task = source.getTask();
        task.addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Continuation<String> t) {
                heard.add("before:" + t.getResult());
            }
        });

        // Completing between the two registrations covers both paths: the earlier listener is told
        // on completion, the later one when it is added to a finished task.
        source.setResult("done");
        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String result) {
                heard.add("after:" + result);
            }
        });
        // Idling runs every posted callback, so both listeners have been told before the second
        // attempt.
        shadowOf(Looper.getMainLooper()).idle();
        // A second completion is refused and tells nobody again.
        assertFalse(source.trySetResult("again"));
        // Idling again would run any listener call posted by the refused attempt, which makes the
        // count of two meaningful.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, heard.size());
        assertTrue(heard.contains("before:done"));
        assertTrue(heard.contains("after:done"));
    }

    @Test
    public void aFailureReachesFailureListenersOnly() {
        TaskCompletionHelper<String> source = new TaskCompletionHelper<String>();
        final List<Object> heard = new ArrayList<Object>();
        Continuation<String> task = source.getTask();
        // The success listener is registered too, so its silence shows that a failure never
        // reaches it.
        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String result) {
                heard.add(result);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exc) {
                heard.add(exc);
            }
        });
        IllegalStateException failure = new IllegalStateException("no network");

        // trySetException returns true because the task was still open.
        assertTrue(source.trySetException(failure));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, heard.size());
        // assertSame requires the very exception object that was passed in, not a copy or a
        // wrapper.
        assertSame(failure, heard.get(0));
        assertFalse(task.isSuccessful());
        // The failure stays readable from the task after the listeners have run.
        assertSame(failure, task.getException());
    }
}
