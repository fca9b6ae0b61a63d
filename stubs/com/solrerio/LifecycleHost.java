// Stand-in for Play Services' lifecycle fragment (base not served): a headless fragment that
// hands its activity's lifecycle to the callbacks added under a key, catching up late ones.
package com.solrerio;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.ArrayMap;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.Map;

/**
 * Lifecycle state: 0 none, 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed.
 */
public class LifecycleHost extends Fragment implements LifecycleFragment {
    public final Map<String, LifecycleCallback> callbacks = new ArrayMap<>();
    public int lifecycleState;
    public Bundle savedState;

    public static int getLifecycleState(LifecycleHost host) {
        return host.lifecycleState;
    }

    public static Bundle getSavedState(LifecycleHost host) {
        return host.savedState;
    }

    /**
     * A callback added after onCreate is brought up to the current state on the main thread.
     */
    @Override
    public void addCallback(String key, LifecycleCallback callback) {
        if (this.callbacks.containsKey(key)) {
            throw new IllegalArgumentException("LifecycleCallback with tag " + key + " already added to this fragment.");
        }
        this.callbacks.put(key, callback);
        if (this.lifecycleState > 0) {
            new Handler(Looper.getMainLooper()).post(new LifecycleStateRunnable(this, callback, key));
        }
    }

    @Override
    public <T extends LifecycleCallback> T getCallbackOrNull(String key, Class<T> type) {
        return type.cast(this.callbacks.get(key));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.lifecycleState = 1;
        this.savedState = savedInstanceState;
        for (Map.Entry<String, LifecycleCallback> entry : this.callbacks.entrySet()) {
            // Each callback reads the bundle saved under its key, but this stub has no
            // onSaveInstanceState to write one, unlike Play services' lifecycle fragment, which
            // saves a bundle for each callback.
            entry.getValue().a(savedInstanceState != null ? savedInstanceState.getBundle(entry.getKey()) : null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.lifecycleState = 2;
        for (LifecycleCallback callback : this.callbacks.values()) {
            callback.d();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.lifecycleState = 3;
        for (LifecycleCallback callback : this.callbacks.values()) {
            callback.c();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        this.lifecycleState = 4;
        for (LifecycleCallback callback : this.callbacks.values()) {
            callback.e();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.lifecycleState = 5;
        for (LifecycleCallback callback : this.callbacks.values()) {
            callback.b();
        }
    }
}
