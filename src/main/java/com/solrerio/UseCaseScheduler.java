/*
 * execute wraps the caller's callback so its outcomes are posted to the main looper, then queues a
 * task that, under a lock on the use case object, stores the values and the wrapped callback on
 * the use case and runs it. At most four use cases run at once; the rest wait in arrival order.
 */
package com.solrerio;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs use cases on a pool of background threads and hands their results to the callers' callbacks
 * on the main thread.
 */
public class UseCaseScheduler {
    /**
     * Used as both core and maximum size; with an unbounded queue the pool never grows beyond it,
     * and extra tasks wait in the queue.
     */
    private static final int POOL_SIZE = 4;

    /**
     * Idle threads, core ones included, time out after 30 seconds.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UseCaseScheduler() {
        // Each signed-in session's graph has its own scheduler: once it is left behind, its idle
        // threads end.
        executor.allowCoreThreadTimeOut(true);
    }

    public <Q extends UseCase.RequestValues, P extends UseCase.ResponseValue, E extends UseCase.ErrorValue> void execute(
            final UseCase<Q, P, E> useCase, final Q values, UseCase.UseCaseCallback<? super P, ? super E> callback) {
        // Built on the calling thread before queuing, one wrapper per execute call.
        final MainThreadCallback<P, E> mainThreadCallback = new MainThreadCallback<P, E>(callback);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The lock keeps another execute on the same instance from overwriting this run's
                // values and callback while executeUseCase runs; different use cases still run in
                // parallel.
                synchronized (useCase) {
                    useCase.setRequestValues(values);
                    useCase.setUseCaseCallback(mainThreadCallback);
                    useCase.run();
                }
            }
        });
    }

    /**
     * Posts each outcome to the main thread; a use case without a caller's callback reports to
     * nobody.
     */
    private final class MainThreadCallback<P, E> implements UseCase.UseCaseCallback<P, E> {
        private final UseCase.UseCaseCallback<? super P, ? super E> callback;

        MainThreadCallback(UseCase.UseCaseCallback<? super P, ? super E> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(final P response) {
            // Checked on the reporting thread, so a missing callback posts nothing to the main
            // thread.
            if (callback == null) {
                return;
            }
            // Posting means the caller's callback always runs on the main thread, whichever thread
            // the use case reports from.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(response);
                }
            });
        }

        @Override
        public void onError(final E error) {
            if (callback == null) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(error);
                }
            });
        }
    }
}
