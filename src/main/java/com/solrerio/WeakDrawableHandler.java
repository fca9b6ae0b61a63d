package com.solrerio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Invalidates the referenced drawable on message -1 and forwards any other
 * message code to its listeners.
 */
public class WeakDrawableHandler extends Handler {

    /**
     * A weak reference lets the drawable be collected while messages are still queued.
     */
    public final WeakReference<AnimatedDrawable> callbackRef;

    public WeakDrawableHandler(AnimatedDrawable drawable) {
        // Bound to the main looper so invalidation happens on the UI thread.
        super(Looper.getMainLooper());
        callbackRef = new WeakReference<>(drawable);
    }

    @Override
    public void handleMessage(Message msg) {
        AnimatedDrawable drawable = callbackRef.get();
        // A collected drawable makes pending messages no-ops.
        if (drawable == null) {
            return;
        }

        if (msg.what == -1) {
            drawable.invalidateSelf();
        } else {
            for (DrawableMessageListener callback : drawable.listeners) {
                callback.onMessage(msg.what);
            }
        }
    }
}
