package com.solrerio;

import com.google.android.gms.common.api.Status;

public abstract class StatusResultHolder extends mm0.a {
    public StatusResultHolder(nw client) {
        super(client);
    }

    /**
     * Hands back the given Status itself as the result, without wrapping it.
     */
    @Override
    public Result2 a(Status status) {
        return status;
    }
}
