package com.solrerio;

import android.content.Context;

public final class AppContextHolder {

    public final Context appContext;

    /**
     * Only the application context is kept, and it must not be null.
     */
    public AppContextHolder(Context context) {
        Preconditions.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.appContext = applicationContext;
    }
}
