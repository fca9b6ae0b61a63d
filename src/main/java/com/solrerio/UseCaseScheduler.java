package com.solrerio;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs use cases on a pool of background threads and hands their results to the callers' callbacks
 * on the main thread.
 */
public class UseCaseScheduler {
    private static final int POOL_SIZE = 4;

    private final ExecutorService executor = Executors.newFixedThreadPool(POOL_SIZE);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public <Q extends UseCase.RequestValues, P extends UseCase.ResponseValue, E extends UseCase.ErrorValue> void execute(
            final UseCase<Q, P, E> useCase, Q values, UseCase.UseCaseCallback<? super P, ? super E> callback) {
        useCase.setRequestValues(values);
        useCase.setUseCaseCallback(new MainThreadCallback<P, E>(callback));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                useCase.run();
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
            if (callback == null) {
                return;
            }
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
