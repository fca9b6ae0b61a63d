package com.solrerio;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Hosts named lifecycle callbacks for an activity and can start activities for a result.
 */
public interface LifecycleFragment {
    void addCallback(String str, LifecycleCallback lifecycleCallback);

    <T extends LifecycleCallback> T getCallbackOrNull(String str, Class<T> cls);

    Activity getActivity();

    void startActivityForResult(Intent intent, int i);
}
