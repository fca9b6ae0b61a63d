/*
 * The abstract base class keeps the current run's request values and callback in two fields: a
 * runner sets both and calls run(), which passes the stored values to executeUseCase, and the
 * subclass reports by calling onSuccess or onError on getUseCaseCallback(). Because both fields
 * live on the instance, one object serves one run at a time.
 */
package com.solrerio;

/**
 * One unit of app logic. A caller hands it request values and a callback through a
 * {@link UseCaseHandler}; {@link #executeUseCase} does the work and reports through
 * {@link #getUseCaseCallback()}.
 *
 * @param <Q> the request values it takes
 * @param <P> the response it reports on success
 * @param <E> the error it reports on failure
 */
public abstract class UseCase<Q extends UseCase.RequestValues, P extends UseCase.ResponseValue, E extends UseCase.ErrorValue> {
    private Q requestValues;
    /**
     * Null until setUseCaseCallback is called, so a subclass that reports before that meets null.
     */
    private UseCaseCallback<P, E> useCaseCallback;

    public void setRequestValues(Q requestValues) {
        this.requestValues = requestValues;
    }

    public Q getRequestValues() {
        return requestValues;
    }

    public UseCaseCallback<P, E> getUseCaseCallback() {
        return useCaseCallback;
    }

    public void setUseCaseCallback(UseCaseCallback<P, E> useCaseCallback) {
        this.useCaseCallback = useCaseCallback;
    }

    /**
     * Runs the use case with the request values set before.
     */
    void run() {
        // Package-private, so only classes in this package can start a run; setRequestValues must
        // come first, or executeUseCase receives null.
        executeUseCase(requestValues);
    }

    /**
     * Results reach the caller only through onSuccess or onError on getUseCaseCallback().
     */
    public abstract void executeUseCase(Q requestValues);

    /**
     * Data passed to a request.
     */
    public interface RequestValues {
    }

    /**
     * Data received from a request.
     */
    public interface ResponseValue {
    }

    /**
     * Data reported when a request fails.
     */
    public interface ErrorValue {
    }

    /**
     * Receives the outcome of a use case.
     */
    public interface UseCaseCallback<R, E> {
        void onSuccess(R response);

        void onError(E error);
    }

    /**
     * The same callback under its short name.
     */
    public interface Callback<R, E> extends UseCaseCallback<R, E> {
    }
}
