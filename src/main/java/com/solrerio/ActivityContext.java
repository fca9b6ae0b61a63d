package com.solrerio;

import android.app.Activity;

public class ActivityContext {
    public final Activity activity;
    public final HandAnglesView host;
    public final String tag;

    /**
     * Activity and tag are required non-null; the host may be null.
     */
    public ActivityContext(Activity activity, HandAnglesView handAnglesView, String tag) {
        Preconditions2.checkNotNull(activity);
        this.activity = activity;
        this.host = handAnglesView;
        Preconditions2.checkNotNull(tag);
        this.tag = tag;
    }

    public Activity getActivity() {
        return this.activity;
    }

    public String getTag() {
        return this.tag;
    }

    /**
     * Returns the shared AppFilterManager instance, the same for every ActivityContext.
     */
    public AppFilterManager getTaskResult() {
        return AppFilterManager.getInstance();
    }

    public HandAnglesView getHost() {
        return this.host;
    }
}
