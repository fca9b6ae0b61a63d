package com.solrerio;

import android.content.Context;

/**
 * Stand-in for a place the analytics service keeps the device id in.
 */
public abstract class MidStorage {
    public final Context context;

    public MidStorage(Context context) {
        this.context = context;
    }

    public abstract void saveMid(String mid);

    public abstract String readMid();

    public abstract boolean isPersistent();
}
