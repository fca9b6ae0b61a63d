// Stand-in for Play Services' LifecycleCallback (basement not served): a listener to the steps of
// an activity's lifecycle, added to the activity's LifecycleFragment.
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.os.Bundle;

import com.solrerio.LifecycleFragment;

/**
 * Overridden step by step; the host calls them as the activity passes each step.
 */
public class LifecycleCallback {
    public final LifecycleFragment a;

    public LifecycleCallback(LifecycleFragment fragment) {
        this.a = fragment;
    }

    public Activity a() {
        return a.getActivity();
    }

    /** onCreate. */
    public void a(Bundle savedState) {
    }

    /** onStart. */
    public void d() {
    }

    /** onResume. */
    public void c() {
    }

    /** onStop. */
    public void e() {
    }

    /** onDestroy. */
    public void b() {
    }
}
