package com.solrerio;

import com.ua.zenvenix.UaException;

public interface UaCallback<R extends Task> {
    /**
     * Delivers the task together with a UaException argument.
     */
    void onResult(R r, UaException uaException);
}
