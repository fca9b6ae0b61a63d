package com.solrerio;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Hosts named lifecycle callbacks for an activity and can start activities for a result.
 */
public interface LifecycleFragment {
    void addCallback(String key, LifecycleCallback lifecycleCallback);

    <T extends LifecycleCallback> T getCallbackOrNull(String key, Class<T> type);

    Activity getActivity();

    void startActivityForResult(Intent intent, int requestCode);
}
