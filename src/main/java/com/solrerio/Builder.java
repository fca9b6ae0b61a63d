package com.solrerio;

/**
 * Deprecated; adds access to a Lifecycle2 on top of _Builder.
 */
@Deprecated
public interface Builder extends com.solrerio._Builder {
    Lifecycle2 getLifecycle();
}
