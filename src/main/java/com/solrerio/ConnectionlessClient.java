package com.solrerio;

import android.content.Context;
import android.os.Looper;

/**
 * The super constructor receives the error text used by methods this client does not support.
 */
public final class ConnectionlessClient<O extends ApiOption.Spec> extends ApiControllerBase {
    public final ApiManager<O> apiManager;

    public ConnectionlessClient(ApiManager<O> apiManager) {
        super("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
        this.apiManager = apiManager;
    }

    /**
     * Enqueue and execute both hand the operation to the ApiManager and return the same instance,
     * so calls can be chained.
     */
    @Override
    public final <A extends ApiOption.ApiOptions, R extends Result2, T extends ResultOperation<R, A>> T enqueue(T t) {
        this.apiManager.enqueue(t);
        return t;
    }

    @Override
    public final <A extends ApiOption.ApiOptions, T extends ResultOperation<? extends Result2, A>> T execute(T t) {
        this.apiManager.execute(t);
        return t;
    }

    @Override
    public final void registerTransformedResult(TransformedResultImpl transformedResultImpl) {
    }

    @Override
    public final Context getContext() {
        return this.apiManager.getContext();
    }

    @Override
    public final Looper getLooper() {
        return this.apiManager.getLooper();
    }
}
