package com.solrerio;

/**
 * Stand-in for the request manager of the Glide copy; EngineCallback applies its default options
 * to a new request builder.
 */
public final class ModelRequestManager {
    /** Applies default options to a request builder. */
    public interface EngineCallback {
        <A, X extends BaseLoader<A, ?, ?, ?>> X apply(X builder);
    }

    private ModelRequestManager() {
    }
}
