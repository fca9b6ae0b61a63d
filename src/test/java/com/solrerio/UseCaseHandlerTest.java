/*
 * Checks UseCaseHandler with a real UseCaseScheduler. Square does its work on the scheduler and
 * counts down a latch when done, and Outcome records which thread delivered the callback. run
 * waits on that latch, then idles the main looper so the posted callback reaches Outcome before
 * the asserts read it.
 */
package com.solrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UseCaseHandlerTest {

    /**
     * Squares a non-negative number and reports a Failure for a negative one; the latch is counted
     * down only after the callback has been called.
     */
    static final class Square extends UseCase<Square.Values, Square.Result, Square.Failure> {
        static final class Values implements UseCase.RequestValues {
            final int number;

            Values(int number) {
                this.number = number;
            }
        }

        static final class Result implements UseCase.ResponseValue {
            final int square;
            final Thread thread;

            Result(int square) {
                this.square = square;
                // Captured in the constructor, so this is the thread that ran executeUseCase; the
                // first test requires it not to be the main thread.
                this.thread = Thread.currentThread();
            }
        }

        static final class Failure implements UseCase.ErrorValue {
        }

        /**
         * Not final, so the second test can replace it with a latch of two for two runs.
         */
        CountDownLatch done = new CountDownLatch(1);

        @Override
        public void executeUseCase(Values values) {
            if (values.number < 0) {
                getUseCaseCallback().onError(new Failure());
            } else {
                getUseCaseCallback().onSuccess(new Result(values.number * values.number));
            }
            done.countDown();
        }
    }

    static final class Outcome implements UseCase.UseCaseCallback<Square.Result, Square.Failure> {
        Square.Result result;
        Square.Failure failure;
        /**
         * Thread that delivered the callback; both tests expect the main looper's thread.
         */
        Thread thread;

        @Override
        public void onSuccess(Square.Result response) {
            result = response;
            thread = Thread.currentThread();
        }

        @Override
        public void onError(Square.Failure error) {
            failure = error;
            thread = Thread.currentThread();
        }
    }

    private static Outcome run(UseCaseHandler handler, int number) throws Exception {
        Square square = new Square();
        Outcome outcome = new Outcome();
        handler.execute(square, new Square.Values(number), outcome);
        // If the latch does not reach zero within 5 seconds, the wait just ends and the asserts
        // below see whatever has arrived so far.
        square.done.await(5, TimeUnit.SECONDS);
        // Runs the callbacks posted to the main looper, which is where outcome is filled.
        ShadowLooper.idleMainLooper();
        return outcome;
    }

    @Test
    public void useCaseRunsInTheBackgroundAndReportsOnTheMainThread() throws Exception {
        UseCaseHandler handler = new UseCaseHandler(new UseCaseScheduler());

        Outcome ok = run(handler, 7);
        assertEquals(49, ok.result.square);
        assertEquals(Looper.getMainLooper().getThread(), ok.thread);
        // The square was computed off the main thread, even though it was reported on the main
        // thread.
        assertEquals(false, ok.result.thread == Looper.getMainLooper().getThread());

        // -1 takes the error path: failure is set and result stays null.
        Outcome failed = run(handler, -1);
        assertNull(failed.result);
        assertEquals(Looper.getMainLooper().getThread(), failed.thread);
    }

    @Test
    public void oneUseCaseRunTwiceAnswersEachCallerWithItsOwnValues() throws Exception {
        UseCaseHandler handler = new UseCaseHandler(new UseCaseScheduler());
        Square square = new Square();
        // Two executions of the same instance each count down once.
        square.done = new CountDownLatch(2);
        Outcome three = new Outcome();
        Outcome four = new Outcome();

        // Both requests run before any result is read, so each callback must stay tied to its own
        // values: 3 gives 9 to three, and 4 gives 16 to four.
        handler.execute(square, new Square.Values(3), three);
        handler.execute(square, new Square.Values(4), four);
        square.done.await(5, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();

        assertEquals(9, three.result.square);
        assertEquals(16, four.result.square);
    }
}
