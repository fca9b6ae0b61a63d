package com.solrerio;

public interface Listener {
    /**
     * Called with the outcome of an operation; result may be any Result the caller produces.
     */
    void onResult(Result2 result);
}
