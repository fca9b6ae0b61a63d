package com.solrerio;

import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ListenerManager implements RequestListener {
    /**
     * Weak keys let a listener drop out once nothing else holds it; this class has no remove
     * method.
     */
    public final Set<ActionListener> listeners =
            Collections.newSetFromMap(new WeakHashMap<ActionListener, Boolean>());

    public boolean isStarted;
    public boolean isDestroyed;

    @Override
    public void addListener(ActionListener listener) {
        listeners.add(listener);

        // A listener added late gets the current state at once. Destroyed wins over started, and
        // otherwise it gets onRefresh.
        if (isDestroyed) {
            listener.onStop();
        } else if (isStarted) {
            listener.onStart();
        } else {
            listener.onRefresh();
        }
    }

    public void onStart() {
        isStarted = true;
        for (ActionListener listener : Util.getSnapshot(listeners)) {
            listener.onStart();
        }
    }

    public void onStop() {
        // A stop is forwarded as onRefresh, because onStop on listeners signals destruction.
        isStarted = false;
        for (ActionListener listener : Util.getSnapshot(listeners)) {
            listener.onRefresh();
        }
    }

    public void onDestroy() {
        isDestroyed = true;
        for (ActionListener listener : Util.getSnapshot(listeners)) {
            listener.onStop();
        }
    }
}
