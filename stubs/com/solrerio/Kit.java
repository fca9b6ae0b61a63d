package com.solrerio;

import android.content.Context;

/**
 * Stand-in for one component (kit) of the crash-reporting SDK: its identifier, its version and
 * the work it does in the background.
 */
public abstract class Kit<Result> {
    public abstract String getIdentifier();

    public abstract String getVersion();

    public abstract Result doInBackground();

    public Context getContext() {
        return KitFactory.getContext();
    }
}
