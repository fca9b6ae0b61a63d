package com.solrerio;

import android.arch.lifecycle.Lifecycle;

/**
 * Lets an implementing class expose its architecture-components Lifecycle.
 */
public interface LifecycleProvider {
    Lifecycle getLifecycle();
}
