package com.solrerio;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;

/**
 * Deprecated; adds access to a Lifecycle2 on top of _Builder.
 */
@Deprecated
public interface Builder extends LifecycleOwner {
    LifecycleRegistry getLifecycle();
}
